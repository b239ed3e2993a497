package unnamed;

public abstract class AbstractDescriptor extends DescriptorBase
{
    @Override
    public String toString ()
    {
        // Subclasses change this text by overriding describe.
        return this.describe();
    }
}
