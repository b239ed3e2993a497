/*
 * Posts the app's notifications for push messages and calls, and keeps the push token registered.
 * handleCallPush takes a call push and does one of three things: it cancels the ring, schedules a
 * ringing notification, or stores a missed call and notifies about it. The incoming-call
 * notifications are assembled by buildIncomingCall, which uses channels from createCallChannels
 * and intents from launchIntent and actionIntent. Token work runs on INSTANCE: ensureFirebase
 * starts Firebase from resources, syncToken and renewToken fetch the token, registerStationToken
 * and registerAccountToken post it, and updateStats rewrites the stored counters under the
 * object's lock. The same class also acts as many small strategy objects whose kind picks what
 * convert, create and get do, and as a logger that writes to the Android log.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.MediaCodecInfo;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.fenlefen.phone.appels.push.ActionsAppel;
import com.fenlefen.phone.appels.push.ServicePush;
import com.fenlefen.phone.appels.push.ServiceSonnerie;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Ref;
import kotlin.text.Charsets;
import kotlinx.coroutines.ExecutorsKt;

import org.json.JSONException;
import org.json.JSONObject;

// ============================================
// PUSH NOTIFIER - Notifications Push Firebase
// ============================================

public final class PushNotifier implements LogPrinter, ComponentCreator, RegistrarProcessor, LifecycleHook, EventSink,
        TaskContinuation, ValueConverter, CodecFilter, ValueSupplier {
    /**
     * Written only by showMessage, with SystemClock.elapsedRealtime, so it counts milliseconds
     * since boot rather than wall time. It is volatile so that readers on other threads see the
     * latest write.
     */
    public static volatile long lastMessageAt;
    /**
     * Set while a visio activity is being opened (the plug-in's visio command, the native visio's
     * fallback to the page) and cleared by the visio activity when it starts; read and written
     * under VISIO_LOCK.
     */
    public static boolean visioOpening;
    /**
     * Set when the page closes the visio before its activity shows, so the activity ends at once
     * when it starts; read and written under VISIO_LOCK.
     */
    public static boolean visioClosedEarly;
    /**
     * The lock around visioOpening and visioClosedEarly.
     */
    public static final Object VISIO_LOCK = new Object();
    /**
     * Shared instances fixed to kinds 1 to 8. Of these, only EXECUTOR_FACTORY (kind 2) makes
     * create look up the primary executor; every other kind takes the secondary one. None of kinds
     * 1 to 8 is 17, 18 or 22 to 24, so convert and get take their default branches for all of
     * them.
     */
    public static final PushNotifier BASE = new PushNotifier(1);
    public static final PushNotifier EXECUTOR_FACTORY = new PushNotifier(2);
    public static final PushNotifier CODEC_FILTER = new PushNotifier(3);
    public static final PushNotifier LOG_PRINTER = new PushNotifier(4);
    public static final PushNotifier TASK_HANDLER = new PushNotifier(5);
    /**
     * An Android vibration pattern starting with a delay: wait 0 ms, vibrate 800, pause 600,
     * vibrate 800, pause 600. Both ringing channels and every incoming-call notification use it.
     */
    public static final long[] VIBRATION_PATTERN = {0L, 800L, 600L, 800L, 600L};
    /**
     * The app's push object: the token methods run on it, and updateStats and ensureFirebase lock
     * it.
     */
    public static final PushNotifier INSTANCE = new PushNotifier(6);
    public static final PushNotifier SCHEDULE_PROVIDER = new PushNotifier(7);
    public static final PushNotifier REGISTRAR = new PushNotifier(8);

    // Sélectionne le comportement des méthodes partagées (convert, create, get)
    public final int kind;

    /**
     * Neither node is kept. The kind is fixed at 16, which reaches only the default branches of
     * convert, create and get.
     */
    public PushNotifier(Node first, Node second) {
        kind = 16;
    }

    /**
     * Returns before doing anything when NotificationGate reports notifications turned off for the
     * app. Every message uses the same fixed id, so a new message replaces the one already shown
     * instead of stacking.
     */
    public static void showMessageNotification(Context context, String title, String text, PendingIntent contentIntent,
            boolean onlyAlertOnce) {
        CallNotifier poster = new CallNotifier(context);
        if (!NotificationGate.isEnabled(poster.manager)) {
            return;
        }
        // Re-creating an existing channel only refreshes its name and description on Android. When
        // the system service is null, the channel step is skipped but posting is still attempted.
        NotificationManager systemService = context.getSystemService(NotificationManager.class);
        if (systemService != null) {
            NotificationChannel channel = new NotificationChannel("fenlefen.messages", "Messages des coll\u00e8gues", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Un coll\u00e8gue vous a \u00e9crit.");
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            systemService.createNotificationChannel(channel);
        }
        NotificationBuilder builder = new NotificationBuilder(context, "fenlefen.messages");
        builder.notification.icon = R.drawable.ic_notification;
        builder.contentTitle = NotificationBuilder.limitText(title);
        builder.contentText = NotificationBuilder.limitText(text);
        builder.category = "msg";
        NotificationBuilders.applyDefaults(builder, context, "fenlefen.messages", CallState.MESSAGE, "msg");
        builder.groupKey = "fenlefen.groupe.messages";
        // The message stays in the shade after it is tapped.
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, false);
        // With onlyAlertOnce, replacing a message that is already shown under the same id makes no
        // new sound or vibration.
        builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, onlyAlertOnce);
        if (contentIntent != null) {
            builder.contentIntent = contentIntent;
        }
        Notification notification = builder.build();
        // A SecurityException from posting is dropped, so callers never fail here.
        try {
            poster.show(1276772353, notification);
        } catch (SecurityException e) {}
    }

    public static PendingIntent actionIntent(Context context, int requestCode, String action, String value) {
        // The intent cannot be altered by the receiver, and a reused request code updates its
        // extras.
        return PendingIntent.getBroadcast(context, requestCode,
                new Intent(context, ActionsAppel.class).setAction(action).putExtra("fenlefen.valeur", value),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Returns the trimmed resource text, or an empty string when the lookup throws. ensureFirebase
     * tests these results by length to see whether a value is configured.
     */
    public static String readString(Context context, int resId) {
        try {
            String string = context.getString(resId);
            return Strings.trim(string).toString();
        } catch (Exception e) {
            return "";
        }
    }

    // Traite un push d'appel : annulation, sonnerie entrante ou appel manqué
    public static void handleCallPush(ServicePush push, CallPush callPush, RingDetails caller) throws JSONException {
        // Read once at entry and used as the time of any missed call stored below.
        long currentTimeMillis = System.currentTimeMillis();
        CallNotifier poster = new CallNotifier(push);
        // Masking the sign bit keeps the id non-negative; for example, a hashCode of -5 becomes
        // 2147483643. pushCallNotification derives its request code the same way, so cancel and
        // stopRingingFor hit the notification that was scheduled for this call.
        int notificationId = callPush.callId.hashCode() & 0x7fffffff;
        CallStatus state = callPush.state;
        // A cancelled call ends its telecom call, stops the ring and removes the notification. It
        // is not stored as missed.
        if (state == CallStatus.ANNULE) {
            TelecomCallManager.postDisconnect(callPush.callId, DisconnectReason.ANNULE);
            CallRingController.stopRingingFor(push, notificationId);
            poster.cancel(notificationId);
            return;
        }
        String identifiedName;
        if (caller != null) {
            identifiedName = caller.identifiedName;
        } else {
            identifiedName = null;
        }
        String origin;
        // An origin label is added only when the caller has an identified name. The source is
        // trimmed and lowercased with Locale.ROOT, then compared with two fixed names, each of
        // which gives its own label. Any other source gives "Identifié par le standard".
        if (identifiedName != null && !Strings.isBlank(identifiedName)) {
            String source;
            String rawSource;
            String trimmed;
            if (caller != null && (rawSource = caller.sourceName) != null
                    && (trimmed = Strings.trim(rawSource).toString()) != null) {
                source = trimmed.toLowerCase(Locale.ROOT);
            } else {
                source = null;
            }
            origin = CallRingController.areEqual(source, "doctolib") ? "Patient Doctolib"
                    : CallRingController.areEqual(source, "courtevia") ? "Client Courtevia" : "Identifi\u00e9 par le standard";
        } else {
            origin = null;
        }
        String detail;
        if (caller == null || (detail = caller.motif) == null || Strings.isBlank(detail)) {
            detail = null;
        }
        String recipient;
        if (caller != null && caller.advisor != null && !Strings.isBlank(caller.advisor)) {
            recipient = "pour ".concat(caller.advisor);
        } else {
            recipient = null;
        }
        String agency;
        if (caller != null && caller.agency != null && !Strings.isBlank(caller.agency)) {
            agency = "agence de ".concat(caller.agency);
        } else {
            agency = null;
        }
        // Joins the non-null parts with " · ". For example, origin "Identifié par le standard"
        // plus recipient "pour Marie" gives "Identifié par le standard · pour Marie". When every
        // part is null the result is empty, which the branches below test.
        String subtitle = Lists.joinToString(ArrayUtils.nonNullList(new String[]{origin, detail, recipient, agency}),
                " \u00b7 ", null, null, null, 62);
        // These branches follow the declaration order of CallStatus. Reordering its constants
        // changes which texts are shown.
        int ordinal = state.ordinal();
        NotificationContent texts;
        // Ordinal 0 without a caller record gets placeholder texts. With a record, describeCall
        // gives the title and the subtitle is the body, or "Appel entrant" when the subtitle is
        // empty.
        if (ordinal == 0) {
            if (caller == null) {
                texts = new NotificationContent("Appel entrant\u2026", "Ouverture de l'appel\u2026");
            } else {
                String title = CallTextUtils.describeCall(caller);
                String body = subtitle.length() == 0 ? "Appel entrant" : subtitle;
                texts = new NotificationContent(title, body);
            }
        } else if (ordinal == 1) {
            // The missed-call title gets " : " and the caller description appended only when a
            // caller record exists.
            String title = "Appel manqu\u00e9".concat(caller != null ? " : ".concat(CallTextUtils.describeCall(caller)) : "");
            if (subtitle.length() == 0) {
                String colleagueName;
                if (caller != null) {
                    colleagueName = caller.callerPosition;
                } else {
                    colleagueName = null;
                }
                // These fallback subtitles are used only when no origin, motif, advisor or agency
                // was found. A caller position means the call came from a colleague.
                if (colleagueName != null && !Strings.isBlank(colleagueName)) {
                    subtitle = "Appel d'un coll\u00e8gue, non d\u00e9croch\u00e9 sur ce poste.";
                } else {
                    subtitle = "Non d\u00e9croch\u00e9 sur ce poste. Le d\u00e9tail est dans R\u00e9cents.";
                }
            }
            texts = new NotificationContent(title, subtitle);
        } else if (ordinal == 2) {
            // Ordinal 2 gets empty texts. Only the missed-call branch below can show them.
            texts = new NotificationContent("", "");
        } else {
            Failures.unreachable();
            return;
        }
        // Since cancelled calls returned earlier, every state other than ENTRANT goes to the
        // missed-call branch.
        if (callPush.state == CallStatus.ENTRANT) {
            String callId = callPush.callId;
            long expiresAt = callPush.expiresAt;
            // Sans fiche appelant, la session en cours se charge de la retrouver
            boolean callerMissing = caller == null;
            int ringId = callId.hashCode() & 0x7fffffff;
            // Only two cases act here: no caller record was supplied, or the ring service is
            // already in the foreground under this call's id. For any other push, this branch does
            // nothing.
            if (callerMissing || ServiceSonnerie.foregroundId == ringId) {
                // While the app listens and is in the foreground or already rings a station call,
                // nothing new is posted. The app is only told about the call id when no caller
                // record was supplied.
                if (ServiceSonnerie.listener != null && (ServiceSonnerie.appInFront || ServiceSonnerie.stationRinging)) {
                    // When the app is listening and in front or already ringing a station call,
                    // only a call with a missing caller record reaches the session, and handling
                    // stops there.
                    if (callerMissing) {
                        CallEventListener session = ServiceSonnerie.listener;
                        if (session != null) {
                            session.onCallEvent(callId);
                            return;
                        }
                    }
                } else {
                    // The notification gate only adds a log line here; the ring is scheduled
                    // either way. expiresAt is in seconds, so it is multiplied by 1000 to get
                    // epoch milliseconds.
                    if (!NotificationGate.isEnabled(new CallNotifier(push).manager)) {
                        Log.i("AppelsSonnerie", "notifications coup\u00e9es : pas de notification d'appel");
                    }
                    CallRingController.scheduleRing(push, ringId, pushCallNotification(push, callId, texts, expiresAt),
                            1000L * expiresAt);
                    String title = texts.title;
                    RingRefresher refresher = new RingRefresher(push, ringId, callId, texts, expiresAt);
                    Context applicationContext = push.getApplicationContext();
                    // The task runs on the main handler with the application context, so it does
                    // not hold on to the service.
                    TelecomCallManager.mainHandler.post(new ContextTask(applicationContext, callId, title, refresher, 2));
                    if (callerMissing) {
                        CallEventListener session = ServiceSonnerie.listener;
                        if (session != null) {
                            session.onCallEvent(callId);
                        }
                    }
                }
            }
        } else {
            // A missed call ends its telecom call and stops the ring for the same id, just as a
            // cancellation does.
            TelecomCallManager.postDisconnect(callPush.callId, DisconnectReason.MANQUE);
            CallRingController.stopRingingFor(push, notificationId);
            MissedCalls store = MissedCalls.INSTANCE;
            String callId = callPush.callId;
            String number;
            if (caller != null) {
                number = Strings.trim(caller.caller).toString();
                if (number != null && number.length() > 0 && !CallTextUtils.isAnonymousNumber(number)) {
                    // A number is kept only if it matches an optional "+" followed by 2 to 20
                    // digits, "*" or "#". For example, "+33612345678" passes, while "06 12" fails
                    // on the space and is stored as null. Anonymous numbers are dropped before
                    // this test.
                    Pattern pattern = Pattern.compile("^\\+?[0-9*#]{2,20}$");
                    if (!pattern.matcher(number).matches()) {
                        number = null;
                    }
                } else {
                    number = null;
                }
            } else {
                number = null;
            }
            // Libellé : nom identifié, puis contact, puis collègue, sinon appel masqué
            String label;
            // "Appel masqué" is used only when no name of any kind was found and the call is
            // flagged anonymous or its number reads as anonymous.
            if (caller != null && caller.identifiedName != null && !Strings.isBlank(caller.identifiedName)) {
                label = caller.identifiedName;
            } else if (caller != null && caller.name != null && !Strings.isBlank(caller.name)) {
                label = caller.name;
            } else if (caller != null && caller.callerPosition != null && !Strings.isBlank(caller.callerPosition)) {
                label = caller.callerPosition;
            } else if (caller != null && (caller.anonymous || CallTextUtils.isAnonymousNumber(caller.caller))) {
                label = "Appel masqu\u00e9";
            } else {
                label = null;
            }
            MissedCall missed = new MissedCall(callId, number, label, currentTimeMillis);
            // Locking the shared store object makes the read, append and write of the list one
            // step, so two pushes cannot drop each other's entry. commit writes synchronously
            // before the lock is released.
            synchronized (store) {
                SharedPreferences sharedPreferences = push.getSharedPreferences("manques-push", 0);
                sharedPreferences.edit()
                        .putString("liste", MissedCalls.appendEntry(sharedPreferences.getString("liste", null), missed))
                        .commit();
            }
            // The missed call has already been stored at this point; only the notification depends
            // on the gate.
            if (NotificationGate.isEnabled(poster.manager)) {
                // The channel is created before the builder names it, because a notification on a
                // channel that does not exist is not shown.
                createCallChannels(push);
                NotificationBuilder builder = new NotificationBuilder(push, "fenlefen.appels.manques");
                builder.notification.icon = R.drawable.ic_notification;
                builder.contentTitle = NotificationBuilder.limitText(texts.title);
                builder.contentText = NotificationBuilder.limitText(texts.text);
                builder.category = "missed_call";
                builder.priority = Notification.PRIORITY_DEFAULT;
                builder.groupKey = "fenlefen.groupe.manques";
                NotificationBuilders.applyDefaults(builder, push, "fenlefen.appels.manques", CallState.MANQUE,
                        "missed_call");
                // Unlike the ringing notification, this one is removed when tapped.
                builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                // No key or value is passed, so the intent only opens the app, with no extra and
                // no proof. The request code equals the notification id, so each call keeps its
                // own intent.
                PendingIntent intent = launchIntent(push, notificationId, null, null);
                if (intent != null) {
                    builder.contentIntent = intent;
                }
                Notification notification = builder.build();
                try {
                    poster.show(notificationId, notification);
                } catch (SecurityException e) {}
            }
        }
    }

    /**
     * A sender name gives "De <name>". Otherwise the alternate flag chooses between two shared
     * notices.
     */
    public static void showMessage(ServicePush push, String messageId, String senderName, boolean alternate) {
        NotificationContent texts;
        if (senderName != null) {
            texts = new NotificationContent("Nouveau message", "De ".concat(senderName));
        } else if (alternate) {
            texts = CallTextUtils.messageNotice;
        } else {
            texts = CallTextUtils.newMessageNotice;
        }
        showMessageNotification(push, texts.title, texts.text,
                launchIntent(push, 1276772353, "fenlefen.message", messageId), false);
        // Updated even when the gate stopped the notification from being posted.
        lastMessageAt = SystemClock.elapsedRealtime();
    }

    // Canaux d'appel : sonnerie, heures calmes (vibration seule) et appels manqués
    public static void createCallChannels(Context context) {
        // Re-running this each time is harmless. Android keeps the sound and vibration that a
        // channel had when it was first created, so changes to those settings here do not reach
        // existing installs.
        NotificationManager systemService = context.getSystemService(NotificationManager.class);
        if (systemService == null) {
            return;
        }
        try {
            // Removes any channel under this id; a failure to do so is ignored.
            systemService.deleteNotificationChannel("fenlefen.appels.entrants");
        } catch (Exception e) {}
        NotificationChannel channel = new NotificationChannel("fenlefen.appels.sonnerie", "Appels entrants", NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription("Un appel arrive pour votre poste.");
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        // The ringtone is played with ringtone usage, so it follows the ringer volume rather than
        // the notification volume.
        channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE),
                new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
        channel.enableVibration(true);
        long[] pattern = VIBRATION_PATTERN;
        channel.setVibrationPattern(pattern);
        channel.setBypassDnd(false);
        systemService.createNotificationChannel(channel);
        // Same settings as the ringing channel, but with no sound, so only the vibration pattern
        // alerts.
        NotificationChannel quietChannel = new NotificationChannel("fenlefen.appels.sonnerie.calme",
                "Appels entrants (heures calmes)", NotificationManager.IMPORTANCE_HIGH);
        quietChannel.setDescription("Un appel arrive pendant vos heures calmes : vibration seule, sans sonnerie.");
        quietChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        quietChannel.setSound(null, null);
        quietChannel.enableVibration(true);
        quietChannel.setVibrationPattern(pattern);
        quietChannel.setBypassDnd(false);
        systemService.createNotificationChannel(quietChannel);
        NotificationChannel missedChannel = new NotificationChannel("fenlefen.appels.manques", "Appels manqu\u00e9s", NotificationManager.IMPORTANCE_DEFAULT);
        missedChannel.setDescription("Un appel a sonn\u00e9 sur votre poste sans \u00eatre d\u00e9croch\u00e9.");
        missedChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        systemService.createNotificationChannel(missedChannel);
    }

    // Confie le jeton au compte, sauf s'il l'a déjà pour ce compte
    public static void registerAccountToken(Context context, String token) {
        AccountSession account = AccountStore.readAccount(context);
        String saved = context.getSharedPreferences("push", 0).getString("jetonCompte", null);
        if (account != null && account.push && !Strings.isBlank(token)
                && !TokenKeys.forAccount(account, token).equals(saved)) {
            // Stays 0 when the request throws, which the log line reports as a failure.
            int status = 0;
            try {
                String body = new JSONObject().put("jeton", token).put("plateforme", "android").toString();
                status = ((Number) MissedCallNotifier.sendRequest(context, account, "POST", "/comptes/v2/jeton-push", body).first)
                        .intValue();
            } catch (Exception e) {}
            Log.i("AppelsPush",
                    status == 200 ? "jeton de notification confi\u00e9 au compte"
                    : "jeton NON confi\u00e9 au compte (statut " + status + ")");
            // The key is saved only on a 200 status, so a failed post is retried on the next call.
            if (status == 200) {
                String key = TokenKeys.forAccount(account, token);
                context.getSharedPreferences("push", 0).edit().putString("jetonCompte", key).commit();
            }
        }
    }

    /**
     * The quiet flag or active quiet hours choose the vibration-only channel; otherwise the
     * ringing channel is used. Without an answer intent, the notification gets a plain decline
     * action instead of the call style.
     */
    public static NotificationBuilder buildIncomingCall(Context context, NotificationContent texts,
            PendingIntent contentIntent, PendingIntent answerIntent, PendingIntent declineIntent, boolean quiet) {
        String quietChannel = "fenlefen.appels.sonnerie.calme";
        NotificationBuilder builder = new NotificationBuilder(context,
                !quiet && !QuietHours.isActive(context) ? "fenlefen.appels.sonnerie" : "fenlefen.appels.sonnerie.calme");
        Notification notification = builder.notification;
        notification.icon = R.drawable.ic_notification;
        builder.contentTitle = NotificationBuilder.limitText(texts.title);
        builder.contentText = NotificationBuilder.limitText(texts.text);
        builder.category = "call";
        builder.priority = Notification.PRIORITY_MAX;
        builder.groupKey = "fenlefen.groupe.appel";
        notification.vibrate = VIBRATION_PATTERN;
        // Re-posting the same call under the same id, for example to refresh it, does not ring
        // again.
        builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, false);
        // An ongoing notification cannot be swiped away, so the call stays visible until it is
        // cancelled.
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        if (contentIntent != null) {
            builder.contentIntent = contentIntent;
            // The content intent is also used as the full-screen intent, which lets the call open
            // over a locked screen where the system allows it.
            builder.fullScreenIntent = contentIntent;
            builder.setFlag(Notification.FLAG_HIGH_PRIORITY, true);
        }
        String channelId = !quiet && !QuietHours.isActive(context) ? "fenlefen.appels.sonnerie" : quietChannel;
        CallState incoming = CallState.APPEL_ENTRANT;
        // Version publique affichée sur l'écran verrouillé
        NotificationBuilder publicBuilder = NotificationBuilders.createBuilder(context, channelId, incoming, "call");
        publicBuilder.priority = Notification.PRIORITY_MAX;
        publicBuilder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        // The call style shows answer and decline buttons. The full version names the caller and
        // is marked important; the public version is not.
        if (answerIntent != null) {
            String name = texts.title;
            CallParty party = new CallParty();
            party.name = name;
            party.icon = null;
            party.uri = null;
            party.key = null;
            party.bot = false;
            party.important = true;
            builder.setStyle(IncomingCallStyle.incoming(party, declineIntent, answerIntent));
            String label = NotificationBuilders.describe(incoming).label;
            CallParty publicParty = new CallParty();
            publicParty.name = label;
            publicParty.icon = null;
            publicParty.uri = null;
            publicParty.key = null;
            publicParty.bot = false;
            publicParty.important = false;
            publicBuilder.setStyle(IncomingCallStyle.incoming(publicParty, declineIntent, answerIntent));
        } else {
            builder.addAction(0, "Refuser", declineIntent);
            publicBuilder.addAction(0, "Refuser", declineIntent);
        }
        builder.visibility = Notification.VISIBILITY_PRIVATE;
        builder.publicVersion = publicBuilder.build();
        return builder;
    }

    /**
     * Each pair of characters becomes one byte, high digit first. For example, "1f" becomes 1 << 4
     * plus 15, which is 31. A string of odd length is refused through Failures.illegalArgument.
     */
    public static Bytes fromHex(String hex) {
        if (hex.length() % 2 == 0) {
            int size = hex.length() / 2;
            byte[] bytes = new byte[size];
            for (int index = 0; index < size; index++) {
                int offset = index * 2;
                int high = Hex.digitValue(hex.charAt(offset)) << 4;
                bytes[index] = (byte) (Hex.digitValue(hex.charAt(offset + 1)) + high);
            }
            return new Bytes(bytes);
        }
        Failures.illegalArgument("Unexpected hex string: ".concat(hex));
        return null;
    }

    // Arrête la sonnerie et retire les notifications d'appel encore affichées
    public static void clearRinging(Context context) {
        // Only notifications on the two ringing channels are removed; missed-call and message
        // notifications stay. Any failure while listing or cancelling is ignored.
        CallRingController.stopRinging(context);
        NotificationManager systemService = context.getSystemService(NotificationManager.class);
        if (systemService != null) {
            try {
                StatusBarNotification[] activeNotifications = systemService.getActiveNotifications();
                for (StatusBarNotification notification : activeNotifications) {
                    if (CallRingController.areEqual(notification.getNotification().getChannelId(), "fenlefen.appels.sonnerie")
                            || CallRingController.areEqual(notification.getNotification().getChannelId(),
                                    "fenlefen.appels.sonnerie.calme")) {
                        systemService.cancel(notification.getId());
                    }
                }
            } catch (Exception e) {}
        }
    }

    /**
     * The source text is kept on the result next to its UTF-8 bytes.
     */
    public static Bytes encodeUtf8(String text) {
        Bytes bytes = new Bytes(text.getBytes(Charsets.UTF_8));
        bytes.text = text;
        return bytes;
    }

    /**
     * The content, answer and decline intents use request codes that differ in their last two
     * bits: if the base is 100, they are 100, 101 and 102. This keeps them from overwriting each
     * other.
     */
    public static Notification accountCallNotification(Context context, AccountCall call, NotificationContent texts,
            boolean quiet) {
        long currentTimeMillis = System.currentTimeMillis();
        createCallChannels(context);
        String callId = call.callId;
        int requestCode = CallJsonCodec.idUtilisateur(callId);
        NotificationBuilder builder = buildIncomingCall(context, texts,
                launchIntent(context, requestCode, "fenlefen.compte_appel", callId),
                launchIntent(context, requestCode ^ 1, "fenlefen.compte_accepter", callId),
                actionIntent(context, requestCode ^ 2, "fenlefen.compte.refuser", callId), quiet);
        // expiresAt is in seconds. The remaining time in milliseconds is passed to
        // CallUtils.clampLongRange with bounds of 1 000 and 120 000 ms.
        builder.timeoutAfter = CallUtils.clampLongRange(call.expiresAt * 1000L - currentTimeMillis, 1000L, 120000L);
        Notification notification = builder.build();
        // The insistent flag repeats the sound until the notification is cancelled or opened, so
        // it is skipped for quiet calls.
        if (!quiet) {
            notification.flags |= Notification.FLAG_INSISTENT;
        }
        return notification;
    }

    /**
     * The request codes are fixed, so only one set of station-call intents exists at a time, and
     * FLAG_UPDATE_CURRENT points them at the latest call id.
     */
    public static Notification stationCallNotification(Context context, String callId, String title, String text) {
        createCallChannels(context);
        PendingIntent contentIntent = launchIntent(context, 1276772355, "fenlefen.appel", callId);
        PendingIntent answerIntent = launchIntent(context, 1276772354, "fenlefen.decrocher", callId);
        return buildIncomingCall(context, new NotificationContent(title, text), contentIntent, answerIntent,
                actionIntent(context, 1276772353, "fenlefen.appel.refuser", callId), false).build();
    }

    /**
     * The request code equals the notification id handleCallPush computes for the same call. The
     * answer and decline intents use that code with its last bit or second-to-last bit flipped.
     */
    public static Notification pushCallNotification(ServicePush push, String callId, NotificationContent texts,
            long expiresAt) {
        long currentTimeMillis = System.currentTimeMillis();
        createCallChannels(push);
        int requestCode = callId.hashCode() & 0x7fffffff;
        NotificationBuilder builder = buildIncomingCall(push, texts,
                launchIntent(push, requestCode, "fenlefen.sonnerie", callId),
                launchIntent(push, requestCode ^ 1, "fenlefen.repondre", callId),
                actionIntent(push, requestCode ^ 2, "fenlefen.appel.refuser_push", callId), false);
        long remaining = expiresAt * 1000L - currentTimeMillis;
        // The timeout is at least 1 s but has no upper limit. For example, an expiry 45 s away
        // gives 45 000 ms, and one already past gives 1 000 ms.
        builder.timeoutAfter = remaining >= 1000L ? remaining : 1000L;
        return builder.build();
    }

    /**
     * Missing keys read as 0, and "dernierInvalide" reads as an empty string, so a fresh install
     * gets zeroed statistics.
     */
    public static PushTokenStats readStats(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("fenlefen_jeton_push", 0);
        String lastInvalid;
        return new PushTokenStats(sharedPreferences.getLong("enregistreLe", 0L),
                sharedPreferences.getLong("dernierPush", 0L), sharedPreferences.getInt("sonneriesSansPush", 0),
                sharedPreferences.getLong("renouveleLe", 0L),
                (lastInvalid = sharedPreferences.getString("dernierInvalide", "")) != null ? lastInvalid : "",
                sharedPreferences.getLong("signalLe", 0L));
    }

    /**
     * Copies the whole array, so later changes to the caller's array do not reach the result.
     */
    public static Bytes copyOf(byte[] bytes) {
        int length = bytes.length;
        Helpers.checkBounds(bytes.length, 0L, length);
        return new Bytes(ArrayUtils.copyRange(bytes, length));
    }

    // Intent d'ouverture de l'application, avec la preuve de lancement jointe à l'extra
    public static PendingIntent launchIntent(Context context, int requestCode, String key, String value) {
        // Returns null when the package has no launcher activity. Callers then leave the content
        // intent unset.
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntentForPackage == null) {
            return null;
        }
        // A running instance is brought forward instead of stacking a new one.
        launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (key != null && value != null) {
            launchIntentForPackage.putExtra(key, value);
            // The proof is attached only when a key and value are given.
            launchIntentForPackage.putExtra("fenlefen.preuve", Authenticator.INSTANCE.getProof(context));
        }
        return PendingIntent.getActivity(context, requestCode, launchIntentForPackage,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Each named component is rebuilt with a TracingFactory wrapping it, keeping its other fields.
     * Unnamed components pass through unchanged, and the order is preserved.
     */
    public List processRegistrar(ComponentRegistrar registrar) {
        ArrayList list = new ArrayList<>();
        for (RegisteredComponent component : (List<RegisteredComponent>) registrar.getComponents()) {
            String name = component.name;
            if (name != null) {
                TracingFactory factory = new TracingFactory(0, name, component);
                component = new RegisteredComponent(name, component.interfaces, component.dependencies,
                        component.instantiation, component.kind, factory, component.events);
            }
            list.add(component);
        }
        return list;
    }

    /**
     * Does nothing unless Firebase is ready and a station push configuration is stored.
     * TokenRefresh handles the fetched token.
     */
    public void renewToken(Context context, String reason) {
        if (ensureFirebase(context)) {
            StationCredentials station = AccountStore.loadPushConfig(context);
            if (station != null) {
                FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                Log.i("AppelsPush", "jeton de notification renouvel\u00e9 (" + reason + ")");
                messaging.getToken().addListener(new TokenRefresh(messaging, station, context, 3));
            }
        }
    }

    @Override
    public boolean isSupported(MediaCodecInfo info) {
        return livekit.org.webrtc.MediaCodecUtils.isHardwareAccelerated(info);
    }

    @Override
    public void update(float[] values, int index) {}

    /**
     * Kind 17 maps the number to a WireStatus, and every other kind maps it to a WireKind. Both
     * fall back to UNRECOGNIZED when the number has no constant. The value must be an Integer, or
     * the cast throws.
     */
    @Override
    public Object convert(Object value) {
        int kind = this.kind;
        WireKind fallback = WireKind.UNRECOGNIZED;
        switch (kind) {
            case 17:
                {
                    WireStatus status = WireStatus.forNumber((Integer) value);
                    return status == null ? WireStatus.UNRECOGNIZED : status;
                }
            case 18:
                {
                    WireKind found = WireKind.forNumber((Integer) value);
                    return found != null ? found : fallback;
                }
            default:
                {
                    WireKind found = WireKind.forNumber((Integer) value);
                    return found != null ? found : fallback;
                }
        }
    }

    @Override
    public void onEvent(Event event) {}

    // Écrit dans le journal Android sous le nom de la classe appelante, par tranches de 4000 caractères
    @Override
    public void log(LogLevel level, Throwable error, String message) {
        StackFilter filter = Logging.filter;
        int ordinal = level.ordinal();
        int start = 0;
        int priority = 6;
        switch (ordinal) {
            case 0:
                priority = 2;
                break;
            case 1:
                priority = 3;
                break;
            case 2:
                priority = 4;
                break;
            case 3:
                priority = 5;
                break;
            case 4:
            case 5:
                break;
            case 6:
                priority = 0;
                break;
            default:
                Failures.unreachable();
                return;
        }
        // The tag comes from the first stack frame whose class is not in the filter's ignored set,
        // so frames from the logger itself are skipped. If every frame is ignored,
        // NoSuchElementException is thrown.
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        for (StackTraceElement element : stackTrace) {
            if (!filter.ignoredClasses.contains(element.getClassName())) {
                String className = element.getClassName();
                // The simple class name is cut after its last dot, and any match of the
                // anonymousSuffix pattern is removed from it.
                String tag = Strings.substringAfterLast(className, '.');
                Matcher matcher = StackFilter.anonymousSuffix.matcher(tag);
                if (matcher.find()) {
                    tag = matcher.replaceAll("");
                }
                // An empty message with no error logs nothing. An empty message with an error logs
                // the stack trace alone.
                if (message.length() == 0) {
                    if (error == null) {
                        return;
                    }
                    StringWriter writer = new StringWriter(256);
                    PrintWriter printWriter = new PrintWriter(writer, false);
                    error.printStackTrace(printWriter);
                    printWriter.flush();
                    message = writer.toString();
                } else if (error != null) {
                    StringBuilder builder = new StringBuilder(message).append('\n');
                    StringWriter writer = new StringWriter(256);
                    PrintWriter printWriter = new PrintWriter(writer, false);
                    error.printStackTrace(printWriter);
                    printWriter.flush();
                    String trace = writer.toString();
                    message = builder.append(trace).toString();
                }
                // Messages under 4000 characters are written with a single call.
                if (message.length() < 4000) {
                    Log.println(priority, tag, message);
                    return;
                }
                // Longer messages are split at newlines, and the newline itself is skipped by
                // start = end + 1. A line longer than 4000 characters is cut into 4000-character
                // pieces. For example, a single 5000-character line is written as characters 0 to
                // 4000, then 4000 to 5000.
                int length = message.length();
                while (start < length) {
                    int lineEnd = Strings.indexOf(message, '\n', start, 4);
                    if (lineEnd == -1) {
                        lineEnd = length;
                    }
                    while (true) {
                        int end = start + 4000;
                        if (lineEnd <= end) {
                            end = lineEnd;
                        }
                        Log.println(priority, tag, message.substring(start, end));
                        if (end >= lineEnd) {
                            start = end + 1;
                            break;
                        }
                        start = end;
                    }
                }
                return;
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    /**
     * The executor found under the qualifier is wrapped as a coroutine dispatcher. Only kind 2
     * uses the primary qualifier.
     */
    @Override
    public Object create(ComponentLookup container) {
        switch (kind) {
            case 2:
                {
                    Object found = container.lookup(new QualifiedKey(PrimaryExecutorQualifier.class, Executor.class));
                    Executor executor = (Executor) found;
                    return ExecutorsKt.from(executor);
                }
            default:
                {
                    Object found = container.lookup(new QualifiedKey(SecondaryExecutorQualifier.class, Executor.class));
                    Executor executor = (Executor) found;
                    return ExecutorsKt.from(executor);
                }
        }
    }

    /**
     * Kinds 22 to 24 return null. Every other kind builds an UploadSchedule on the system clock
     * with three policies: DEFAULT (30 000 ms and one day), HIGHEST (1 000 ms and one day) and
     * VERY_LOW (one day twice, only while the device is idle).
     */
    @Override
    public Object get() {
        int kind = this.kind;
        UploadSchedule schedule = null;
        switch (kind) {
            case 22:
            case 23:
            case 24:
                break;
            default:
                {
                    SystemClockSource clock = new SystemClockSource();
                    HashMap map = new HashMap<>();
                    Set set = Collections.EMPTY_SET;
                    if (set != null) {
                        PriorityPolicy defaultPolicy = new PriorityPolicy(30000L, 86400000L, set);
                        map.put(UploadPriority.DEFAULT, defaultPolicy);
                        if (set != null) {
                            PriorityPolicy highestPolicy = new PriorityPolicy(1000L, 86400000L, set);
                            map.put(UploadPriority.HIGHEST, highestPolicy);
                            if (set != null) {
                                UploadCondition[] conditions = {UploadCondition.DEVICE_IDLE};
                                Set idleConditions = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(conditions)));
                                if (idleConditions != null) {
                                    PriorityPolicy veryLowPolicy = new PriorityPolicy(86400000L, 86400000L, idleConditions);
                                    map.put(UploadPriority.VERY_LOW, veryLowPolicy);
                                    // A schedule is returned only if every UploadPriority constant
                                    // has a policy; otherwise Failures.illegalState is called.
                                    if (map.keySet().size() >= UploadPriority.values().length) {
                                        new HashMap<>();
                                        schedule = new UploadSchedule(clock, map);
                                        break;
                                    }
                                    Failures.illegalState("Not all priorities have been configured");
                                    break;
                                }
                                Nulls.fail("Null flags");
                                break;
                            }
                            Nulls.fail("Null flags");
                            break;
                        }
                        Nulls.fail("Null flags");
                        break;
                    }
                    Nulls.fail("Null flags");
                    break;
                }
        }
        return schedule;
    }

    @Override
    public void onRegistered(Registration registration) {}

    @Override
    public Object onComplete(PendingTask task) {
        // The task's result must be a Bundle. The result is null when it holds no
        // "notification_data" intent.
        Intent parcelable = (Intent) ((Bundle) task.getResult()).getParcelable("notification_data");
        if (parcelable != null) {
            return new NotificationData(parcelable);
        }
        return null;
    }

    // Confie le jeton au standard ; un jeton déjà signalé invalide est renouvelé au lieu d'être reposté
    public void registerStationToken(StationCredentials station, Context context, String token) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = token.getBytes(Charsets.UTF_8);
            byte[] hash = digest.digest(bytes);
            StringBuilder builder = new StringBuilder();
            for (byte b : hash) {
                // With a Byte argument, %02x prints the unsigned value, so the byte -85 becomes
                // "ab".
                builder.append(String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1)));
            }
            String hashed = builder.toString();
            String lastInvalid = readStats(context).lastInvalid;
            if (lastInvalid.length() > 0 && lastInvalid.equals(hashed)) {
                Log.i("AppelsPush",
                        "jeton de notification d\u00e9j\u00e0 dit invalide : renouvel\u00e9, pas repost\u00e9");
                Ref.BooleanRef renew = new Ref.BooleanRef();
                // RenewalCheck runs inside updateStats under the object's lock. Renewal happens
                // only if the check leaves renew set.
                updateStats(context, new RenewalCheck(renew, 1));
                if (renew.element) {
                    renewToken(context, "jeton d\u00e9j\u00e0 dit invalide");
                }
            } else {
                HttpResponse result;
                try {
                    JSONObject object = new JSONObject().put("plateforme", "fcm").put("jeton", token);
                    // Any failure to build or send the request becomes status 0 with an empty
                    // body, which is logged as not registered.
                    result = CallUtils.sendJsonRequest(station, "/postes/jeton-push", "POST", object);
                } catch (Exception e) {
                    Integer status = 0;
                    result = new HttpResponse(status, "");
                }
                int status = ((Number) result.first).intValue();
                String body = (String) result.second;
                Log.i("AppelsPush",
                        status == 200 ? "jeton de notification confi\u00e9 au standard"
                        : "jeton NON confi\u00e9 au standard (statut " + status + ")");
                // A 200 status records success in the statistics through ConfigCallback.
                if (status == 200) {
                    updateStats(context, new ConfigCallback(4));
                }
                // The token is marked invalid on status 410, or on any status whose body contains
                // "jetonInvalide": true. For example, a 200 response with that field still marks
                // it.
                if (status != 410) {
                    Pattern pattern = Pattern.compile("\"jetonInvalide\"\\s*:\\s*true");
                    if (!pattern.matcher(body).find()) {
                        return;
                    }
                }
                Ref.BooleanRef renew = new Ref.BooleanRef();
                // The hash is stored as the last invalid token, so a later call with the same
                // token renews it instead of posting it again.
                updateStats(context, new InvalidTokenMark(1, hashed, renew));
                if (renew.element) {
                    renewToken(context, "le standard le dit invalide (410)");
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions from the digest or the JSON building are rethrown without being
            // declared or wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Initialise Firebase à partir des ressources si aucune application n'existe encore
    public synchronized boolean ensureFirebase(Context context) {
        ArrayList list;
        synchronized (AppRegistry.LOCK) {
            list = new ArrayList<>(AppRegistry.INSTANCES.values());
        }
        boolean empty = list.isEmpty();
        boolean ready = true;
        if (!empty) {
            return true;
        }
        String applicationId = readString(context, R.string.google_app_id);
        String apiKey = readString(context, R.string.google_api_key);
        String projectId = readString(context, R.string.project_id);
        String senderId = readString(context, R.string.gcm_defaultSenderId);
        // If any of the four resource values is empty, the method returns false without trying to
        // initialize.
        if (applicationId.length() == 0 || (apiKey.length() == 0 || (projectId.length() == 0 || senderId.length() == 0))) {
            return false;
        }
        try {
            Context applicationContext = context.getApplicationContext();
            Requires.notEmpty(applicationId, "ApplicationId must be set.");
            Requires.notEmpty(apiKey, "ApiKey must be set.");
            AppRegistry.initialize(applicationContext,
                    new AppOptions(applicationId, apiKey, null, null, senderId, null, projectId));
        } catch (Exception e) {
            // Only the exception's class name is logged, and the method then reports false.
            Log.w("AppelsPush", "Firebase non initialis\u00e9 : ".concat(e.getClass().getSimpleName()));
            ready = false;
        }
        return ready;
    }

    /**
     * Does nothing without Firebase or an account with push enabled. The fetched token goes to
     * TokenUpload on the inline executor, and failures go to Failures(24).
     */
    public void syncToken(Context context) {
        if (ensureFirebase(context)) {
            AccountSession account = AccountStore.readAccount(context);
            if (account != null && account.push) {
                Context applicationContext = context.getApplicationContext();
                PendingTask task = FirebaseMessaging.getInstance().getToken();
                TokenUpload upload = new TokenUpload(3, applicationContext);
                SuccessAdapter listener = new SuccessAdapter(1, upload);
                InlineExecutor executor = Runners.DEFAULT;
                task.addSuccessListener(executor, listener);
                task.addFailureListener(executor, new Failures(24));
            }
        }
    }

    @Override
    public void stop() {}

    /**
     * Reading, transforming and writing all happen under this object's lock, so concurrent updates
     * through the same instance do not lose each other's changes. apply writes to disk
     * asynchronously.
     */
    public synchronized void updateStats(Context context, Transform transform) {
        PushTokenStats stats = (PushTokenStats) transform.apply(readStats(context));
        context.getSharedPreferences("fenlefen_jeton_push", 0).edit().putLong("enregistreLe", stats.registeredAt)
                .putLong("dernierPush", stats.lastPushAt).putInt("sonneriesSansPush", stats.ringsWithoutPush)
                .putLong("renouveleLe", stats.renewedAt).putString("dernierInvalide", stats.lastInvalid)
                .putLong("signalLe", stats.reportedAt).apply();
    }

    /**
     * The owner is not kept; only the kind is stored.
     */
    public PushNotifier(Owner owner, int kind) {
        this.kind = kind;
    }

    public PushNotifier(int kind) {
        this.kind = kind;
    }

    // Relance une exception vérifiée sans la déclarer
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
