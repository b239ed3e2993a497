package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The key under which the push token last given to an account is remembered (prefs push,
 * "jetonCompte"): a SHA-256 of the account's origin, its session token and the push token, so a
 * new account, a new session or a new push token each make the token be registered again, and no
 * secret is stored in clear.
 */
public final class TokenKeys {
    private TokenKeys() {}

    public static String forAccount(AccountSession account, String pushToken) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest((account.baseUrl + "\n" + account.token + "\n" + pushToken)
                    .getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Android device has SHA-256.
            throw new IllegalStateException(e);
        }
    }
}
