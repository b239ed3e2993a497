package re.fenlefen.phone;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import app.tauri.annotation.Command;
import app.tauri.annotation.InvokeArg;
import app.tauri.plugin.Channel;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;
import app.tauri.plugin.Plugin;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IpcTest {

    @InvokeArg
    public static final class EchoArgs {
        public String texte = "défaut";
        public Channel canal;
    }

    public static final class EchoPlugin extends Plugin {
        public EchoPlugin(Activity activity) {
            super(activity);
        }

        @Command
        public void echo(Invoke invoke) {
            EchoArgs args = invoke.a(EchoArgs.class);
            args.canal.a(new JSObject().put("vu", args.texte));
            invoke.d(new JSObject().put("texte", args.texte));
        }
    }

    @Test
    public void aMessageFromThePageReachesThePluginAndItsAnswerComesBack() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RustWebView webView = new RustWebView(activity, "main");
        Rust.onWebViewCreate(activity, webView).load(webView, "essai", new EchoPlugin(activity), "{}");
        Rust.replies.clear();
        Ipc ipc = new Ipc(webView, new RustWebViewClient());

        ipc.postMessage("{\"cmd\":\"plugin:essai|echo\",\"callback\":1,\"error\":2,\"payload\":{\"canal\":\"__CHANNEL__:7\",\"inconnu\":1}}");
        JSONObject event = new JSONObject(Rust.replies.take());
        JSONObject reply = new JSONObject(Rust.replies.take());
        assertEquals(7, event.getInt("channel"));
        assertEquals("défaut", event.getJSONObject("message").getString("vu"));
        assertEquals(1, reply.getInt("callback"));
        assertEquals("défaut", reply.getJSONObject("ok").getString("texte"));

        ipc.postMessage("{\"cmd\":\"plugin:essai|absente\",\"callback\":3,\"error\":4,\"payload\":{}}");
        assertEquals(4, new JSONObject(Rust.replies.take()).getInt("error"));
        ipc.postMessage(null);
        assertEquals(null, Rust.replies.poll());
    }
}
