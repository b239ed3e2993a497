package unnamed;

import android.webkit.ValueCallback;

import re.fenlefen.phone.MainActivity;

/**
 * Receives the page's answer to Back (the JSON result of window.__fenlefenRetour). Only "true"
 * means the page handled it; anything else sends the task to the background, as Back does before
 * the webview exists.
 */
public final class BackResultCallback implements ValueCallback<String> {
    public final MainActivity activity;

    public BackResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceiveValue(String value) {
        if (!"true".equals(value)) {
            this.activity.moveTaskToBack(true);
        }
    }
}
