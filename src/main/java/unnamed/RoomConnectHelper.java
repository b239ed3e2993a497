package unnamed;

import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

import com.fenlefen.phone.appels.visio.natif.ActiviteVisioNative;

/**
 * Keeps the native visio's microphone off while a phone call holds the audio: the activity is busy
 * while the audio mode is MODE_IN_CALL (a call of the phone; the app's own calls use
 * MODE_IN_COMMUNICATION), and the listener works the microphone out again on each change. The
 * mode is followed from API 31; before, it is read once.
 */
public final class RoomConnectHelper {
    private RoomConnectHelper() {
    }

    /** Starts following; the returned callback stops it. */
    public static ChangeListener bind(ActiviteVisioNative activity, CallListener listener) {
        AudioManager audio = activity.getSystemService(AudioManager.class);
        if (audio == null) {
            return () -> kotlin.Unit.INSTANCE;
        }
        activity.setBusy(audio.getMode() == AudioManager.MODE_IN_CALL);
        if (Build.VERSION.SDK_INT < 31) {
            listener.accept(activity.getBusy());
            return () -> kotlin.Unit.INSTANCE;
        }
        AudioManager.OnModeChangedListener watcher = mode -> {
            activity.setBusy(mode == AudioManager.MODE_IN_CALL);
            listener.accept(activity.getBusy());
        };
        try {
            audio.addOnModeChangedListener(activity.getMainExecutor(), watcher);
        } catch (RuntimeException e) {
            Log.w("NorvaVisio", "suivi des appels du t\u00e9l\u00e9phone impossible", e);
            return () -> kotlin.Unit.INSTANCE;
        }
        listener.accept(activity.getBusy());
        return () -> {
            audio.removeOnModeChangedListener(watcher);
            return kotlin.Unit.INSTANCE;
        };
    }
}
