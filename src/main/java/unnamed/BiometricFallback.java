package unnamed;

import android.hardware.biometrics.BiometricPrompt;

/**
 * The API 29 way to offer the device credential beside biometrics; API 30 replaced it with
 * allowed authenticators.
 */
public final class BiometricFallback {
    private BiometricFallback() {
    }

    @SuppressWarnings("deprecation")
    public static void allowDeviceCredential(BiometricPrompt.Builder builder) {
        builder.setDeviceCredentialAllowed(true);
    }
}
