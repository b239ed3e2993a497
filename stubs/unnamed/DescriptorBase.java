// Stands for the JAIN-SDP (nist) SDPObject/SDPField base that LiveKit's SDP fields extend: each
// field writes its own SDP line.
package unnamed;

public abstract class DescriptorBase {

    /** The field's SDP line, as the subclass writes it. */
    public abstract String format();
}
