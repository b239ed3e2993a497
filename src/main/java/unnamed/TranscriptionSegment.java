/*
 * Holds one transcription segment with value equality. Its last received time is stamped from the
 * clock when the segment is constructed, not taken from the caller.
 */
package unnamed;

import java.util.Date;

public final class TranscriptionSegment {
    public final String id;
    public final String text;
    public final String language;
    public final boolean isFinal;
    public final long firstReceivedTime;
    public final long lastReceivedTime;

    public TranscriptionSegment(String id, String text, String language, boolean isFinal, long firstReceivedTime) {
        Date date = new Date();
        this.id = id;
        this.text = text;
        this.language = language;
        this.isFinal = isFinal;
        this.firstReceivedTime = firstReceivedTime;
        // lastReceivedTime is the construction time in epoch milliseconds, so two segments built
        // from identical arguments at different milliseconds are not equal.
        this.lastReceivedTime = date.getTime();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TranscriptionSegment)) {
            return false;
        }
        TranscriptionSegment transcriptionSegment = (TranscriptionSegment) obj;
        // All six fields are compared, including both timestamps; none of the String fields may be
        // null, or the comparison throws.
        return this.id.equals(transcriptionSegment.id) && this.text.equals(transcriptionSegment.text) && this.language.equals(transcriptionSegment.language) && this.isFinal == transcriptionSegment.isFinal && this.firstReceivedTime == transcriptionSegment.firstReceivedTime && this.lastReceivedTime == transcriptionSegment.lastReceivedTime;
    }

    @Override
    public final int hashCode() {
        // Only id is hashed, which stays consistent with equals because equal segments always
        // share an id.
        return this.id.hashCode();
    }

    @Override
    public final String toString() {
        return "TranscriptionSegment(id=" + this.id + ", text=" + this.text + ", language=" + this.language + ", final=" + this.isFinal + ", firstReceivedTime=" + this.firstReceivedTime + ", lastReceivedTime=" + this.lastReceivedTime + ')';
    }
}
