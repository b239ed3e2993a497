/*
 * Posts and dismisses missed-call notifications, and sends bearer-authenticated JSON requests to
 * an account's server. Notification ids come from CallJsonCodec.idUtilisateur applied to the call
 * id, so display and dismissal for one call use the same base id. Showing a missed call first
 * dismisses, which also stops any ringing for that call. sendRequest is separate from the
 * notification path and uses the Context only to clear stored credentials on a 401.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import kotlin.io.CloseableKt;
import kotlin.text.Charsets;

public final class MissedCallNotifier {
    public static volatile CallEventListener callListener;
    public static volatile MessageListener missedListener;
    public static final MissedCallNotifier INSTANCE = new MissedCallNotifier();
    public static final CallerNames callerNames = new CallerNames();

    public static void dismissNotification(Context context, String callId) {
        context.getClass();
        callId.getClass();
        // Ringing is stopped and the notification cancelled under the id derived from callId.
        int stableId = CallJsonCodec.idUtilisateur(callId);
        CallRingController.stopRingingFor(context, stableId);
        new CallNotifier(context).cancel(stableId);
    }

    public static void showMissedCallNotification(Context context, String callId, boolean video, String callerName) {
        context.getClass();
        callId.getClass();
        dismissNotification(context, callId);
        // A blank or missing caller name falls back to the text "Personnel" alone; otherwise the
        // name is prefixed, as "X · Personnel".
        if (callerName == null || StringBlank.isBlank(callerName)) {
            callerName = null;
        }
        String title = video ? "Appel vidéo chiffré manqué" : "Appel chiffré manqué";
        String text = callerName != null ? callerName.concat(" · Personnel") : "Personnel";
        CallNotifier callNotifier = new CallNotifier(context);
        // Nothing is posted when NotificationGate reports notifications disabled for this manager,
        // though the dismissal above has already happened.
        if (NotificationGate.isEnabled(callNotifier.manager)) {
            PushNotifier.createCallChannels(context);
            int stableId = CallJsonCodec.idUtilisateur(callId);
            NotificationBuilder builder = new NotificationBuilder(context, "fenlefen.appels.manques");
            builder.notification.icon = R.drawable.ic_notification;
            builder.contentTitle = NotificationBuilder.limitText(title);
            builder.contentText = NotificationBuilder.limitText(text);
            builder.category = "missed_call";
            builder.priority = Notification.PRIORITY_DEFAULT;
            builder.groupKey = "fenlefen.groupe.manques";
            NotificationBuilders.applyDefaults(builder, context, "fenlefen.appels.manques", CallState.MANQUE, "missed_call");
            // 16: the notification is dismissed when tapped
            builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
            // The request code and notification id are derived by XOR with 4 and 8, so for a
            // stableId of 5 the intent uses 1 and the notification 13.
            PendingIntent contentIntent = PushNotifier.launchIntent(context, stableId ^ 4, null, null);
            if (contentIntent != null) {
                builder.contentIntent = contentIntent;
            }
            Notification notification = builder.build();
            notification.getClass();
            try {
                callNotifier.show(stableId ^ 8, notification);
            } catch (SecurityException e) {
                // without the permission the notification is simply not shown
            }
        }
    }

    /**
     * Builds the URL by appending path to session.baseUrl, sends the bearer token, and returns the
     * status code with the response body; any exception is rethrown after disconnecting.
     */
    public static HttpResponse sendRequest(Context context, AccountSession session, String method, String path, String jsonBody) throws IOException {
        context.getClass();
        URLConnection openConnection = new URL(session.baseUrl.concat(path)).openConnection();
        openConnection.getClass();
        HttpURLConnection httpURLConnection = (HttpURLConnection) openConnection;
        try {
            httpURLConnection.setRequestMethod(method);
            httpURLConnection.setConnectTimeout(4000);
            httpURLConnection.setReadTimeout(4000);
            // A 3xx status is returned as is rather than followed.
            httpURLConnection.setInstanceFollowRedirects(false);
            httpURLConnection.setRequestProperty("authorization", "Bearer ".concat(session.token));
            // The body is sent only when given, encoded as UTF-8; on a write failure closeFinally
            // closes the stream and the error is rethrown.
            if (jsonBody != null) {
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setRequestProperty("content-type", "application/json");
                OutputStream outputStream = httpURLConnection.getOutputStream();
                try {
                    byte[] bytes = jsonBody.getBytes(Charsets.UTF_8);
                    bytes.getClass();
                    outputStream.write(bytes);
                } catch (Throwable th) {
                    CloseableKt.closeFinally(outputStream, th);
                    throw th;
                }
                outputStream.close();
            }
            int responseCode = httpURLConnection.getResponseCode();
            // an unauthorized answer drops the stored account and its token
            if (responseCode == 401) {
                // commit writes synchronously, so the removal is finished before the response body
                // is read.
                context.getSharedPreferences("push", 0).edit().remove("compte").remove("jetonCompte").commit();
            }
            // Only 2xx statuses read the normal input stream; every other status reads the error
            // stream, and a null stream gives an empty body.
            InputStream errorStream = 200 <= responseCode && responseCode < 300 ? httpURLConnection.getInputStream() : httpURLConnection.getErrorStream();
            String body;
            if (errorStream == null) {
                body = "";
            } else {
                BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream, Charsets.UTF_8), 8192);
                try {
                    // The whole text is read, then passed to StringBlank.take with 65536 before it
                    // is kept.
                    body = StringBlank.take(65536, ErrorReporter.readText(reader));
                } catch (Throwable th) {
                    CloseableKt.closeFinally(reader, th);
                    throw th;
                }
                reader.close();
            }
            httpURLConnection.disconnect();
            return new HttpResponse(Integer.valueOf(responseCode), body);
        } catch (Throwable th) {
            httpURLConnection.disconnect();
            throw th;
        }
    }
}
