package unnamed;

import android.util.Log;

/**
 * The log of the fallback network manager (kind 0).
 */
public final class NetworkLog {
    public final int kind;

    public NetworkLog(int kind) {
        this.kind = kind;
    }

    public void info(String message) {
        Log.i("OndeoReseau", message);
    }
}
