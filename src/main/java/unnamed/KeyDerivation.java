package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Derives the AES-256 key that opens a message push's encrypted author from the account's client
 * credentials. The derivation of the original is not known; this is HKDF-SHA256 (RFC 5869) with
 * the client id as salt, the client secret as input key material and "fenlefen.message.auteur" as
 * info, giving 32 bytes. The sending side has to derive its key the same way.
 */
public final class KeyDerivation {
    private static final byte[] INFO = "fenlefen.message.auteur".getBytes(StandardCharsets.UTF_8);

    private KeyDerivation() {
    }

    public static byte[] deriveKey(String clientId, String clientSecret) throws GeneralSecurityException {
        final Mac mac = Mac.getInstance("HmacSHA256");
        // Extract: PRK = HMAC(salt = client id, IKM = client secret).
        mac.init(new SecretKeySpec(clientId.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        final byte[] prk = mac.doFinal(clientSecret.getBytes(StandardCharsets.UTF_8));
        // Expand: one block, T(1) = HMAC(PRK, info || 0x01), is the 32 bytes needed.
        mac.init(new SecretKeySpec(prk, "HmacSHA256"));
        mac.update(INFO);
        mac.update((byte) 1);
        return mac.doFinal();
    }
}
