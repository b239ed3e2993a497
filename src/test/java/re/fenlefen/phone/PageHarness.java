package re.fenlefen.phone;

import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The page's side for tests: the app launched as Android launches it, invokes sent through the IPC bridge, replies and channel messages read back. */
public final class PageHarness {
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    private final List<JSONObject> channelMessages = new ArrayList<>();
    private int nextCallback = 1;

    public PageHarness(Intent intent) {
        Rust.replies.clear();
        this.controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        this.activity = this.controller.get();
    }

    public static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
    }

    public static PageHarness launch() {
        return new PageHarness(launcher());
    }

    /** Sends "plugin:<plugin>|<command>" with the payload and returns the reply to it ({ok} or {message, code}). */
    public JSONObject invoke(String plugin, String command, String payload) throws Exception {
        int callback = this.nextCallback;
        this.nextCallback += 2;
        new Ipc(this.activity.webView, new RustWebViewClient()).postMessage("{\"cmd\":\"plugin:" + plugin + "|" + command
                + "\",\"callback\":" + callback + ",\"error\":" + (callback + 1) + ",\"payload\":" + payload + "}");
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            String reply = Rust.replies.poll(20, TimeUnit.MILLISECONDS);
            if (reply == null) {
                continue;
            }
            JSONObject json = new JSONObject(reply);
            if (json.has("channel")) {
                this.channelMessages.add(json);
            } else if (json.optInt("callback") == callback || json.optInt("error") == callback + 1) {
                return json;
            }
        }
        throw new AssertionError("pas de réponse à " + command);
    }

    /** Lets the main thread run what is posted and returns the channel messages received so far, then forgets them. */
    public List<JSONObject> channel() throws Exception {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (String reply; (reply = Rust.replies.poll()) != null; ) {
            JSONObject json = new JSONObject(reply);
            if (json.has("channel")) {
                this.channelMessages.add(json);
            }
        }
        List<JSONObject> messages = new ArrayList<>(this.channelMessages);
        this.channelMessages.clear();
        return messages;
    }
}
