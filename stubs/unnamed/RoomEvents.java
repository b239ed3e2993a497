// Stands for the LiveKit SDK's Room.events (R8-renamed; not served here): the read side of the
// room's event bus.
package unnamed;

public final class RoomEvents {
    public final EventStream source = new EventStream();
}
