/* Stands for OkHttp's CertificatePinner; DEFAULT pins nothing. */
package unnamed;

public final class PinPolicy {

    public static final PinPolicy DEFAULT = new PinPolicy();

    private PinPolicy() {
    }
}
