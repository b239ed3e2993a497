// Stands for an unidentified library listener interface merged into PushNotifier by R8 (its
// implementations there are no-ops): an event, and a values update.
package unnamed;

public interface EventSink {
    void onEvent(Event event);

    void update(float[] values, int index);
}
