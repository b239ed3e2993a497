/*
 * A decoding error that records which payload format was expected and which was received, and
 * reports both in its message.
 */
package unnamed;

public final class TypeMismatchException extends DecodingException {
    public final PayloadFormat expected;
    public final PayloadFormat received;

    public TypeMismatchException(PayloadFormat expected, PayloadFormat received) {
        // super() must come first in Java; the null checks follow it.
        super();
        // getClass() throws NullPointerException on a null argument, so both fields are never null
        // once the constructor finishes.
        expected.getClass();
        received.getClass();
        this.expected = expected;
        this.received = received;
    }

    @Override
    public final String getMessage() {
        StringBuilder builder = new StringBuilder();
        // The message reads "expected=A, received=B", using each format's toString.
        builder = builder.append("expected=").append(this.expected);
        char separator = ',';
        StringBuilder withSeparator = builder.append(separator);
        return withSeparator.append(" received=").append(this.received).toString();
    }
}
