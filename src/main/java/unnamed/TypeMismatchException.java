package unnamed;

public final class TypeMismatchException extends DecodingException {
    public final PayloadFormat expected;
    public final PayloadFormat received;

    public TypeMismatchException(PayloadFormat expected, PayloadFormat received) {
        expected.getClass();
        received.getClass();
        super();
        this.expected = expected;
        this.received = received;
    }

    @Override
    public final String getMessage() {
        StringBuilder builder = new StringBuilder();
        builder = builder.append("expected=").append(this.expected);
        char separator = ',';
        StringBuilder withSeparator = builder.append(separator);
        return withSeparator.append(" received=").append(this.received).toString();
    }
}
