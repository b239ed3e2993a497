// Stands for a LiveKit protocol protobuf enum (R8-renamed; LiveKit is not served) as its
// converter uses it: forNumber gives null for a number it does not know, and UNRECOGNIZED stands
// in then. The stand-in knows no number.
package unnamed;

public enum WireStatus {
    UNRECOGNIZED;

    public static WireStatus forNumber(int number) {
        return null;
    }
}
