/*
 * Value object for sending a text stream as an RPC response. The topic is fixed, the stream id is
 * a new random UUID for each instance, the operation is always CREATE, and the attached stream ids
 * are always empty. Only the attributes and destination identities come from the caller. equals
 * and hashCode cover the six stored fields. hashCode and toString also fold in fixed values that
 * are not stored: version 0, a null reply-to id, a null total size, and compress true.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.collections.EmptyList;

public final class StreamTextOptions {
    public final String topic;
    public final Map attributes;
    public final String streamId;
    public final List destinationIdentities;
    public final OperationType operationType;
    public final List attachedStreamIds;

    public StreamTextOptions(Map attributes, List destinationIdentities) {
        // Each construction draws a fresh random id, so two options built from the same arguments
        // differ in streamId and do not compare equal.
        String generatedId = UUID.randomUUID().toString();
        generatedId.getClass();
        this.topic = "lk.rpc_response";
        this.attributes = attributes;
        this.streamId = generatedId;
        this.destinationIdentities = destinationIdentities;
        this.operationType = OperationType.CREATE;
        // v30.e was kotlin's emptyList().
        this.attachedStreamIds = EmptyList.INSTANCE;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof StreamTextOptions) {
            StreamTextOptions options = (StreamTextOptions) other;
            // All six stored fields must match; operationType is compared by reference as an enum.
            if (this.topic.equals(options.topic) && this.attributes.equals(options.attributes) && this.streamId.equals(options.streamId) && this.destinationIdentities.equals(options.destinationIdentities) && this.operationType == options.operationType && this.attachedStreamIds.equals(options.attachedStreamIds)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Chains the stored fields with multiplier 31 in declaration order: topic, attributes,
        // streamId, destinationIdentities, operationType.
        int baseHash = (this.operationType.hashCode() + (this.destinationIdentities.hashCode() + StringConcat.combineHash((this.attributes.hashCode() + this.topic.hashCode() * 31) * 31, this.streamId, 31)) * 31) * 31;
        int attachedHash = this.attachedStreamIds.hashCode();
        // Integer.hashCode(0) stands for version. 29791 is 31 × 31 × 31: one step each for the
        // null replyToStreamId and null totalSize, which add 0, and one for compress, whose
        // Boolean.hashCode(true) is added last.
        return Boolean.hashCode(true) + (attachedHash + (Integer.hashCode(0) + baseHash) * 31) * 29791;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder = builder.append("StreamTextOptions(topic=").append(this.topic);
        // After the stored fields, the output also lists version=0, replyToStreamId=null,
        // totalSize=null and compress=true, which match the constants folded into hashCode.
        char comma = ',';
        StringBuilder result = builder.append(comma);
        result = result.append(" attributes=").append(this.attributes);
        char separator = ',';
        result = result.append(separator);
        result = result.append(" streamId=").append(this.streamId);
        result = result.append(separator);
        result = result.append(" destinationIdentities=").append(this.destinationIdentities);
        result = result.append(separator);
        result = result.append(" operationType=").append(this.operationType);
        result = result.append(separator);
        result = result.append(" version=").append(0);
        result = result.append(separator);
        result = result.append(" attachedStreamIds=").append(this.attachedStreamIds);
        StringBuilder tail = result.append(separator);
        tail = tail.append(" replyToStreamId=");
        tail = tail.append("null");
        tail = tail.append(separator);
        tail = tail.append(" totalSize=");
        tail = tail.append("null");
        tail = tail.append(separator).append(" compress=").append(true).append(')');
        return tail.toString();
    }
}
