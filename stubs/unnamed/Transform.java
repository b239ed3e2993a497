// Stands for kotlin's Function1 (R8-renamed), as PushNotifier.updateStats takes it: the current
// push token stats in, the new ones out.
package unnamed;

public interface Transform {
    Object apply(Object value);
}
