/*
 * Builds the engine's transport A at most once, under the lock Q, with the check made both before
 * and inside the lock. It either reuses the pending transport y with the new configuration queued,
 * or creates one. It then wires the connection listeners and wraps the connection alone or with a
 * second one. The pending transport y and observer z are cleared at the end.
 */
package unnamed

import io.livekit.android.room.RTCEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.withLock

internal suspend fun RTCEngine.connectRoom(
    scope: CoroutineScope,
    response: ConnectOptions,
    options: CompletableSignal,
) {
    scope.ensureActive()
    // This is a quick exit without the lock; the check is repeated inside because another caller
    // may set A while this one waits.
    if (A != null) {
        return
    }
    Q.withLock {
        scope.ensureActive()
        if (A != null) {
            return
        }
        val rtcObserver = z
            ?: RtcObserver(this, a, d)
        w = rtcObserver

        u = if (response.hasDetails()) {
            response.details().label()
        } else {
            null
        }

        val rtcConfig = RTCEngine.n(SuccessResult(response), options)

        val existingTransport = y
        val transport: PeerConnectionWrapper
        if (existingTransport != null) {
            existingTransport.enqueue(ConfigurationUpdate(existingTransport, rtcConfig))
            // N records that the existing transport was reconfigured in place rather than rebuilt.
            N = true
        }

        if (existingTransport != null) {
            transport = existingTransport
        } else {
            transport = b.create(
                rtcConfig,
                rtcObserver,
                rtcObserver,
                options.singleConnection,
            )
        }

        val td = ConnectionStateListener(this)
        // With L set, x takes the state and connection listeners and the observer gets the
        // publisher listener; otherwise the observer gets td.
        if (L) {
            val signalHandler = x
            signalHandler.stateListener = SubscriberStateListener(this)
            signalHandler.connectionListener = td
            rtcObserver.connectionListener = PublisherConnectionListener(this)
        } else {
            rtcObserver.connectionListener = td
        }

        if (options.singleConnection) {
            A = PeerTransport(transport, rtcObserver, SingleConnectionListener(this))
        } else {
            val r2 = runCatching {
                b.create(
                    rtcConfig,
                    x,
                    null,
                    false,
                )
            }

            /* Close the first transport before rethrowing when the second one cannot be built. */
            if (r2.exceptionOrNull() != null) {
                // A stays null here, so a later call starts again from the beginning.
                transport.close()
            }

            A = DualPeerTransport(
                transport,
                r2.getOrThrow(),
                rtcObserver,
                x,
                response.transportOptions(),
                response.extraOptions(),
            )
        }

        scope.ensureActive()
        // f runs only for a newly created transport; a reused one skips it.
        if (y == null) {
            f(transport)
        }

        y = null
        z = null
    }
}
