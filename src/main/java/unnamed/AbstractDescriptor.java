package unnamed;

public abstract class AbstractDescriptor extends DescriptorBase
{
    @Override
    public String toString ()
    {
        // Subclasses change this text by overriding format (TimingEntry does; describe was the
        // other invented name of the same SDP encode method).
        return this.format();
    }
}
