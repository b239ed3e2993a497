package unnamed;

/**
 * The user's account session as the page hands it over (sessionCompte): the account server's
 * origin, the session token, and whether the session asked for push (only then is the device's
 * push token registered with the account).
 */
public final class AccountSession {
    public final String baseUrl;
    public final String token;
    public final boolean push;

    public AccountSession(String baseUrl, String token, boolean push) {
        this.baseUrl = baseUrl;
        this.token = token;
        this.push = push;
    }

    @Override
    public String toString() {
        // The token never reaches the logs.
        return "AccountSession(baseUrl=" + baseUrl + ", push=" + push + ")";
    }
}
