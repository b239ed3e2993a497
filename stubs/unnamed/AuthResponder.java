/* Stands for OkHttp's Authenticator; DEFAULT (Authenticator.NONE) answers no challenge. */
package unnamed;

public final class AuthResponder {

    public static final AuthResponder DEFAULT = new AuthResponder();

    private AuthResponder() {
    }
}
