package unnamed;

import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;

/**
 * The BiometricPrompt.Builder calls that exist from API 30 (ContextTask checks the level).
 */
public final class BiometricCompat {
    private BiometricCompat() {
    }

    public static void setAllowedAuthenticators(BiometricPrompt.Builder builder, int authenticators) {
        builder.setAllowedAuthenticators(authenticators);
    }

    /** A prompt that unlocks a crypto object only takes a strong biometric. */
    public static void useDefaultAuthenticators(BiometricPrompt.Builder builder) {
        builder.setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG);
    }
}
