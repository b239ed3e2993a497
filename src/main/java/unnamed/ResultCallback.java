package unnamed;

import android.hardware.biometrics.BiometricPrompt;

/**
 * Told how a biometric prompt ended (ContextTask kind 0): whether the user was authenticated,
 * else why not ("annule", "verrouille", "biometrie_absente", "sans_verrouillage", "erreur"), and
 * on success the crypto object the prompt unlocked, if one was asked.
 */
public interface ResultCallback {
    void complete(boolean authenticated, String error, BiometricPrompt.CryptoObject crypto);
}
