package unnamed;

/**
 * What the device offers for user authentication: a strong biometric ready to use, and a secure
 * lock screen (PIN, pattern or password) for the device-credential fallback.
 */
public final class AuthCapabilities {
    public final boolean biometricAvailable;
    public final boolean deviceSecure;

    public AuthCapabilities(boolean biometricAvailable, boolean deviceSecure) {
        this.biometricAvailable = biometricAvailable;
        this.deviceSecure = deviceSecure;
    }
}
