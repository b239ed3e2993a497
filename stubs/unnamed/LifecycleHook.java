// Stands for an unidentified library callback interface merged into PushNotifier by R8 (its
// implementations there are no-ops): told when registered and when stopped.
package unnamed;

public interface LifecycleHook {
    void onRegistered(Registration registration);

    void stop();
}
