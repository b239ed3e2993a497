/*
 * Checked exception that holds an RPC error's code, message, data and cause as a value. equals,
 * hashCode and toString all use these four fields, and getMessage and getCause return this class's
 * own fields.
 */
package unnamed;

public final class RpcError
extends Exception {
    public static final int DEFAULT_CODE = 0;
    public final Throwable cause;
    public final int code;
    public final String data;
    public final String message;

    public RpcError(int n, String string, String string2, Throwable throwable) {
        super(string);
        // data must not be null, because getClass throws on null; message and cause may be null.
        string2.getClass();
        this.code = n;
        this.message = string;
        this.data = string2;
        this.cause = throwable;
    }

    public final boolean equals(Object object) {
        // An instance equals itself. Another RpcError is equal only when all four fields match.
        if (this != object) {
            if (object instanceof RpcError) {
                RpcError other = (RpcError)object;
                // message and cause may be null on either side.
                if (this.code == other.code && CallRingController.nullSafeEquals(this.message, other.message) && CallRingController.nullSafeEquals(this.data, other.data) && CallRingController.nullSafeEquals(this.cause, other.cause)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final Throwable getCause() {
        return this.cause;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }

    public final int hashCode() {
        // Folds code, message and data through combineHash with factor 31, then adds the cause's
        // hash, or 0 if there is no cause.
        int n = Integer.hashCode(this.code);
        n = StringConcat.combineHash(n * 31, this.message, 31);
        n = StringConcat.combineHash(n, this.data, 31);
        Throwable throwable = this.cause;
        int n2 = throwable == null ? 0 : throwable.hashCode();
        return n + n2;
    }

    public final String toString() {
        int n = this.code;
        String string = this.message;
        String string2 = this.data;
        Throwable throwable = this.cause;
        // For example, code 5, message "x", data "y" and no cause give RpcError(code=5, message=x,
        // data=y, cause=null).
        StringBuilder stringBuilder = new StringBuilder("RpcError(code=");
        stringBuilder.append(n);
        stringBuilder.append(", message=");
        stringBuilder.append(string);
        stringBuilder.append(", data=");
        stringBuilder.append(string2);
        stringBuilder.append(", cause=");
        stringBuilder.append((Object)throwable);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
