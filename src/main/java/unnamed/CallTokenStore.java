/*
 * Keeps the call action names and a per-file token. loadOrCreateToken reads the file as UTF-8 and
 * accepts its trimmed text only when it is exactly 64 lowercase hex digits. A read failure or a
 * mismatch leads to a fresh token, which is written back through a temporary sibling file and
 * returned even when that write fails.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;
import kotlin.text.Regex;

public final class CallTokenStore {

    public static final CallTokenStore INSTANCE = new CallTokenStore();

    public static final Set CALL_ACTIONS = ArrayHelpers.toSet(new String[]{"fenlefen.sonnerie", "fenlefen.repondre", "fenlefen.decrocher", "fenlefen.appel", "fenlefen.compte_appel", "fenlefen.compte_accepter"});

    /**
     * SetsKt.plus builds a new set, so CALL_ACTIONS itself keeps its six entries.
     */
    public static final Set ALL_CALL_ACTIONS = SetsKt.plus(CALL_ACTIONS, ArrayHelpers.toSet(new String[]{"fenlefen.visio", "fenlefen.visio_accepter"}));

    /**
     * The pattern is anchored at both ends, so uppercase hex digits, 63 or 65 digits, or any inner
     * whitespace are rejected.
     */
    public static final Regex TOKEN_PATTERN = new Regex("^[0-9a-f]{64}$");

    // Returns the 64 hex digit token stored in the file; otherwise creates one, stores it and returns it.
    public static String loadOrCreateToken(File file) {
        // Bound reference to the tirerJeton method of INSTANCE; it is invoked only when no valid
        // stored token was found.
        SecureTokenGenerator genererJeton = new SecureTokenGenerator(0, INSTANCE, CallTokenStore.class, "tirerJeton", "tirerJeton()Ljava/lang/String;", 0, 0);
        try {
            if (file.isFile()) {
                Charset charset = Charsets.UTF_8;
                charset.getClass();
                InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(file), charset);
                String content;
                try {
                    content = ErrorReporter.readText(inputStreamReader);
                } catch (Throwable readError) {
                    try {
                        throw readError;
                    } catch (Throwable rethrown) {
                        CloseableKt.closeFinally(inputStreamReader, readError);
                        throw rethrown;
                    }
                }
                inputStreamReader.close();
                // Trimming lets a file whose token ends with a newline still match.
                String token = StringBlank.trim(content).toString();
                if (!TOKEN_PATTERN.matches(token)) {
                    token = null;
                }
                if (token != null) {
                    return token;
                }
            }
        } catch (Exception unused) {
        }
        String newToken = (String) genererJeton.invoke();
        try {
            File parentFile = file.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            // The token goes to name + ".tmp" first, so when the rename succeeds the target never
            // holds a half-written token.
            File tempFile = new File(file.getParentFile(), file.getName() + ".tmp");
            UrlParser.writeText(tempFile, newToken);
            if (!tempFile.renameTo(file)) {
                UrlParser.writeText(file, newToken);
                tempFile.delete();
            }
        } catch (Exception ignored) {
        }
        return newToken;
    }
}
