package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Process;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Permission checks (ContextCompat/ActivityCompat on the platform API), receiver registration,
 * and the stored push configuration and account session. Both are kept in the "push" preferences,
 * under "config" (the station credentials) and "compte" (the account session), next to
 * "jetonCompte", the key of the push token last registered with the account.
 */
public final class AccountStore {

    private AccountStore() {
    }

    /** ContextCompat.checkSelfPermission: 0 (PERMISSION_GRANTED) or -1. */
    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /** ActivityCompat.shouldShowRequestPermissionRationale. */
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * True when the system will no longer show its dialog for the permission: it is not granted,
     * the app asked before (recorded in the "autorisations" preferences), and no rationale is due.
     */
    public static boolean isPermissionBlocked(Activity activity, String permission) {
        if (checkPermission(activity, permission) == 0) {
            return false;
        }
        boolean asked = activity.getSharedPreferences("autorisations", Context.MODE_PRIVATE).getBoolean(permission, false);
        return asked && !shouldShowRationale(activity, permission);
    }

    /** ActivityCompat.requestPermissions. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    /**
     * ContextCompat.registerReceiver: before API 33 the export flags do not exist, so a
     * RECEIVER_NOT_EXPORTED receiver is guarded by the app's own dynamic-receiver permission.
     */
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter,
            String broadcastPermission, int flags) {
        if (Build.VERSION.SDK_INT >= 33) {
            return context.registerReceiver(receiver, filter, broadcastPermission, null, flags);
        }
        if ((flags & Context.RECEIVER_NOT_EXPORTED) != 0 && broadcastPermission == null) {
            broadcastPermission = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
        }
        return context.registerReceiver(receiver, filter, broadcastPermission, null,
                flags & Context.RECEIVER_VISIBLE_TO_INSTANT_APPS);
    }

    /** Stores the station credentials given by configurerPush. commit() writes synchronously. */
    public static void savePushConfig(Context context, StationCredentials config) throws JSONException {
        String json = new JSONObject()
                .put("origine", config.origin)
                .put("identifiant", config.clientId)
                .put("motDePasse", config.clientSecret)
                .toString();
        prefs(context).edit().putString("config", json).commit();
    }

    /** The stored station credentials, or null when none are stored or they cannot be read. */
    public static StationCredentials loadPushConfig(Context context) {
        String json = prefs(context).getString("config", null);
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            String origin = object.optString("origine", "");
            String clientId = object.optString("identifiant", "");
            String clientSecret = object.optString("motDePasse", "");
            if (origin.isEmpty() || clientId.isEmpty() || clientSecret.isEmpty()) {
                return null;
            }
            return new StationCredentials(origin, clientId, clientSecret);
        } catch (JSONException e) {
            return null;
        }
    }

    /** Stores the account session given by sessionCompte. */
    public static void saveAccountSession(Context context, AccountSession session) throws JSONException {
        String json = new JSONObject()
                .put("origine", session.baseUrl)
                .put("jeton", session.token)
                .put("push", session.push)
                .toString();
        prefs(context).edit().putString("compte", json).commit();
    }

    /** The stored account session, or null when there is none or it cannot be read. */
    public static AccountSession readAccount(Context context) {
        String json = prefs(context).getString("compte", null);
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            String baseUrl = object.optString("origine", "");
            String token = object.optString("jeton", "");
            if (baseUrl.isEmpty() || token.isEmpty()) {
                return null;
            }
            return new AccountSession(baseUrl, token, object.optBoolean("push", false));
        } catch (JSONException e) {
            return null;
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("push", Context.MODE_PRIVATE);
    }
}
