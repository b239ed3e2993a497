package unnamed;

/**
 * What the native visio needs to enter its room: the media server's address and the access token
 * the page obtained for it.
 */
public final class AccessGrant {
    public final String url;
    public final String token;

    public AccessGrant(String url, String token) {
        this.url = url;
        this.token = token;
    }

    @Override
    public String toString() {
        // The token is a secret: it never reaches a log through toString.
        return "AccessGrant(url=" + url + ")";
    }
}
