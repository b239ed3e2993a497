package unnamed;

import android.hardware.biometrics.BiometricPrompt;

/**
 * Turns the outcome of a biometric prompt into one answer to the callback. A rejected attempt
 * says nothing: the prompt stays up and the user may try again.
 */
public final class PromptCallback extends BiometricPrompt.AuthenticationCallback {
    public final ResultCallback callback;

    public PromptCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        this.callback.complete(true, null, result.getCryptoObject());
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        String error;
        switch (errorCode) {
            case BiometricPrompt.BIOMETRIC_ERROR_CANCELED:
            case BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED:
                error = "annule";
                break;
            case BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT:
            case BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT_PERMANENT:
                error = "verrouille";
                break;
            default:
                error = "erreur";
                break;
        }
        this.callback.complete(false, error, null);
    }
}
