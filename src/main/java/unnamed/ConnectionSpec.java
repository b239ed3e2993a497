package unnamed;

/**
 * Builds the native visio's room access from the intent's extras.
 */
public final class ConnectionSpec {
    private ConnectionSpec() {
    }

    /**
     * The access, or null when the address or the token is missing or blank (the visio then falls
     * back to the web page when it tries to join).
     */
    public static AccessGrant grant(String url, String token) {
        if (url == null || token == null) {
            return null;
        }
        String address = url.trim();
        String secret = token.trim();
        if (address.isEmpty() || secret.isEmpty()) {
            return null;
        }
        return new AccessGrant(address, secret);
    }
}
