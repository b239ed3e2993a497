/*
 * A self-managed Telecom connection for one app call: it maps the app's session states and end
 * reasons to Telecom states, forwards the system's answer, reject, disconnect and abort to
 * TelecomCallManager, and keeps the current and available audio routes. Routes arrive through the
 * endpoint callbacks on API 34 and up and through onCallAudioStateChanged below it, and each
 * update sends the call state to the page. The ended flag, once set by end, stops any later state
 * change. A system hold starts a once-a-second route check (DelayedTask) and, when phone state may
 * be read, a PhoneCallWatcher.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telecom.CallAudioState;
import android.telecom.CallEndpoint;
import android.telecom.Connection;
import android.telecom.DisconnectCause;
import android.telecom.TelecomManager;
import android.util.Log;

import com.fenlefen.phone.appels.push.ActionsAppel;
import com.fenlefen.phone.appels.push.ServiceSonnerie;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Ref;

public final class FenleFenConnection extends Connection {

    public final Context context;

    /**
     * The call's key; a key starting with "push:" marks a call that came by push, and onAnswer
     * strips that prefix before handing the key to the app.
     */
    public volatile String callKey;

    /**
     * Set by onHold; the DelayedTask route check keeps running only while this is true and the
     * call has not ended.
     */
    public volatile boolean heldBySystem;

    /**
     * Starts as the earpiece, with the earpiece and the speaker as the available routes, until the
     * system reports otherwise.
     */
    public volatile AudioRoute route;

    public volatile Set availableRoutes;

    /**
     * Once true, applyState and end return at once.
     */
    public volatile boolean ended;

    public volatile AudioRoute routeBeforeHold;

    /**
     * The last endpoint list the system gave through onAvailableCallEndpointsChanged.
     */
    public volatile List endpoints;

    public FenleFenConnection(Context context, String callKey) {
        this.context = context;
        this.callKey = callKey;
        AudioRoute earpiece = AudioRoute.ECOUTEUR;
        this.route = earpiece;
        this.availableRoutes = SetsKt.setOf(new AudioRoute[]{earpiece, AudioRoute.HAUT_PARLEUR});
        this.endpoints = CollectionsKt.emptyList();
        // Self-managed: the app draws its own call UI, and Telecom asks for it through
        // onShowIncomingCallUi.
        setConnectionProperties(Connection.PROPERTY_SELF_MANAGED);
        setConnectionCapabilities(Connection.CAPABILITY_HOLD | Connection.CAPABILITY_SUPPORT_HOLD | Connection.CAPABILITY_MUTE);
        setAudioModeIsVoip(true);
    }

    public final void applyState(SessionState callState) {
        if (this.ended) {
            return;
        }
        // SessionState ordinals map as 0 ringing, 1 dialing, 2 active, 3 on hold; any other
        // ordinal throws through Failures.unreachable.
        int ordinal = callState.ordinal();
        if (ordinal == 0) {
            setRinging();
        } else if (ordinal == 1) {
            setDialing();
        } else if (ordinal != 2) {
            if (ordinal == 3) {
                setOnHold();
            } else {
                Failures.unreachable();
            }
        } else {
            setActive();
        }
    }

    public final void end(DisconnectReason reason) {
        if (this.ended) {
            return;
        }
        // Set before the disconnect, so a repeated end or a late applyState does nothing even if
        // setDisconnected or destroy throws.
        this.ended = true;
        int ordinal = reason.ordinal();
        int cause;
        if (ordinal == 0) {
            cause = DisconnectCause.LOCAL;
        } else if (ordinal == 1) {
            cause = DisconnectCause.REMOTE;
        } else if (ordinal == 2) {
            cause = DisconnectCause.MISSED;
        } else if (ordinal == 3) {
            cause = DisconnectCause.REJECTED;
        } else if (ordinal == 4) {
            cause = DisconnectCause.CANCELED;
        } else {
            Failures.unreachable();
            return;
        }
        // A failure here is only logged; the connection stays marked as ended.
        try {
            setDisconnected(new DisconnectCause(cause));
            destroy();
        } catch (Exception e) {
            Log.w("DemoVoipTelecom", "fin de l'appel système : " + e.getClass().getSimpleName());
        }
    }

    @Override
    public final void onAbort() {
        TelecomCallManager.endCall(this.context, this, ActionKind.RACCROCHER);
    }

    @Override
    public final void onAnswer() {
        Context context = this.context;
        context.getClass();
        // Without a session known to TelecomCallManager, answering does nothing.
        CallSession session = TelecomCallManager.findCall(this);
        if (session != null) {
            SessionState callState = SessionState.ACTIF;
            session.state = callState;
            applyState(callState);
            CallActionListener callActionListener = ActionsAppel.actionListener;
            boolean hasListener = callActionListener != null;
            String key = this.callKey;
            key.getClass();
            // The mode comes from two tests: a "push:" key with a page listener gives
            // MONTRER_PUSH, push alone REPONDRE_PUSH, a listener alone MONTRER_APPEL, neither
            // DECROCHER_APPEL. For example "push:abc" with a listener gives MONTRER_PUSH and the
            // extra value "abc".
            boolean isPush = StringSearch.startsWith(key, "push:", false);
            String strippedKey = StringBlank.removePrefix(key, "push:");
            AnswerMode answerMode = AnswerMode.DECROCHER_APPEL;
            if (isPush && hasListener) {
                answerMode = AnswerMode.MONTRER_PUSH;
            } else if (isPush) {
                answerMode = AnswerMode.REPONDRE_PUSH;
            } else if (hasListener) {
                answerMode = AnswerMode.MONTRER_APPEL;
            }
            // The answer action goes straight to the page's listener when there is one, after the
            // ringing is cleared, so the ring stops before the page takes the call.
            HttpResponse actionRequest = hasListener ? CallRingController.createCallAction(ActionKind.REPONDRE, key) : null;
            if (actionRequest != null && callActionListener != null) {
                PushNotifier.clearRinging(context);
                callActionListener.onAction((String) actionRequest.first, (String) actionRequest.second);
            }
            Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launchIntentForPackage == null) {
                return;
            }
            // The flags bring the existing task and activity to the front rather than stacking a
            // new one.
            launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Ordinal 0 carries the key as "fenlefen.sonnerie"; ordinals 1, 2 and 3 use
            // "fenlefen.repondre", "fenlefen.appel" and "fenlefen.decrocher"; any other throws.
            int ordinal = answerMode.ordinal();
            if (ordinal != 0) {
                String extraKey = "fenlefen.decrocher";
                if (ordinal == 1) {
                    extraKey = "fenlefen.repondre";
                } else if (ordinal == 2) {
                    extraKey = "fenlefen.appel";
                } else if (ordinal != 3) {
                    Failures.unreachable();
                    return;
                }
                launchIntentForPackage.putExtra(extraKey, strippedKey);
            } else {
                launchIntentForPackage.putExtra("fenlefen.sonnerie", strippedKey);
            }
            // The proof from Authenticator goes with every launch of this kind.
            launchIntentForPackage.putExtra("fenlefen.preuve", Authenticator.INSTANCE.getProof(context)).getClass();
            try {
                context.startActivity(launchIntentForPackage);
            } catch (Exception e) {
                Log.w("DemoVoipTelecom", "application non ouverte après Répondre (" + e.getClass().getSimpleName() + ")");
            }
        }
    }

    @Override
    public final void onAvailableCallEndpointsChanged(List list) {
        list.getClass();
        this.endpoints = list;
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            int endpointType = ((CallEndpoint) it.next()).getEndpointType();
            // Endpoint types other than earpiece, Bluetooth, wired headset and speaker give null
            // and are left out.
            AudioRoute audioRoute = endpointType != CallEndpoint.TYPE_EARPIECE
                    ? endpointType != CallEndpoint.TYPE_BLUETOOTH
                    ? endpointType != CallEndpoint.TYPE_WIRED_HEADSET
                    ? endpointType != CallEndpoint.TYPE_SPEAKER ? null : AudioRoute.HAUT_PARLEUR
                    : AudioRoute.CASQUE : AudioRoute.BLUETOOTH : AudioRoute.ECOUTEUR;
            if (audioRoute != null) {
                arrayList.add(audioRoute);
            }
        }
        // The set merges duplicates, so two Bluetooth endpoints count as one route.
        this.availableRoutes = Lists.toSet(arrayList);
        TelecomCallManager.sendCallState(this);
    }

    @Override
    public final void onCallAudioStateChanged(CallAudioState callAudioState) {
        // Only below API 34; from 34 the endpoint callbacks carry the same information, and
        // handling both would report the routes twice.
        if (callAudioState == null || Build.VERSION.SDK_INT >= 34) {
            return;
        }
        AudioRoute bluetooth = AudioRoute.BLUETOOTH;
        AudioRoute headset = AudioRoute.CASQUE;
        AudioRoute speaker = AudioRoute.HAUT_PARLEUR;
        AudioRoute earpiece = AudioRoute.ECOUTEUR;
        int route = callAudioState.getRoute();
        // Any route other than Bluetooth, wired headset or speaker is taken as the earpiece.
        this.route = route != CallAudioState.ROUTE_BLUETOOTH ? route != CallAudioState.ROUTE_WIRED_HEADSET
                ? route != CallAudioState.ROUTE_SPEAKER ? earpiece : speaker : headset : bluetooth;
        // Each known route bit present in the supported mask becomes a route; a mask of
        // ROUTE_EARPIECE | ROUTE_SPEAKER gives {ECOUTEUR, HAUT_PARLEUR}.
        Iterable routeMasks = ArrayUtils.asList(new Integer[]{CallAudioState.ROUTE_EARPIECE, CallAudioState.ROUTE_BLUETOOTH,
                CallAudioState.ROUTE_WIRED_HEADSET, CallAudioState.ROUTE_SPEAKER});
        int supportedRouteMask = callAudioState.getSupportedRouteMask();
        ArrayList arrayList = new ArrayList();
        for (Object obj : routeMasks) {
            if ((((Number) obj).intValue() & supportedRouteMask) != 0) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            int mask = ((Number) it.next()).intValue();
            arrayList2.add(mask != CallAudioState.ROUTE_BLUETOOTH ? mask != CallAudioState.ROUTE_WIRED_HEADSET
                    ? mask != CallAudioState.ROUTE_SPEAKER ? earpiece : speaker : headset : bluetooth);
        }
        this.availableRoutes = Lists.toSet(arrayList2);
        TelecomCallManager.sendCallState(this);
    }

    @Override
    public final void onCallEndpointChanged(CallEndpoint callEndpoint) {
        callEndpoint.getClass();
        int endpointType = callEndpoint.getEndpointType();
        AudioRoute audioRoute = endpointType != CallEndpoint.TYPE_EARPIECE
                ? endpointType != CallEndpoint.TYPE_BLUETOOTH
                ? endpointType != CallEndpoint.TYPE_WIRED_HEADSET
                ? endpointType != CallEndpoint.TYPE_SPEAKER ? null : AudioRoute.HAUT_PARLEUR
                : AudioRoute.CASQUE : AudioRoute.BLUETOOTH : AudioRoute.ECOUTEUR;
        // An endpoint of unknown type keeps the previous route, but the state is still sent.
        if (audioRoute != null) {
            this.route = audioRoute;
        }
        TelecomCallManager.sendCallState(this);
    }

    @Override
    public final void onDisconnect() {
        TelecomCallManager.endCall(this.context, this, ActionKind.RACCROCHER);
    }

    @Override
    public final void onHold() {
        this.heldBySystem = true;
        // The route in use when the hold began is kept here.
        this.routeBeforeHold = this.route;
        Log.i("DemoVoipTelecom", "mis en attente par le système (sortie " + this.route + ")");
        TelecomCallManager.setHold(this, true);
        // The check starts after one second; its shared last value starts empty, so the first
        // check always sends the routes, and later ones only when the route and route set string
        // changes.
        Handler handler = new Handler(Looper.getMainLooper());
        Ref.ObjectRef holdRef = new Ref.ObjectRef();
        handler.postDelayed(new DelayedTask(this, holdRef, handler, 2), 1000L);
        Context context = this.context;
        Object systemService = context.getSystemService(Context.TELECOM_SERVICE);
        TelecomManager manager = systemService instanceof TelecomManager ? (TelecomManager) systemService : null;
        if (manager == null) {
            return;
        }
        // Without READ_PHONE_STATE the phone call cannot be followed, so no watcher starts and the
        // call has to be resumed by hand.
        if (AccountStore.checkPermission(context, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            Log.i("DemoVoipTelecom", "état des appels du téléphone non autorisé : reprise à la main");
            return;
        }
        Log.i("DemoVoipTelecom", "fin de l'appel du téléphone attendue");
        Handler watchHandler = new Handler(Looper.getMainLooper());
        Ref.ObjectRef firstRef = new Ref.ObjectRef();
        Ref.ObjectRef secondRef = new Ref.ObjectRef();
        Ref.BooleanRef flag = new Ref.BooleanRef();
        // The watcher runs on the main looper one second later with the Telecom manager and its
        // own shared refs and flag.
        watchHandler.postDelayed(new PhoneCallWatcher(this, secondRef, manager, flag, firstRef, watchHandler), 1000L);
    }

    @Override
    public final void onReject() {
        TelecomCallManager.endCall(this.context, this, ActionKind.REFUSER);
    }

    @Override
    public final void onShowIncomingCallUi() {
        Context context = this.context;
        context.getClass();
        CallSession session = TelecomCallManager.findCall(this);
        // The ring UI is needed only when the session is known and Telecom still sees the
        // connection ringing.
        boolean ringing = session != null && getState() == Connection.STATE_RINGING;
        // The app is in front, or a ring card holds the foreground (foregroundId): either way the
        // user already sees the call.
        boolean appInFront = ServiceSonnerie.appInFront;
        boolean ringCardShown = ServiceSonnerie.foregroundId != 0;
        if (!appInFront && !ringCardShown && ringing) {
            // A session listener shows the ring again itself; without one a new incoming call card
            // is scheduled, titled "Appel entrant", with the session's name or the same words when
            // there is no session.
            ChangeListener refresher = session != null ? session.listener : null;
            if (refresher != null) {
                refresher.get();
                return;
            }
            CallRingController.scheduleIncomingCall(context, this.callKey, "Appel entrant", session != null ? session.displayName : "Appel entrant");
        }
    }

    @Override
    public final void onUnhold() {
        // Unlike onHold, this starts no check; the checks stop on their own once heldBySystem is
        // false or the call has ended.
        TelecomCallManager.setHold(this, false);
    }

    /**
     * The reason code and the reply message below are ignored; each variant ends the call as a
     * plain reject.
     */
    @Override
    public final void onReject(int rejectReason) {
        onReject();
    }

    @Override
    public final void onReject(String replyMessage) {
        onReject();
    }

    /**
     * The video state is ignored; the call is answered as in onAnswer().
     */
    @Override
    public final void onAnswer(int videoState) {
        onAnswer();
    }
}
