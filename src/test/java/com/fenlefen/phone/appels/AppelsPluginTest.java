package com.fenlefen.phone.appels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import re.fenlefen.phone.Ipc;
import re.fenlefen.phone.MainActivity;
import re.fenlefen.phone.Rust;
import re.fenlefen.phone.RustWebViewClient;

@RunWith(RobolectricTestRunner.class)
public class AppelsPluginTest {
    private MainActivity activity;
    private int nextCallback = 1;

    @Before
    public void start() {
        Rust.replies.clear();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        this.activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /** Sends an invoke as the page does and returns the reply to it. */
    private JSONObject invoke(String command, String payload) throws Exception {
        int callback = this.nextCallback;
        this.nextCallback += 2;
        new Ipc(this.activity.webView, new RustWebViewClient()).postMessage("{\"cmd\":\"plugin:appels|" + command
                + "\",\"callback\":" + callback + ",\"error\":" + (callback + 1) + ",\"payload\":" + payload + "}");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (String reply; (reply = Rust.replies.take()) != null; ) {
            JSONObject json = new JSONObject(reply);
            if (json.optInt("callback") == callback || json.optInt("error") == callback + 1) {
                return json;
            }
        }
        return null;
    }

    @Test
    public void theAppLoadsTheCallsPluginWhichAnswersThePage() throws Exception {
        assertTrue(invoke("ecouter", "{\"canal\":\"__CHANNEL__:3\"}").has("ok"));
        JSONObject etat = invoke("autorisations", "{}").getJSONObject("ok");
        for (String key : new String[]{"notifications", "pleinEcran", "micro", "batterie", "camera"}) {
            assertTrue(key, etat.has(key));
        }
        assertEquals("inconnue", etat.getString("camera"));
    }
}
