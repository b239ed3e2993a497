/*
 * Handles each Firebase data message by trying four payload families in turn: encrypted account
 * calls, visio calls, new messages and ringtone pushes. Each family is read from the "type" field
 * and checked against an id pattern and an expiry, and handling returns once a family matches. A
 * message that fits none only triggers the stats update. Calls post, cancel or replace
 * notifications keyed by ids derived from the call id. Messages decrypt an optional AES-GCM author
 * and coordinate with the running app through the static messageListener and messageLatch.
 * Ringtone pushes post a neutral card, fetch details from the server, then repost. Static
 * listeners are read once into locals before use.
 */
package com.fenlefen.phone.appels.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.nio.charset.Charset;
import java.time.Instant;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

import re.fenlefen.phone.R;

import unnamed.AccountCall;
import unnamed.AccountStore;
import unnamed.CallEntry;
import unnamed.CallEventListener;
import unnamed.CallJsonCodec;
import unnamed.CallNotifier;
import unnamed.CallPush;
import unnamed.CallRingController;
import unnamed.CallState;
import unnamed.CallStatus;
import unnamed.CallTextUtils;
import unnamed.CallUtils;
import unnamed.CallerNames;
import unnamed.ConfigCallback;
import unnamed.ContextTask;
import unnamed.DataMap;
import unnamed.Failures;
import unnamed.HttpResponse;
import unnamed.IntArgRunnable;
import unnamed.KeyDerivation;
import unnamed.MessageListener;
import unnamed.MessagePayload;
import unnamed.MissedCallNotifier;
import unnamed.NotificationBuilder;
import unnamed.NotificationBuilders;
import unnamed.NotificationContent;
import unnamed.PushNotifier;
import unnamed.RingDetails;
import unnamed.StationCredentials;
import unnamed.StringBlank;

/* ── Réceptionnaire des messages Firebase ───────────────────────────────
 *
 * Appels chiffrés entre comptes, visios, messages et sonneries.
 */
public final class ServicePush extends FirebaseMessagingService {

    /** Prévenu de chaque push visio reçu. */
    public static volatile CallEventListener callListener = null;

    /** Relit les messages quand l'application est ouverte. */
    public static volatile MessageListener messageListener = null;

    /** Levé par l'application quand elle a posé la notification du message. */
    public static volatile CountDownLatch messageLatch = null;

    @Override
    public void onMessageReceived(RemoteMessage message) {

        // Runs for every incoming message, before any type is inspected.
        PushNotifier.INSTANCE.updateStats(getApplicationContext(),
                new ConfigCallback(3));

        // ── 1. Appels chiffrés entre comptes (`appel-chiffre-*`) ─────
        Map<String, String> data = message.getData();

        // Current time in seconds, the unit that expire values are compared in.
        long now = System.currentTimeMillis() / 1000L;
        DataMap fields = (DataMap) data;

        AccountCall call = null;
        String type = (String) fields.getOrDefault("type", null);
        CallStatus status = null;
        // Any other type leaves status null, which skips this section and moves on to visio
        // parsing.
        if ("appel-chiffre-entrant".equals(type)) {
            status = CallStatus.ENTRANT;
        } else if ("appel-chiffre-manque".equals(type)) {
            status = CallStatus.MANQUE;
        } else if ("appel-chiffre-annule".equals(type)) {
            status = CallStatus.ANNULE;
        }
        if (status != null) {
            String callId = (String) fields.getOrDefault("visio", null);
            // The call id must match HEX32; otherwise no AccountCall is built.
            if (callId != null && CallJsonCodec.HEX32.matches(callId)) {
                String expire = (String) fields.getOrDefault("expire", null);
                Long expireSeconds = null;
                if (expire != null) {
                    // A blank or whitespace-only expire is treated as absent.
                    String trimmed = StringBlank.trim(expire).toString();
                    if (trimmed.length() > 0) {
                        Number number = StringsKt.toLongOrNull(trimmed);
                        if (number != null) {
                            long value = number.longValue();
                            // Une échéance en millisecondes est ramenée en secondes.
                            expireSeconds = value > 100000000000L ? value / 1000L : value;
                        } else {
                            try {
                                // A non-numeric value is read as an ISO-8601 instant. If that
                                // parse fails, it counts as no expiry.
                                expireSeconds = Instant.parse(trimmed).getEpochSecond();
                            } catch (Exception e) {
                                expireSeconds = null;
                            }
                        }
                    }
                }
                // Only incoming calls can be stale: an ENTRANT whose deadline has passed is
                // dropped. MANQUE and ANNULE are kept even when late, and so is any push with no
                // expiry.
                if (status != CallStatus.ENTRANT || expireSeconds == null || expireSeconds >= now) {
                    // Sans échéance : 30 s ; jamais plus de 120 s.
                    long expiry = expireSeconds != null ? expireSeconds : 30L + now;
                    long limit = now + 120L;
                    // Video is true only for the strings "1" or "true"; any other value, or none,
                    // means audio.
                    call = new AccountCall(status, callId, expiry > limit ? limit : expiry,
                            CallRingController.areEqual(fields.getOrDefault("video", null), "1")
                            || CallRingController.areEqual(fields.getOrDefault("video", null), "true"));
                }
            }
        }
        if (call != null) {
            String state = call.state.name().toLowerCase(Locale.ROOT);
            Log.i("FenleFenAppelCompte",
                    "push appel chiffré " + state + " reçu (" + StringBlank.take(6, call.callId) + ")");

            int notificationId = CallJsonCodec.idUtilisateur(call.callId);
            switch (call.state) {
                case ENTRANT: {
                    CallEventListener listener = MissedCallNotifier.callListener;
                    // When a listener exists and the app is in front, the call is only forwarded
                    // and no notification is posted.
                    if (listener != null && ServiceSonnerie.appInFront) {
                        listener.onCallEvent(call.callId);
                    } else {
                        int ringingId = ServiceSonnerie.foregroundId;
                        // For example, foregroundId 0 or equal to this call's id gives false, and
                        // any other nonzero id gives true, meaning another call is already
                        // ringing.
                        boolean otherRinging = !(ringingId == 0 || ringingId == notificationId);
                        boolean video = call.video;
                        CallRingController.notifyRing(this, notificationId,
                                PushNotifier.accountCallNotification(this, call,
                                        new NotificationContent(video ? "Appel vidéo chiffré entrant" : "Appel chiffré entrant",
                                                video ? "Appel vidéo chiffré · Personnel"
                                                        : "Appel chiffré · Personnel"), otherRinging),
                                call.expiresAt * 1000L, true);
                        // The listener is notified after the notification is posted, even when the
                        // app is not in front.
                        if (listener != null) {
                            listener.onCallEvent(call.callId);
                        }
                        Context appContext = getApplicationContext();
                        // The worker thread receives the application context rather than this
                        // service instance.
                        new Thread(new IntArgRunnable(appContext, call, notificationId, 0)).start();
                    }
                    break;
                }
                case ANNULE:
                    MissedCallNotifier.dismissNotification(this, call.callId);
                    break;
                case MANQUE: {
                    CallerNames callers = MissedCallNotifier.callerNames;
                    String caller;
                    // Removing under the map's lock hands each recorded caller name out once.
                    // Caller stays null if none was recorded.
                    synchronized (callers) {
                        caller = (String) callers.remove(call.callId);
                    }
                    MissedCallNotifier.showMissedCallNotification(this, call.callId, call.video, caller);
                    CallEntry entry = new CallEntry(call.callId, call.video, caller,
                            System.currentTimeMillis());
                    // Locking on MissedCallNotifier.INSTANCE serializes the read-append-write of
                    // the stored list, so two missed-call pushes cannot overwrite each other.
                    // commit() writes synchronously before the listener refreshes.
                    synchronized (MissedCallNotifier.INSTANCE) {
                        SharedPreferences prefs = getSharedPreferences("fenlefen_manques_compte", 0);
                        String list;
                        try {
                            list = CallJsonCodec.ajouterAppel(prefs.getString("liste", null), entry);
                        } catch (JSONException e) {
                            // The JSONException is rethrown unchecked, so this method needs no
                            // throws clause.
                            throw rethrow(e);
                        }
                        prefs.edit()
                                .putString("liste", list)
                                .commit();
                    }
                    MessageListener refresh = MissedCallNotifier.missedListener;
                    if (refresh != null) {
                        refresh.notifyMessage();
                    }
                    break;
                }
                default:
                    Failures.noWhenBranch();
                    return;
            }
            // Returning here means a matched account call never reaches the visio, message or
            // ringtone sections.
            return;
        }

        // ── 2. Appels visio (`visio-*`) ──────────────────────────────
        Map<String, String> visioData = message.getData();
        long visioNow = System.currentTimeMillis() / 1000L;
        DataMap visioFields = (DataMap) visioData;
        String visioType = (String) visioFields.getOrDefault("type", null);
        CallStatus visioStatus = null;
        if ("visio-entrant".equals(visioType)) {
            visioStatus = CallStatus.ENTRANT;
        } else if ("visio-manque".equals(visioType)) {
            visioStatus = CallStatus.MANQUE;
        } else if ("visio-annule".equals(visioType)) {
            visioStatus = CallStatus.ANNULE;
        }
        CallPush visio = null;
        if (visioStatus != null) {
            String visioId = (String) visioFields.getOrDefault("visio", null);
            if (visioId != null && CallTextUtils.visioIdPattern.matches(visioId)) {
                String expire = (String) visioFields.getOrDefault("expire", null);
                // Unlike account calls, expire is required here and must be plain integer seconds;
                // a missing or non-numeric value drops the push.
                if (expire != null) {
                    Long expireSeconds = StringsKt.toLongOrNull(expire);
                    if (expireSeconds != null) {
                        long value = expireSeconds;
                        // Only an incoming visio past its expiry is dropped. MANQUE and ANNULE
                        // pass regardless of time.
                        if (visioStatus != CallStatus.ENTRANT || value >= visioNow) {
                            visio = new CallPush(visioStatus, visioId, value);
                        }
                    }
                }
            }
        }
        if (visio != null) {
            String state = visio.state.name().toLowerCase(Locale.ROOT);
            Log.i("FenleFenPush", "push visio " + state + " reçu");

            long observedAt = System.currentTimeMillis();
            CallNotifier notifier = new CallNotifier(this);
            String visioId = visio.callId;
            // The mask keeps the low 28 bits and sets bits 28 and 29, giving a positive id. For
            // example, hash 0x12345678 gives 0x32345678.
            int nid = visioId.hashCode() & 0xfffffff | 0x30000000;
            switch (visio.state) {
                case ENTRANT: {
                    PushNotifier.createCallChannels(this);
                    PendingIntent openPending = PushNotifier.launchIntent(this,
                            nid, "fenlefen.visio", visioId);
                    PendingIntent acceptPending = PushNotifier.launchIntent(this,
                            nid ^ 1, "fenlefen.visio_accepter", visioId);
                    PendingIntent declinePending = PushNotifier.actionIntent(this,
                            nid ^ 2, "fenlefen.visio.refuser", visioId);
                    NotificationBuilder builder = PushNotifier.buildIncomingCall(this,
                            CallTextUtils.incomingCallNotice, openPending, acceptPending, declinePending, false);
                    builder.timeoutAfter =
                            CallUtils.clampLongRange(visio.expiresAt * 1000L - observedAt, 1000L, 60000L);
                    Notification notif = builder.build();
                    // La sonnerie se répète jusqu'à la réponse.
                    notif.flags |= Notification.FLAG_INSISTENT;
                    try {
                        notifier.show(nid, notif);
                    } catch (SecurityException ignored) {
                    }
                    break;
                }
                case ANNULE:
                    notifier.cancel(nid);
                    break;
                case MANQUE: {
                    // The ringing card at nid is removed, and the missed card is posted at nid ^
                    // 8, so cancelling nid later does not remove it.
                    notifier.cancel(nid);
                    PushNotifier.createCallChannels(this);
                    NotificationBuilder builder = new NotificationBuilder(this, "fenlefen.appels.manques");
                    builder.notification.icon = R.drawable.ic_notification;
                    NotificationContent missed = CallTextUtils.missedCallNotice;
                    builder.contentTitle = NotificationBuilder.limitText(missed.title);
                    builder.contentText = NotificationBuilder.limitText(missed.text);
                    builder.category = "missed_call";
                    builder.groupKey = "fenlefen.groupe.manques";
                    NotificationBuilders.applyDefaults(builder, this, "fenlefen.appels.manques",
                            CallState.MANQUE, "missed_call");
                    // FLAG_AUTO_CANCEL dismisses the missed card when tapped.
                    builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                    builder.contentIntent = PushNotifier.launchIntent(this,
                            nid ^ 4, "fenlefen.visio", visioId);
                    Notification missedNotif = builder.build();
                    try {
                        notifier.show(nid ^ 8, missedNotif);
                    } catch (SecurityException ignored) {
                    }
                    break;
                }
                default:
                    Failures.noWhenBranch();
                    return;
            }
            // Runs for every visio state, including ANNULE, after the notification work.
            CallEventListener listener = callListener;
            if (listener != null)
                listener.onCallEvent(visio.callId);
            return;
        }

        // ── 3. Nouveau message (`message-nouveau`) ───────────────────
        Map<String, String> messageData = message.getData();
        long messageNow = System.currentTimeMillis() / 1000L;
        DataMap messageFields = (DataMap) messageData;
        MessagePayload newMessage = null;
        if (CallRingController.areEqual(messageFields.getOrDefault("type", null), "message-nouveau")) {
            String token = (String) messageFields.getOrDefault("message", null);
            if (token != null && CallTextUtils.messageTokenPattern.matches(token)) {
                String expire = (String) messageFields.getOrDefault("expire", null);
                Long expireSeconds;
                // Expire is required, must be integer seconds and must not be in the past;
                // otherwise the push is not treated as a message.
                if (expire != null && (expireSeconds = StringsKt.toLongOrNull(expire)) != null
                        && expireSeconds >= messageNow) {
                    String encryptedAuthor = (String) messageFields.getOrDefault("a", null);
                    // The encrypted author is kept only when it is 1 to 512 characters long;
                    // otherwise the message is handled as if it had none.
                    String kept = encryptedAuthor == null || encryptedAuthor.length() <= 0
                            || encryptedAuthor.length() > 512 ? null : encryptedAuthor;
                    newMessage = new MessagePayload(expireSeconds, token, kept);
                }
            }
        }
        if (newMessage != null) {
            // L'auteur, s'il est joint, est chiffré en AES-GCM : nonce de 12
            // octets, puis chiffré et étiquette, avec le jeton du message en
            // données associées.
            StationCredentials account = newMessage.encryptedAuthor != null ? AccountStore.loadPushConfig(this) : null;
            String author = null;
            if (account != null) {
                String encrypted = newMessage.encryptedAuthor;
                String clientId = account.clientId;
                String clientSecret = account.clientSecret;
                String token = newMessage.token;
                if (encrypted != null && encrypted.length() != 0 && encrypted.length() <= 512) {
                    try {
                        byte[] envelope = Base64.getDecoder().decode(encrypted);
                        // 29 bytes is the minimum of a 12-byte nonce, a 16-byte tag and at least
                        // one ciphertext byte. Shorter envelopes are skipped, and the author stays
                        // null.
                        if (envelope.length >= 29) {
                            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                            cipher.init(Cipher.DECRYPT_MODE,
                                    new SecretKeySpec(KeyDerivation.deriveKey(clientId, clientSecret), "AES"),
                                    new GCMParameterSpec(128, envelope, 0, 12));
                            Charset utf8 = Charsets.UTF_8;
                            // Using the message token as associated data ties the author to this
                            // message. A different token makes tag verification fail.
                            cipher.updateAAD(token.getBytes(utf8));
                            // Decrypts everything after the nonce, ciphertext followed by tag, and
                            // verifies the tag in the same call.
                            byte[] plain = cipher.doFinal(envelope, 12, envelope.length - 12);
                            author = CallTextUtils.sanitizeText(new String(plain, utf8));
                        }
                    } catch (Exception ignored) {
                        // Any failure, such as bad Base64, a key derivation error or a tag
                        // mismatch, falls back to no author.
                        author = null;
                    }
                }
            }

            String token = newMessage.token;
            MessageListener listener = messageListener;
            if (listener == null) {
                // With no listener registered, the app is treated as closed: one notification is
                // posted directly, with the author if decrypted or neutral otherwise.
                PushNotifier.showMessage(this, token, author, false);
                Log.i("FenleFenPush", "push message : notification "
                        + (author != null ? "avec auteur" : "neutre") + " (application fermée)");
                return;
            }
            // Au premier plan, seule l'application est prévenue.
            if (ServiceSonnerie.appInFront) {
                listener.notifyMessage();
                return;
            }
            // A known author is shown at once, before the app is asked to reread.
            if (author != null)
                PushNotifier.showMessage(this, token, author, true);
            // The latch is published before notifyMessage so the app can always find it to count
            // down. It is shared static state, replaced on each message.
            CountDownLatch latch = messageLatch = new CountDownLatch(1);
            long started = SystemClock.elapsedRealtime();
            listener.notifyMessage();
            // L'application a six secondes pour poser la notification ; sans
            // auteur connu, la carte de repli est posée ensuite.
            boolean precised;
            try {
                // Blocks this handler thread for up to 6 s. precised is true only if the app
                // counted the latch down in time.
                precised = latch.await(6000L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                throw rethrow(e);
            }
            messageLatch = null;
            // The fallback card is posted only when the app did not respond and no author card was
            // already shown.
            if (!precised && author == null)
                PushNotifier.showMessage(this, token, null, true);
            long delay = SystemClock.elapsedRealtime() - started;
            Log.i("FenleFenPush", "push message : "
                    + (author != null && precised
                    ? "« De <auteur> » du push, précisé par l'application en " + delay + " ms"
                    : author != null
                    ? "« De <auteur> » du push (relecture de l'application non finie en " + delay + " ms)"
                    : precised
                    ? "notification posée par l'application en " + delay + " ms"
                    : "notification de repli (relecture non finie en " + delay + " ms)"));
            return;
        }

        // ── 4. Sonneries (`appel-*`) ─────────────────────────────────
        Map<String, String> ringData = message.getData();
        long ringNow = System.currentTimeMillis() / 1000L;
        DataMap ringFields = (DataMap) ringData;
        String ringType = (String) ringFields.getOrDefault("type", null);
        CallStatus ringState = null;
        if ("appel-manque".equals(ringType)) {
            ringState = CallStatus.MANQUE;
        } else if ("appel-annule".equals(ringType)) {
            ringState = CallStatus.ANNULE;
        } else if ("appel-entrant".equals(ringType)) {
            ringState = CallStatus.ENTRANT;
        }
        CallPush son = null;
        if (ringState != null) {
            String ringtone = (String) ringFields.getOrDefault("sonnerie", null);
            if (ringtone != null && CallTextUtils.ringIdPattern.matches(ringtone)) {
                String expire = (String) ringFields.getOrDefault("expire", null);
                if (expire != null) {
                    Long expireSeconds = StringsKt.toLongOrNull(expire);
                    if (expireSeconds != null) {
                        long value = expireSeconds;
                        // Here only ANNULE skips the expiry check. A stale MANQUE is dropped,
                        // unlike in the visio section.
                        if (ringState == CallStatus.ANNULE || value >= ringNow) {
                            son = new CallPush(ringState, ringtone, value);
                        }
                    }
                }
            }
        }
        if (son != null) {
            Log.i("FenleFenPush", "push " + son.state.name().toLowerCase(Locale.ROOT)
                    + " reçu (cœur "
                    + (ServiceSonnerie.listener != null ? "actif" : "absent") + ')');
            try {
                // The first pass posts the push with no detail, giving the neutral notification
                // that stays if the details below cannot be fetched.
                PushNotifier.handleCallPush(this, son, null);
            } catch (JSONException e) {
                throw rethrow(e);
            }
            // Annulé : aucun détail à relire.
            if (son.state == CallStatus.ANNULE)
                return;
            StationCredentials account = AccountStore.loadPushConfig(this);
            // Without push credentials, the neutral notification from the first pass is kept.
            if (account == null)
                return;

            RingDetails detail = null;
            try {
                JSONObject body = new JSONObject()
                        .put("sonnerie", son.callId);
                // Asks the server for the ring's details with a body of {"sonnerie": id}.
                HttpResponse response = CallUtils.sendJsonRequest(account, "/postes/sonnerie", "POST", body);
                int statusCode = ((Number) response.first).intValue();
                String responseBody = (String) response.second;
                // A non-200 status or any exception leaves detail null, which keeps the neutral
                // card.
                if (statusCode == 200)
                    detail = CallUtils.parseCallEvent(responseBody);
            } catch (Exception ignored) {
            }
            if (detail == null) {
                Log.i("FenleFenPush", "détails de la sonnerie indisponibles : notification neutre gardée");
                return;
            }
            CallStatus actual = son.state;
            // Only an incoming ring is remapped. "manque" turns it into MANQUE, while
            // "decroche-ailleurs", "refuse" and "decroche" turn it into ANNULE. Any other detail
            // state keeps ENTRANT, and a MANQUE push is never remapped.
            if (actual == CallStatus.ENTRANT) {
                switch (detail.state) {
                    case "manque":
                        actual = CallStatus.MANQUE;
                        break;
                    case "decroche-ailleurs":
                    case "refuse":
                    case "decroche":
                        actual = CallStatus.ANNULE;
                        break;
                }
            }
            try {
                // The second pass reposts with the server details and the possibly corrected
                // state.
                PushNotifier.handleCallPush(this, new CallPush(actual, son.callId, son.expiresAt), detail);
            } catch (JSONException e) {
                throw rethrow(e);
            }
        }
    }

    @Override
    public void onNewToken(String newToken) {
        // Enregistre le nouveau jeton sur un fil à part.
        StationCredentials account = AccountStore.loadPushConfig(this);
        // The background thread gets the application context rather than this service instance.
        Context appContext = getApplicationContext();
        new Thread(new ContextTask(null, newToken, account, appContext)).start();
    }

    /** Relance une exception vérifiée sans la déclarer. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original checked exception is thrown unchanged.
        // The RuntimeException return type lets callers write "throw rethrow(e)" so the compiler
        // sees the branch end.
        throw (T) thrown;
    }
}
