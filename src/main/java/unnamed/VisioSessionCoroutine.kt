package unnamed

import android.Manifest
import android.content.pm.PackageManager
import com.fenlefen.phone.appels.visio.natif.ActiviteVisioNative
import io.livekit.android.util.LKLog
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch
import livekit.org.webrtc.Logging
import livekit.org.webrtc.RTCStatsCollectorCallback
import livekit.org.webrtc.RTCStatsReport
import livekit.org.webrtc.RtpReceiver

/**
 * Joins the room of the [ActiviteVisioNative]: silences the WebRTC logging,
 * creates the room with the stored key, connects, then turns the camera on
 * when it is allowed and granted.
 */
internal suspend fun ActiviteVisioNative.startVisioSession(scope: CoroutineScope) {
    try {
        val acc = accessCredentials
            ?: throw IllegalStateException("accès à la salle absent")
        // The credentials are used only once. A second run finds them null and ends in
        // fallBackToWebPage.
        accessCredentials = null

        ContextInitializer.initialize(applicationContext)
        LKLog.loggingLevel = LogLevel.OFF
        LKLog.logger = CallActionDispatcher.quietSink
        // Forces the static initialization of Logging to run now, before its logger is silenced
        // below.
        Class.forName(Logging::class.java.name, true, Logging::class.java.classLoader)
        var webrtcLogger = CallActionDispatcher.webrtcLogger
        if (webrtcLogger == null) {
            // java.util.logging keeps loggers only weakly. Storing this one in
            // CallActionDispatcher keeps the OFF level from being lost when the logger is collected.
            webrtcLogger = Logger.getLogger("livekit.org.webrtc.Logging")
        }
        webrtcLogger.level = Level.OFF
        webrtcLogger.useParentHandlers = false
        CallActionDispatcher.webrtcLogger = webrtcLogger

        val cleDamier = secretBytes
            ?: throw IllegalStateException("clé absente")
        val options = RoomOptions(true, true, RoomKeys.createRoomKey(cleDamier))
        val session = RoomFactory.create(applicationContext, options)
        mediaSession = session
        /* Clear the key bytes from memory. */
        secretBytes?.let { Arrays.fill(it, 0, it.size, 0.toByte()) }
        secretBytes = null

        session.addView(grande)
        session.addView(petite)

        ErrorReporter.callId = callId
        ErrorReporter.attach(this, cameraOn)
        serviceBound = true

        roomConnection = RoomConnectHelper.bind(this, stopTask)
        // Monitoring is launched before connect so that it runs while connect is suspended.
        scope.launch {
            collectRoomEvents(session)
        }

        session.connect(acc.url, acc.token)

        // Only the starting phase moves to CONNECTE. Any other phase set meanwhile is left as it
        // is.
        if (state.value == ConnectionPhase.DEMARRAGE) {
            state.value = ConnectionPhase.CONNECTE
        }
        sessionReady = true
        startTime = System.currentTimeMillis()

        /* The camera is only started when it is wanted and the permission is granted. */
        if (!cameraOn || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            cameraEnabled = false
            refreshControlButtons()
        } else {
            session.localMember.setSourceEnabled(MediaSourceType.CAMERA, true)
            secondaryTrack = session.localMember.publicationFor(MediaSourceType.CAMERA)?.track() as? VideoTrackHolder
            attachTracks()
        }

        onRoomJoined()
    } catch (ce: CancellationException) {
        throw ce
    } catch (e: Throwable) {
        // The fallback message carries only the exception class name, not its message.
        val cause = "entrée impossible : ${e.javaClass.simpleName}"
        fallBackToWebPage(cause, false)
    }
}

/**
 * The join as the coroutine the activity launches (a suspend lambda on its scope): runs
 * startVisioSession in the launched coroutine's scope. completion is the continuation a suspend
 * lambda is built with, null when launched.
 */
class VisioSessionCoroutine(
    val activity: ActiviteVisioNative,
    val completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val join: suspend CoroutineScope.() -> Unit = { activity.startVisioSession(this) }
        return join.startCoroutineUninterceptedOrReturn(scope, continuation)
    }
}

/** Emits everything the producer sends on a channel opened in the current scope (and consumes it). */
internal fun forwardProduced(collector: FlowCollector<Any?>, producer: ValueProducer): suspend CoroutineScope.() -> Unit = {
    collector.emitAll(producer.openChannel(this))
}

/** Relays the shared source to the given sink inside its own scope. */
internal fun relayTo(source: SharedSource, context: SourceContext): suspend (FlowCollector<Any?>) -> Unit = { sink ->
    coroutineScope {
        source.relay(context, sink)
    }
}

internal fun deliverInto(source: PendingFlow, target: FlowTarget): suspend CoroutineScope.() -> Unit = {
    source.deliverTo(target)
}

internal fun registerEntry(member: LocalMember, info: TrackInfo, entry: TrackEntry): suspend CoroutineScope.() -> Unit = {
    member.registry.put(info.id(), entry)
}

/** Runs the block only while the transport is not closed; yields null otherwise. */
internal fun <T> PeerConnectionWrapper.runIfOpen(block: suspend CoroutineScope.() -> T): suspend CoroutineScope.() -> T? = {
    if (!closed.get()) block() else null
}

/** Requests the receiver's stats; delivers an empty report when no peer connection answered. */
internal fun statsFor(
    transport: PeerConnectionWrapper?,
    receiver: RtpReceiver,
    callback: RTCStatsCollectorCallback,
): suspend CoroutineScope.() -> Unit = {
    val result = transport?.withPeerConnection { it.getStats(receiver, callback) }
    if (result == null) {
        // The callback is always answered, with an empty zero-timestamp report when there is no
        // peer connection or it gave no result.
        callback.onStatsDelivered(RTCStatsReport(0L, emptyMap()))
    }
}
