/*
 * Checks the cleCoffre command, which hands the page a 32-byte secret kept in the fenlefen.coffre
 * preferences, encrypted with AES-GCM under a key held by the AndroidKeyStore provider.
 * DeviceKeyStore is registered under that provider name before each test so KeyStore.getInstance
 * finds it. The tests decrypt the stored value themselves, then damage it, delete the key and
 * remove the provider, checking that the secret stays the same, is replaced, or is refused with a
 * message.
 */
package com.fenlefen.phone.appels;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyStore;
import java.security.Security;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

import re.fenlefen.phone.DeviceKeyStore;
import re.fenlefen.phone.PageHarness;

@RunWith(RobolectricTestRunner.class)
public class AppelsPluginCoffreTest {

    @Before
    public void deviceKeyStore() {
        // Registered afresh: a provider left by another sandbox would not know this one's classes.
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new DeviceKeyStore());
    }

    /**
     * The secret comes back as Base64 under cle.
     */
    private static String cle(PageHarness page) throws Exception {
        return page.invoke("appels", "cleCoffre", "{}").getJSONObject("ok").getString("cle");
    }

    /**
     * The preferences file the plugin writes; the packed value sits under cle-coffre.
     */
    private static SharedPreferences coffre(PageHarness page) {
        return page.activity.getSharedPreferences("fenlefen.coffre", Context.MODE_PRIVATE);
    }

    @Test
    public void theSecretIsMadeOnceAndKeptEncryptedUnderTheDeviceKey() throws Exception {
        PageHarness page = PageHarness.launch();
        String cle = cle(page);
        assertEquals(32, Base64.getDecoder().decode(cle).length);
        // A second call returns the stored secret rather than making a new one.
        assertEquals(cle, cle(page));
        // Stored as IV (12) then the secret under AES-GCM (32 + a 16-byte tag).
        byte[] packed = Base64.getDecoder().decode(coffre(page).getString("cle-coffre", null));
        // 12 IV bytes + 32 secret bytes + 16 tag bytes = 60.
        assertEquals(60, packed.length);
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The IV is the first 12 bytes with a 128-bit tag; doFinal then opens the 48 bytes after
        // it, secret and tag together.
        cipher.init(Cipher.DECRYPT_MODE, keyStore.getKey("fenlefen.coffre", null), new GCMParameterSpec(128, packed, 0, 12));
        assertArrayEquals(Base64.getDecoder().decode(cle), cipher.doFinal(packed, 12, 48));
    }

    @Test
    public void aValueThatNoLongerDecryptsGivesANewSecretAndAKeystoreFailureIsRejected() throws Exception {
        PageHarness page = PageHarness.launch();
        String first = cle(page);
        byte[] packed = Base64.getDecoder().decode(coffre(page).getString("cle-coffre", null));
        // Flipping one bit at offset 20, inside the ciphertext, makes GCM authentication fail, so
        // the plugin makes and stores a new secret, which the next call returns unchanged.
        packed[20] ^= 1;
        coffre(page).edit().putString("cle-coffre", Base64.getEncoder().encodeToString(packed)).commit();
        String second = cle(page);
        assertNotEquals(first, second);
        assertEquals(second, cle(page));

        // The key invalidated: gone from the keystore, a new key no longer opens the stored value.
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        // With the entry deleted, a third secret is made and kept.
        keyStore.deleteEntry("fenlefen.coffre");
        String third = cle(page);
        assertNotEquals(second, third);
        assertEquals(third, cle(page));

        // Without the provider the command fails with this message instead of ok; the provider is
        // added back so later tests find it.
        Security.removeProvider("AndroidKeyStore");
        assertEquals("Le coffre de l'appareil est momentanément indisponible.",
                page.invoke("appels", "cleCoffre", "{}").getString("message"));
        Security.addProvider(new DeviceKeyStore());
    }
}
