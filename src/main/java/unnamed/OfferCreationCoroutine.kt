/*
 * Creates a local offer only from the STABLE signaling state and stores it as the wrapper's
 * localOffer, with a non-blank modified SDP replacing the original description text.
 */
package unnamed

import livekit.org.webrtc.MediaConstraints
import livekit.org.webrtc.PeerConnection
import livekit.org.webrtc.SessionDescription

internal suspend fun PeerConnectionWrapper.createOffer(
    constraints: MediaConstraints,
): OfferResult {
    val state = connection.signalingState()
    if (state != PeerConnection.SignalingState.STABLE) {
        val result2 = ErrorResult("Signaling state is $state, cannot create the initial offer")
        return result2
    }
    // The id is taken before the request, so a failed request still uses one up: with the counter
    // at 0, a success gets 1, a failure uses 2, and the next success gets 3.
    val offerId = offerCounter.incrementAndGet()

    return when (val result = requestOffer(constraints)) {
        is SuccessResult<*> -> {
            val sdHolder = result.value as SessionDescriptionHolder
            val modifiedSdp = sdHolder.modifiedSdp
            val sd = sdHolder.description
            /* A blank replacement keeps the original description. */
            val s =
                if (StringBlank.isBlank(modifiedSdp)) {
                    sd.description
                } else {
                    modifiedSdp
                }
            val newSd =
                SessionDescription(
                    sd.type,
                    s,
                )
            val offer = LocalOffer(
                newSd,
                offerId,
            )
            // Only a successful request replaces localOffer; an error leaves the earlier offer as
            // it was.
            localOffer = offer

            SuccessResult(offer)
        }
        is ErrorResult -> {
            ErrorResult(result.message)
        }
    }
}
