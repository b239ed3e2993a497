package unnamed;

import android.content.Context;

import com.fenlefen.phone.appels.AppelsPlugin;

/**
 * The calls plug-in's small callbacks, chosen by kind:
 * 0 opens the preferences that hold the vault secret (the LazyPrefs initializer);
 * 1 tells the page a message push arrived (ServicePush.messageListener);
 * 2 tells the page account missed calls were stored (MissedCallNotifier.missedListener).
 */
public final class PluginCallback implements MessageListener, ChangeListener {
    public final AppelsPlugin plugin;
    public final int kind;

    public PluginCallback(AppelsPlugin plugin, int kind) {
        this.plugin = plugin;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                // Private to the app; the secret in it is only readable with the keystore key.
                return this.plugin.activity.getSharedPreferences("fenlefen.coffre", Context.MODE_PRIVATE);
            default:
                return null;
        }
    }

    @Override
    public void notifyMessage() {
        switch (this.kind) {
            case 1:
                // The page fetches the message and answers with notifierMessage.
                AppelsPlugin.sendEventWithDefaults(this.plugin, "message", null, null, 6);
                return;
            case 2:
                // Same event as load sends; the list itself is taken with prendreManquesCompte.
                AppelsPlugin.sendEventWithDefaults(this.plugin, "appel_compte_manques", null, null, 6);
                return;
            default:
                return;
        }
    }
}
