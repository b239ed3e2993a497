// Stands for the generated holder of DataStream.Header's attributes map entry
// (MapEntryLite<String, String>), listed in the message's schema.
package unnamed;

public final class AttributesEntryHolder {
    public static final Object DEFAULT_ENTRY = new Object();

    private AttributesEntryHolder() {
    }
}
