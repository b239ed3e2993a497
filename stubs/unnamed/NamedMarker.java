/*
 * Stands for kotlinx-coroutines' internal Symbol (a named marker object such as NO_VALUE),
 * merged by R8 with other classes that carry an int kind.
 */
package unnamed;

public final class NamedMarker {

    public final int kind;
    public final String symbol;

    public NamedMarker(int kind, String symbol) {
        this.kind = kind;
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
