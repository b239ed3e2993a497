/*
 * Keeps the app's self-managed calls in step with the Android Telecom framework. For an incoming
 * announcement or an outgoing call, it first stores a CallSession under a string key in the shared
 * connections map. It then passes that key to TelecomManager in a bundle extra. When Telecom asks
 * for a connection, createConnection reads the key back, finds the session and wraps it in a
 * FenleFenConnection; onConnectionFailed drops it instead. User actions such as ending or holding
 * a call update the session and the connection, and forward an action to the server listener.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telecom.CallAudioState;
import android.telecom.CallEndpoint;
import android.telecom.Connection;
import android.telecom.ConnectionRequest;
import android.telecom.DisconnectCause;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.util.Log;

import com.fenlefen.phone.appels.push.ActionsAppel;
import com.fenlefen.phone.appels.telecom.ServiceTelecom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class TelecomCallManager {
    /**
     * Receives the audio-route strings built by sendCallState; nothing is sent while it is null.
     */
    public static volatile CallEventListener eventSink;
    /**
     * Set by the first successful registerAccount; after that, registerAccount returns true
     * without calling Telecom again.
     */
    public static volatile PhoneAccountHandle accountHandle;
    /**
     * Maps a key found in a request's extras to the key to use instead. consumeKey removes the
     * entry, so each mapping serves one request only.
     */
    public static final HashMap pendingKeys = new HashMap();
    // keys of calls that ended recently, at most 32
    public static final LinkedHashSet recentlyEnded = new LinkedHashSet();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Guards connections, pendingKeys and recentlyEnded, which are plain collections with no
     * thread safety of their own.
     */
    public static final Object lock = new Object();
    /**
     * Live sessions by key, in insertion order. A session is added before Telecom is asked, and
     * removed when the call ends, fails or is refused.
     */
    public static final LinkedHashMap connections = new LinkedHashMap();
    /**
     * applyCallList builds a fresh map and assigns it whole, so createConnection reads it without
     * taking the lock.
     */
    public static volatile Map callsById = MapsKt.emptyMap();

    /**
     * A push-announced call is refused with its "push:" prefix stripped. Any other call is refused
     * while still ringing. Otherwise it gets the action
     * built from reason.
     */
    public static void endCall(Context context, FenleFenConnection connection, ActionKind reason) {
        // The key doubles as the server call id once any "push:" prefix is removed; for other
        // calls the id is the key unchanged.
        String number = connection.callKey;
        // Read before anything ends the call, because it later chooses REFUSE over LOCALE as the
        // disconnect reason.
        boolean isRinging = connection.getState() == Connection.STATE_RINGING;
        boolean isPush = StringSearch.startsWith(number, "push:", false);
        String callId = StringBlank.removePrefix(number, "push:");
        if (isPush) {
            CallActionDispatcher.dispatch(context, "fenlefen.appel.refuser_push", callId);
        } else if (isRinging) {
            CallActionDispatcher.dispatch(context, "fenlefen.appel.refuser", callId);
        } else {
            // For a call that is neither push nor ringing, the server action comes from
            // createCallAction. Nothing is sent if it returns null or if no listener is set.
            HttpResponse actionRequest = CallRingController.createCallAction(reason, number);
            if (actionRequest != null) {
                String action = (String) actionRequest.first;
                String body = (String) actionRequest.second;
                CallActionListener sender = ActionsAppel.actionListener;
                if (sender != null) {
                    sender.onAction(action, body);
                }
            }
        }
        // finishCall removes the session and ends the connection stored in it. The connection
        // passed in is then ended directly as well, with the same reason.
        DisconnectReason disconnectReason = isRinging ? DisconnectReason.REFUSE : DisconnectReason.LOCALE;
        finishCall(number, disconnectReason);
        connection.end(disconnectReason);
    }

    /**
     * Handles Telecom's failure to create a connection for a request. The session is dropped and
     * its key remembered as ended, so a later onIncomingCall for that key returns at once. A
     * request without a key changes nothing.
     */
    public static void onConnectionFailed(ConnectionRequest request, boolean isIncoming) {
        String key = consumeKey(request);
        if (key == null) {
            return;
        }
        synchronized (lock) {
            connections.remove(key);
            rememberEnded(key);
        }
        Log.w("CallAppTelecom", "Telecom n'a pas créé l'appel " + (isIncoming ? "entrant" : "sortant") + " : notification seule");
    }

    /**
     * Announces an incoming call to Telecom. If a session already exists for the key, it only
     * updates the session's name and refresher and, when a connection is linked, the shown name
     * and address. Keys in recentlyEnded are ignored. Nothing is announced if Telecom is
     * unavailable, registration fails or Telecom reports that incoming calls are not permitted.
     */
    public static void onIncomingCall(Context context, String key, String title, String number, RingRefresher refresher) {
        synchronized (lock) {
            if (recentlyEnded.contains(key)) {
                return;
            }
            CallSession session = (CallSession) connections.get(key);
            if (session != null) {
                session.displayName = title;
                if (refresher != null) {
                    session.listener = refresher;
                }
                Connection pushCall = session.connection;
                if (pushCall != null) {
                    // Display updates are best effort: any exception from the connection is
                    // swallowed and the method still returns.
                    try {
                        pushCall.setCallerDisplayName(title, TelecomManager.PRESENTATION_ALLOWED);
                        Uri telUri = toTelUri(number);
                        if (telUri != null) {
                            pushCall.setAddress(telUri, TelecomManager.PRESENTATION_ALLOWED);
                        }
                    } catch (Exception e) {
                    }
                }
                return;
            }
        }
        TelecomManager telecomManager = context.getSystemService(TelecomManager.class);
        if (telecomManager == null) {
            return;
        }
        boolean outgoingCallPermitted = registerAccount(context);
        // The flag holds the registerAccount result, so a failed registration leaves the handle
        // null.
        PhoneAccountHandle accountHandle = outgoingCallPermitted ? TelecomCallManager.accountHandle : null;
        Boolean incomingCallPermitted = null;
        // A permission check that throws counts as not permitted. incomingCallPermitted stays null
        // only when there is no handle, which the log line then shows.
        if (accountHandle != null) {
            boolean isPermitted = false;
            try {
                isPermitted = telecomManager.isIncomingCallPermitted(accountHandle);
            } catch (Exception e) {
            }
            incomingCallPermitted = Boolean.valueOf(isPermitted);
        }
        if (accountHandle == null || CallRingController.nullSafeEquals(incomingCallPermitted, Boolean.FALSE)) {
            Log.i("CallAppTelecom", "appel entrant non déclaré au système (permis=" + incomingCallPermitted + ") : notification seule");
            return;
        }
        synchronized (lock) {
            // The session must be in the map before Telecom is asked, since createConnection finds
            // it through the key in the extras and fails the connection without it.
            connections.put(key, new CallSession(key, title, number, SessionState.SONNE, refresher, 48));
        }
        try {
            Bundle extras = new Bundle();
            // The key travels in the extras so that consumeKey can read it again from the
            // ConnectionRequest.
            extras.putString("fenlefen.telecom.cle", key);
            Uri address = toTelUri(number);
            // Only a number passing toTelUri's pattern is sent as the caller address.
            if (address != null) {
                extras.putParcelable("android.telecom.extra.INCOMING_CALL_ADDRESS", address);
            }
            telecomManager.addNewIncomingCall(accountHandle, extras);
            Log.i("CallAppTelecom", "appel entrant déclaré au système");
            // Push-announced calls also get a TimeoutTask posted on the main thread, 90 seconds
            // later.
            if (StringSearch.startsWith(key, "push:", false)) {
                mainHandler.postDelayed(new TimeoutTask(key, 1), 90000L);
            }
        } catch (Exception e) {
            // If Telecom throws, the stored session is undone and the key marked ended, so the
            // same announcement is ignored afterwards.
            synchronized (lock) {
                connections.remove(key);
                rememberEnded(key);
            }
            Log.w("CallAppTelecom", "Telecom refuse l'appel entrant (" + e.getClass().getSimpleName() + ") : notification seule");
        }
    }

    /**
     * Asks Telecom to place an outgoing self-managed call for a PendingCall. Ids that are already
     * live or recently ended are skipped. The remaining checks mirror onIncomingCall, but use
     * isOutgoingCallPermitted.
     */
    public static void placeOutgoingCall(Context context, PendingCall call) {
        synchronized (lock) {
            if (recentlyEnded.contains(call.id) || connections.containsKey(call.id)) {
                return;
            }
        }
        TelecomManager telecomManager = context.getSystemService(TelecomManager.class);
        if (telecomManager == null) {
            return;
        }
        boolean registered = registerAccount(context);
        PhoneAccountHandle accountHandle = registered ? TelecomCallManager.accountHandle : null;
        Boolean outgoingCallPermitted = null;
        if (accountHandle != null) {
            boolean isPermitted = false;
            try {
                isPermitted = telecomManager.isOutgoingCallPermitted(accountHandle);
            } catch (Exception e) {
            }
            outgoingCallPermitted = Boolean.valueOf(isPermitted);
        }
        if (accountHandle == null || CallRingController.nullSafeEquals(outgoingCallPermitted, Boolean.FALSE)) {
            Log.i("CallAppTelecom", "appel sortant non déclaré au système (permis=" + outgoingCallPermitted + ")");
            return;
        }
        synchronized (lock) {
            // Stored before placeCall for the same lookup reason as incoming calls. The session
            // starts in NUMEROTATION and has no refresher.
            connections.put(call.id, new CallSession(call.id, call.title, call.number, SessionState.NUMEROTATION, null, 112));
        }
        try {
            Bundle extras = new Bundle();
            // The handle extra selects the self-managed account. The key goes in the nested
            // outgoing-call extras, which Telecom delivers as the ConnectionRequest extras that
            // consumeKey reads.
            extras.putParcelable("android.telecom.extra.PHONE_ACCOUNT_HANDLE", accountHandle);
            Bundle callExtras = new Bundle();
            callExtras.putString("fenlefen.telecom.cle", call.id);
            extras.putBundle("android.telecom.extra.OUTGOING_CALL_EXTRAS", callExtras);
            // The same sip URI is passed for every call, so calls are told apart only by the key
            // in the extras.
            telecomManager.placeCall(Uri.fromParts("sip", "appel@callapp.example", null), extras);
            Log.i("CallAppTelecom", "appel sortant déclaré au système");
        } catch (Exception e) {
            synchronized (lock) {
                connections.remove(call.id);
                rememberEnded(call.id);
            }
            Log.w("CallAppTelecom", "Telecom refuse l'appel sortant (" + e.getClass().getSimpleName() + ")");
        }
    }

    /**
     * Reports the connection's current audio route and its available routes to eventSink as one
     * string; it does nothing without a sink.
     */
    public static void sendCallState(FenleFenConnection connection) {
        CallEventListener eventSender = eventSink;
        if (eventSender != null) {
            AudioRoute current = connection.route;
            Set available = connection.availableRoutes;
            // "current;available1,available2,..." in enum order
            StringBuilder builder = new StringBuilder(current.code).append(';');
            // Walking AudioRoute.values() lists the available routes in declaration order, not the
            // set's order. The string is therefore stable for the same set, and an empty set
            // leaves nothing after the semicolon.
            ArrayList routes = new ArrayList();
            for (AudioRoute route : AudioRoute.values()) {
                if (available.contains(route)) {
                    routes.add(route);
                }
            }
            eventSender.onCallEvent(builder.append(Lists.joinToString(routes, ",", null, null, route -> ((AudioRoute) route).code, 30)).toString());
        }
    }

    /**
     * The hold flag is stored in session.held as well as in the session state.
     */
    public static void setHold(FenleFenConnection connection, boolean onHold) {
        // A missing session does not stop the update: the connection and the server are still
        // told.
        CallSession session = findCall(connection);
        if (session != null) {
            session.held = onHold;
        }
        if (session != null) {
            session.state = onHold ? SessionState.ATTENTE : SessionState.ACTIF;
        }
        connection.applyState(onHold ? SessionState.ATTENTE : SessionState.ACTIF);
        // Hold sends ATTENTE and resume sends REPRENDRE, provided createCallAction builds a
        // request and a listener is set.
        HttpResponse actionRequest = CallRingController.createCallAction(onHold ? ActionKind.ATTENTE : ActionKind.REPRENDRE, connection.callKey);
        if (actionRequest != null) {
            String action = (String) actionRequest.first;
            String body = (String) actionRequest.second;
            CallActionListener sender = ActionsAppel.actionListener;
            if (sender != null) {
                sender.onAction(action, body);
            }
        }
        // When resuming a call marked heldBySystem, the flag is cleared and audio is routed back
        // to routeBeforeHold if it is still available. Otherwise it goes to the first available of
        // BLUETOOTH, CASQUE or ECOUTEUR, and ECOUTEUR is used even if absent. Example: previous
        // HAUT_PARLEUR with available {ECOUTEUR, CASQUE} ends on CASQUE.
        if (!onHold && connection.heldBySystem) {
            connection.heldBySystem = false;
            AudioRoute previous = connection.routeBeforeHold;
            Set set = connection.availableRoutes;
            if (previous == null || !set.contains(previous)) {
                previous = AudioRoute.BLUETOOTH;
                if (!set.contains(previous)) {
                    previous = AudioRoute.CASQUE;
                    if (!set.contains(previous)) {
                        previous = AudioRoute.ECOUTEUR;
                    }
                }
            }
            setAudioRoute(connection, previous);
        }
    }

    /**
     * Removes the session under the lock and calls connection.end only after the lock is released.
     * An unknown key, or a session with no linked connection, does nothing more.
     */
    public static void finishCall(String key, DisconnectReason reason) {
        CallSession session;
        synchronized (lock) {
            session = (CallSession) connections.remove(key);
        }
        if (session != null) {
            FenleFenConnection connection = session.connection;
            if (connection != null) {
                connection.end(reason);
            }
        }
    }

    /**
     * Posts the key and reason to the main looper inside a DispatchRunnable, so callers on any
     * thread return without waiting for it to run.
     */
    public static void postDisconnect(String key, DisconnectReason reason) {
        DispatchRunnable task = new DispatchRunnable(19, key, reason);
        mainHandler.post(task);
    }

    /**
     * Returns null once the session for the connection's key has been removed.
     */
    public static CallSession findCall(FenleFenConnection connection) {
        CallSession callSession;
        synchronized (lock) {
            callSession = (CallSession) connections.get(connection.callKey);
        }
        return callSession;
    }

    /**
     * Registers the self-managed phone account once and caches its handle. Returns true if a
     * handle is already cached or registration succeeds. Returns false if Telecom is unavailable
     * or registration throws, and nothing is cached then.
     */
    public static boolean registerAccount(Context context) {
        if (accountHandle != null) {
            return true;
        }
        try {
            TelecomManager telecom = context.getSystemService(TelecomManager.class);
            if (telecom == null) {
                return false;
            }
            // The handle names ServiceTelecom as the connection service Telecom binds to, with the
            // fixed account id "fenlefen".
            PhoneAccountHandle handle = new PhoneAccountHandle(new ComponentName(context.getApplicationContext(), ServiceTelecom.class), "fenlefen");
            Bundle userConfigExtras = new Bundle();
            userConfigExtras.putBoolean("android.telecom.extra.LOG_SELF_MANAGED_CALLS", false);
            // The extra that also shows self-managed calls to in-call services is only added from
            // API 30.
            if (Build.VERSION.SDK_INT >= 30) {
                userConfigExtras.putBoolean("android.telecom.extra.ADD_SELF_MANAGED_CALLS_TO_INCALLSERVICE", true);
            }
            // The account is self-managed and accepts the sip and tel schemes, which are the
            // schemes of the URIs this class passes to Telecom.
            PhoneAccount account = PhoneAccount.builder(handle, "CallApp").setCapabilities(PhoneAccount.CAPABILITY_SELF_MANAGED).setSupportedUriSchemes(ArrayUtils.asList(new String[]{"sip", "tel"})).setExtras(userConfigExtras).build();
            telecom.registerPhoneAccount(account);
            accountHandle = handle;
            Log.i("CallAppTelecom", "compte téléphonique autogéré enregistré");
            return true;
        } catch (Exception e) {
            Log.w("CallAppTelecom", "compte téléphonique refusé (" + e.getClass().getSimpleName() + ") : notifications seules");
            return false;
        }
    }

    /**
     * Adds the key, then drops the oldest entries until at most 32 remain; re-adding a present key
     * keeps its old position. Every caller here holds lock, which the set requires.
     */
    public static void rememberEnded(String key) {
        LinkedHashSet ended = recentlyEnded;
        ended.add(key);
        while (ended.size() > 32) {
            ended.remove(Lists.first(ended));
        }
    }

    /**
     * Reads the key from the request extras. If pendingKeys has a replacement, it removes and
     * returns that; otherwise it returns the key itself. Example: with {"a" → "b"}, the first
     * request for "a" yields "b" and a second yields "a". A null request, extras or key gives
     * null.
     */
    public static String consumeKey(ConnectionRequest request) {
        if (request != null) {
            Bundle extras = request.getExtras();
            if (extras != null) {
                String key = extras.getString("fenlefen.telecom.cle");
                if (key != null) {
                    String mapped;
                    synchronized (lock) {
                        mapped = (String) pendingKeys.remove(key);
                    }
                    if (mapped == null) {
                        return key;
                    }
                    return mapped;
                }
            }
        }
        return null;
    }

    /**
     * Builds a tel URI only for 2 to 20 digits with an optional leading plus. For example,
     * "+12345" passes, while "1", "12-34" and null all give null.
     */
    public static Uri toTelUri(String number) {
        if (number != null) {
            Pattern pattern = Pattern.compile("^\\+?[0-9]{2,20}$");
            if (!pattern.matcher(number).matches()) {
                number = null;
            }
            if (number != null) {
                return Uri.fromParts("tel", number, null);
            }
        }
        return null;
    }

    /**
     * Parses the JSON call list into PendingCall objects, replaces callsById with them keyed by
     * id, and posts the list to the main thread. Invalid JSON yields an empty list, which still
     * replaces callsById with an empty map.
     */
    public static void applyCallList(Context context, String json) {
        Iterable calls;
        parse: {
            JSONArray array;
            try {
                array = new JSONArray(json);
            } catch (Exception e) {
                calls = EmptyList.INSTANCE;
                break parse;
            }
            ArrayList list = new ArrayList();
            calls = list;
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    String id = object.optString("id", "");
                    // An entry is skipped if it is not an object, its id is empty, longer than 128
                    // characters or push-prefixed, or its etat matches no CallEvent code.
                    if (id.length() != 0 && id.length() <= 128 && !StringSearch.startsWith(id, "push:", false)) {
                        String stateCode = object.optString("etat", "");
                        CallEvent status = null;
                        for (CallEvent candidate : CallEvent.values()) {
                            if (candidate.code.equals(stateCode)) {
                                status = candidate;
                                break;
                            }
                        }
                        if (status != null) {
                            // The title is cut to 80 characters and replaced with "Appel" when
                            // blank.
                            String title = StringBlank.take(80, object.optString("titre", ""));
                            if (StringBlank.isBlank(title)) {
                                title = "Appel";
                            }
                            String number = null;
                            // A null or malformed numero leaves the number null, using the same
                            // pattern as toTelUri; sortant defaults to false.
                            if (!object.isNull("numero")) {
                                String candidateNumber = object.optString("numero", "");
                                Pattern pattern = Pattern.compile("^\\+?[0-9]{2,20}$");
                                if (pattern.matcher(candidateNumber).matches()) {
                                    number = candidateNumber;
                                }
                            }
                            list.add(new PendingCall(id, status, title, number, object.optBoolean("sortant", false)));
                        }
                    }
                }
            }
        }
        int capacity = MapHelpers.mapCapacity(CollectionsKt.collectionSizeOrDefault(calls, 10));
        Map map = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        // With duplicate ids, the map keeps the last entry's value at the first entry's position,
        // while the list posted below still holds every entry.
        for (Object call : calls) {
            map.put(((PendingCall) call).id, call);
        }
        callsById = map;
        mainHandler.post(new DispatchRunnable(18, context, calls));
    }

    /**
     * Answers Telecom's request for a connection in either direction. It succeeds only when the
     * request carries a key that has a stored session. Otherwise the session for the key is
     * removed and a CANCELED failed connection is returned.
     */
    public static Connection createConnection(Context context, ConnectionRequest request, boolean incoming) {
        String key = consumeKey(request);
        CallSession session;
        if (key != null) {
            synchronized (lock) {
                session = (CallSession) connections.get(key);
            }
        } else {
            session = null;
        }
        // calls not announced by push must be known from the call list
        boolean needsKnownCall = key != null && !StringSearch.startsWith(key, "push:", false);
        // Here callsById is only consulted for keys without the push prefix.
        if (key != null && session != null && (!needsKnownCall || callsById.containsKey(key))) {
            // requireNonNull throws if the application context is null.
            FenleFenConnection connection = new FenleFenConnection(Objects.requireNonNull(context.getApplicationContext()), session.key);
            String title = session.displayName;
            String number = session.number;
            try {
                connection.setCallerDisplayName(title, TelecomManager.PRESENTATION_ALLOWED);
                Uri telUri = toTelUri(number);
                if (telUri != null) {
                    connection.setAddress(telUri, TelecomManager.PRESENTATION_ALLOWED);
                }
            } catch (Exception e) {
            }
            // Ringing or dialing is set first. A session whose state has already moved past SONNE
            // or NUMEROTATION, such as ATTENTE, then has that state applied to the connection.
            if (incoming) {
                connection.setRinging();
            } else {
                connection.setDialing();
            }
            // Linking the connection lets finishCall and onIncomingCall reach it through the
            // session.
            session.connection = connection;
            if (session.state != SessionState.SONNE && session.state != SessionState.NUMEROTATION) {
                connection.applyState(session.state);
            }
            Log.i("CallAppTelecom", "appel " + (incoming ? "entrant" : "sortant") + " suivi par le système");
            return connection;
        }
        // Unlike onConnectionFailed, the rejected key is not added to recentlyEnded, so it can be
        // announced again.
        if (key != null) {
            synchronized (lock) {
                connections.remove(key);
            }
        }
        return Connection.createFailedConnection(new DisconnectCause(DisconnectCause.CANCELED));
    }

    /**
     * Switches the call's audio output. From API 34 it picks the first endpoint in
     * connection.endpoints whose type maps to the route, and requests the change asynchronously;
     * with no match it does nothing. Earlier versions map the route ordinal to a CallAudioState
     * route instead. Any exception is logged rather than thrown.
     */
    public static void setAudioRoute(FenleFenConnection connection, AudioRoute route) {
        try {
            int audioRoute = CallAudioState.ROUTE_BLUETOOTH;
            if (Build.VERSION.SDK_INT >= 34) {
                CallEndpoint endpoint = null;
                for (Object candidate : connection.endpoints) {
                    AudioRoute candidateRoute = null;
                    // Endpoint types outside these four leave candidateRoute null, so they never
                    // match a non-null route.
                    switch (((CallEndpoint) candidate).getEndpointType()) {
                        case CallEndpoint.TYPE_EARPIECE:
                            candidateRoute = AudioRoute.ECOUTEUR;
                            break;
                        case CallEndpoint.TYPE_BLUETOOTH:
                            candidateRoute = AudioRoute.BLUETOOTH;
                            break;
                        case CallEndpoint.TYPE_WIRED_HEADSET:
                            candidateRoute = AudioRoute.CASQUE;
                            break;
                        case CallEndpoint.TYPE_SPEAKER:
                            candidateRoute = AudioRoute.HAUT_PARLEUR;
                            break;
                    }
                    if (candidateRoute == route) {
                        endpoint = (CallEndpoint) candidate;
                        break;
                    }
                }
                if (endpoint == null) {
                    return;
                }
                // The outcome is delivered to an AudioEndpointCallback run on the context's main
                // executor.
                connection.requestCallEndpointChange(endpoint, connection.context.getMainExecutor(), new AudioEndpointCallback(0));
                return;
            }
            // Ordinals 0 and 3 both map to wired-or-earpiece and 1 to speaker, while 2 keeps the
            // Bluetooth default set above.
            switch (route.ordinal()) {
                case 0:
                    audioRoute = CallAudioState.ROUTE_WIRED_OR_EARPIECE;
                    break;
                case 1:
                    audioRoute = CallAudioState.ROUTE_SPEAKER;
                    break;
                case 2:
                    break;
                case 3:
                    audioRoute = CallAudioState.ROUTE_WIRED_OR_EARPIECE;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            connection.setAudioRoute(audioRoute);
        } catch (Exception e) {
            Log.w("CallAppTelecom", "sortie audio par le système impossible (" + e.getClass().getSimpleName() + ")");
        }
    }
}
