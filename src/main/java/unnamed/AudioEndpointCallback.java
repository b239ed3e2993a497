package unnamed;

import android.os.OutcomeReceiver;
import android.telecom.CallEndpointException;
import android.util.Log;

/**
 * The outcome of a Telecom audio endpoint change asked by the calls plug-in (kind 1). The page was
 * already answered with the requested state, so a refusal is only logged.
 * Kind 0 is the same outcome for the route TelecomCallManager.setAudioRoute asks, for instance
 * when a call comes back from a hold.
 */
public final class AudioEndpointCallback implements OutcomeReceiver<Void, CallEndpointException> {
    public final int kind;

    public AudioEndpointCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResult(Void result) {
    }

    @Override
    public void onError(CallEndpointException error) {
        Log.w("OndeoTelecom", "sortie audio refusée par le système (" + error.getCode() + ")");
    }
}
