package unnamed;

/**
 * The station credentials of the phone's poste, as given by the page's `configurerPush`: the
 * station origin (https://host[:port], checked by CallTextUtils.extractOrigin), the poste's
 * identifier and its password, stored by AccountStore under push/config. Every request to the
 * station carries the identifier and password (CallUtils.sendJsonRequest), and the key that
 * decrypts message authors is derived from them (KeyDerivation).
 */
public final class StationCredentials {
    public final String origin;
    public final String clientId;
    public final String clientSecret;

    public StationCredentials(String origin, String clientId, String clientSecret) {
        this.origin = origin;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }
}
