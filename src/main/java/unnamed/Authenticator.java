package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The launch proof: a secret made once per install and kept in the app's no-backup files. The
 * app's own notifications put it in their launch intents ("fenlefen.preuve"), and MainActivity
 * only shows a call over the lock screen when the intent carries it, so other apps cannot.
 */
public final class Authenticator {
    public static final Authenticator INSTANCE = new Authenticator();

    private volatile String proof;

    private Authenticator() {
    }

    /** Returns the install's proof, reading or creating its file on first use. */
    public final String getProof(Context context) {
        String cached = this.proof;
        if (cached != null) {
            return cached;
        }
        synchronized (this) {
            if (this.proof == null) {
                // Not backed up, so a restore on another device does not carry the secret along.
                File file = new File(context.getApplicationContext().getNoBackupFilesDir(), "preuve_lancement");
                this.proof = CallTokenStore.loadOrCreateToken(file);
            }
            return this.proof;
        }
    }
}
