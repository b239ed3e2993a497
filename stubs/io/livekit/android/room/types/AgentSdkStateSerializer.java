// Stands for the LiveKit SDK's room.types.AgentSdkStateSerializer, the kotlinx.serialization serializer
// object of the agent's AgentSdkState type (not served here): only its single instance is used.
package io.livekit.android.room.types;

public final class AgentSdkStateSerializer {
    public static final AgentSdkStateSerializer INSTANCE = new AgentSdkStateSerializer();

    private AgentSdkStateSerializer() {
    }
}
