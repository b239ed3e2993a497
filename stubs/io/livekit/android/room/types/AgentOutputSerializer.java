// Stands for the LiveKit SDK's room.types.AgentOutputSerializer, the kotlinx.serialization serializer
// object of the agent's AgentOutput type (not served here): only its single instance is used.
package io.livekit.android.room.types;

public final class AgentOutputSerializer {
    public static final AgentOutputSerializer INSTANCE = new AgentOutputSerializer();

    private AgentOutputSerializer() {
    }
}
