/*
 * Holds a start and end time and formats them as a t= line ending in CRLF.
 */
package unnamed;

public final class TimingEntry extends AbstractDescriptor {
    public long timeStart;
    public long timeEnd;

    @Override // unnamed.AbstractDescriptor
    public final String format() {
        return "t=" + this.timeStart + " " + this.timeEnd + "\r\n";
    }
}
