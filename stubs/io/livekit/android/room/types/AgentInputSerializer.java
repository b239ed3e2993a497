// Stands for the LiveKit SDK's room.types.AgentInputSerializer, the kotlinx.serialization serializer
// object of the agent's AgentInput type (not served here): only its single instance is used.
package io.livekit.android.room.types;

public final class AgentInputSerializer {
    public static final AgentInputSerializer INSTANCE = new AgentInputSerializer();

    private AgentInputSerializer() {
    }
}
