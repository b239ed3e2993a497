// Stands for the unidentified library type one of PushNotifier's merged constructors takes with a
// kind (R8-renamed); no member of it is used.
package unnamed;

public interface Owner {
}
