package unnamed;

import com.fenlefen.phone.appels.AppelsPlugin;

/**
 * Hands what the services and activities report on a call to the page, as one event per report.
 * The kind says who reports:
 * 0 the web visio closed (ActiviteVisio.callback), with the call id;
 * 1 the ringing service (ServiceSonnerie.listener), with the call id;
 * 2 Telecom's audio routes (TelecomCallManager.eventSink), "current;available,...";
 * 3 a visio push was handled (ServicePush.callListener), with the visio id;
 * 4 an encrypted account call push arrived (MissedCallNotifier.callListener), with the call id;
 * 5 the ongoing-call notification asked to hang up (ServiceAppelEnCours.callController), with the call id.
 */
public final class CallEventListener {
    public final AppelsPlugin plugin;
    public final int kind;

    public CallEventListener(AppelsPlugin plugin, int kind) {
        this.plugin = plugin;
        this.kind = kind;
    }

    public void onCallEvent(String value) {
        switch (this.kind) {
            case 0:
                AppelsPlugin.sendEventWithDefaults(this.plugin, "visio_fermee", value, null, 4);
                return;
            case 1:
                AppelsPlugin.sendEventWithDefaults(this.plugin, "sonnerie", value, null, 4);
                return;
            case 2:
                // The routes are a value, not an id.
                AppelsPlugin.sendEventWithDefaults(this.plugin, "sortie_audio", null, value, 2);
                return;
            case 3:
                AppelsPlugin.sendEventWithDefaults(this.plugin, "visio_push", value, null, 4);
                return;
            case 4:
                AppelsPlugin.sendEventWithDefaults(this.plugin, "appel_compte", value, null, 4);
                return;
            case 5:
                AppelsPlugin.sendEventWithDefaults(this.plugin, "raccrocher", value, null, 4);
                return;
            default:
                return;
        }
    }

    public void onEvent(String value) {
        onCallEvent(value);
    }

    public void onVisioClosed(String callId) {
        onCallEvent(callId);
    }
}
