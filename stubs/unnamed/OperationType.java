// Stands for LiveKit's room.datastream.StreamOperationType (DataStream.OperationType).
package unnamed;

public enum OperationType {
    CREATE,
    UPDATE,
    DELETE,
    REACTION
}
