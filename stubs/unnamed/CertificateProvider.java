/*
 * Stands for an R8-merged Kotlin lambda with an int kind; kind 2 is OkHttp's Handshake lambda
 * that gives back the peer certificates it captured.
 */
package unnamed;

public final class CertificateProvider implements ChangeListener {

    public final int kind;
    public final Object captured;

    public CertificateProvider(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public Object get() {
        return captured;
    }
}
