/*
 * Stands for OkHttp's ConnectionSpec as the client builder starts with it: PRIMARY the TLS spec,
 * CLEARTEXT the unencrypted one.
 */
package unnamed;

public final class SpecSet {

    public static final SpecSet PRIMARY = new SpecSet("MODERN_TLS");
    public static final SpecSet CLEARTEXT = new SpecSet("CLEARTEXT");

    public final String name;

    private SpecSet(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
