package unnamed;

import com.fenlefen.phone.appels.AppelsPlugin;

/**
 * Hands an action and its value to the page. The kind says who sends:
 * 0 call actions from notifications and Telecom (ActionsAppel.actionListener): the event type is
 *   the action ("decrocher", "raccrocher", "attente", "reprendre", "repondre_push", "refuser_push",
 *   ...) and the value is the call id;
 * 1 the fallback network manager: the event type is the action, the value is its state;
 * 2 a button of the native visio (ActiviteVisioNative.pendingCallback): event "visio_action" with
 *   the call id and the action as value.
 */
public final class CallActionListener {
    public final AppelsPlugin plugin;
    public final int kind;

    public CallActionListener(AppelsPlugin plugin, int kind) {
        this.plugin = plugin;
        this.kind = kind;
    }

    public void onAction(String action, String value) {
        switch (this.kind) {
            case 0:
                AppelsPlugin.sendEventWithDefaults(this.plugin, action, value, null, 4);
                return;
            case 1:
                AppelsPlugin.sendEventWithDefaults(this.plugin, action, null, value, 2);
                return;
            case 2:
                AppelsPlugin.sendEventWithDefaults(this.plugin, "visio_action", value, action, 0);
                return;
            default:
                return;
        }
    }

    public void send(String action, String value) {
        onAction(action, value);
    }
}
