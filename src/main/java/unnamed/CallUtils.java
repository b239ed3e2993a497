package unnamed;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers of the push side: bounds for timeouts, the JSON requests to the station (the phone
 * exchange that owns the poste) and the reading of its ring details.
 */
public abstract class CallUtils {

    /** The largest body read from the station; ring details and token answers are small. */
    private static final int MAX_BODY = 65536;

    /**
     * Bounds a value to [min, max] (kotlin's coerceIn): notification timeouts, the ringing
     * service's self-stop, the update's progress percentage.
     */
    public static long clampLongRange(long value, long min, long max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max
                    + " is less than minimum " + min + '.');
        }
        return value < min ? min : value > max ? max : value;
    }

    /** kotlin `start until end`: the ints from start up to end, end excluded. */
    public static IntRange makeRange(int start, int end) {
        return new IntRange(start, end - 1);
    }

    /**
     * Sends `body` as JSON to the station origin plus `path` and returns (status, body) for any
     * status; only I/O failures throw. The poste authenticates with its identifier and password
     * (HTTP Basic): the origin is always https (CallTextUtils.extractOrigin), redirects are not
     * followed so the credentials never go to another host, and each step gives up after 4 s.
     */
    public static HttpResponse sendJsonRequest(StationCredentials creds, String path, String method, JSONObject body)
            throws IOException {
        HttpsURLConnection connection = (HttpsURLConnection) new URL(creds.origin.concat(path)).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(4000);
            connection.setReadTimeout(4000);
            connection.setInstanceFollowRedirects(false);
            connection.setUseCaches(false);
            String pair = creds.clientId + ':' + creds.clientSecret;
            connection.setRequestProperty("authorization",
                    "Basic " + Base64.encodeToString(pair.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            connection.setRequestProperty("accept", "application/json");
            if (body != null) {
                byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                connection.setRequestProperty("content-type", "application/json; charset=utf-8");
                connection.setFixedLengthStreamingMode(bytes.length);
                try (OutputStream output = connection.getOutputStream()) {
                    output.write(bytes);
                }
            }
            int status = connection.getResponseCode();
            // 2xx bodies come from the input stream, the others from the error stream, which may
            // be missing.
            InputStream input = status >= 200 && status < 300
                    ? connection.getInputStream() : connection.getErrorStream();
            String text = "";
            if (input != null) {
                try (InputStream stream = input) {
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    byte[] chunk = new byte[8192];
                    int read;
                    while ((read = stream.read(chunk)) != -1 && buffer.size() < MAX_BODY) {
                        buffer.write(chunk, 0, read);
                    }
                    text = new String(buffer.toByteArray(), StandardCharsets.UTF_8);
                }
            }
            return new HttpResponse(Integer.valueOf(status), text);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Reads the station's ring details (DetailsSonnerie) from the body of POST /postes/sonnerie.
     * `etat` and `appelant` are required; the other fields are optional, a blank string reading as
     * absent. Returns null when the body is not such an object.
     */
    public static RingDetails parseCallEvent(String body) {
        if (body == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(body);
            String state = optText(object, "etat");
            String caller = object.isNull("appelant") ? null : object.optString("appelant", null);
            if (state == null || caller == null) {
                return null;
            }
            JSONObject note = object.optJSONObject("noteTransfert");
            TransferNote transferNote = note == null ? null
                    : new TransferNote(optText(note, "de"), optText(note, "texte"));
            return new RingDetails(state, caller, optText(object, "nom"), optText(object, "motif"),
                    optText(object, "agence"), optText(object, "conseiller"), optText(object, "nomIdentifie"),
                    optText(object, "sourceNom"), transferNote, optText(object, "posteAppelant"),
                    object.optBoolean("anonyme", false));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Tells the station to forget a push token the device replaced (DELETE /postes/jeton-push), so
     * it stops ringing a dead token. Best effort: a failure is only logged, and the new token is
     * registered anyway.
     */
    public static void deletePushToken(StationCredentials creds, String token) {
        if (creds == null || token == null) {
            return;
        }
        try {
            JSONObject body = new JSONObject().put("plateforme", "fcm").put("jeton", token);
            HttpResponse result = sendJsonRequest(creds, "/postes/jeton-push", "DELETE", body);
            int status = ((Number) result.first).intValue();
            Log.i("AppelsPush", status == 200 || status == 204 || status == 404
                    ? "ancien jeton de notification retiré du standard"
                    : "ancien jeton NON retiré du standard (statut " + status + ")");
        } catch (Exception e) {
            Log.w("AppelsPush", "ancien jeton NON retiré du standard (" + e.getClass().getSimpleName() + ")");
        }
    }

    private static String optText(JSONObject object, String key) {
        if (object.isNull(key)) {
            return null;
        }
        String value = object.optString(key, "").trim();
        return value.length() == 0 ? null : value;
    }

    /** ProducerCoroutine.onCompleted: the channel is closed once the producer completes. */
    public static void cancelQuietly(ServiceScope scope) {
        scope.close();
    }

    /**
     * androidx emoji2's EmojiExclusions (API 34, merged under this name): the emoji sequences the
     * platform font already draws consistently, as the platform gives them.
     */
    public static java.util.Set<int[]> loadEmojiConsistencySet() {
        return android.text.EmojiConsistency.getEmojiConsistencySet();
    }
}
