// Stands for LiveKit's Either (io.livekit.android.util.Either, renamed; not served here): the
// outcome of an SDK step, either SuccessResult (Left, a value) or ErrorResult (Right, a message).
// Sealed, so Kotlin's `when` over it needs no else branch.
package unnamed;

public abstract sealed class OfferResult permits SuccessResult, ErrorResult {
}
