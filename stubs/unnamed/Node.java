// Stands for the unidentified library type one of PushNotifier's merged constructors (kind 16)
// takes twice (R8-renamed); no member of it is used.
package unnamed;

public interface Node {
}
