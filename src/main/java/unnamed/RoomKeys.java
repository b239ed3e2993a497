/*
 * Reads a 32-byte room key from the e2e parameter of a URI fragment, and turns a key into an
 * EncryptionKey whose key provider holds it as the shared key. Extraction returns null on
 * malformed input, while creation throws on a wrong length or a refused key.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

import kotlin.text.Regex;

import livekit.org.webrtc.FrameCryptorKeyProvider;

public abstract class RoomKeys {
    public static final Regex keyPattern = new Regex("^[A-Za-z0-9_-]{43}$");

    public static byte[] extractKeyFromFragment(Uri uri) {
        String string = uri.getEncodedFragment();
        if (string != null && string.length() != 0) {
            Iterable iterable = StringBlank.split(string, new char[]{'&'});
            ArrayList arrayList = new ArrayList();
            for (Object part : iterable) {
                if (!StringSearch.startsWith((String)part, "e2e=", false)) continue;
                arrayList.add(part);
            }
            // There must be exactly one e2e= part; none or several give null.
            if ((string = (String)(arrayList.size() == 1 ? arrayList.get(0) : null)) != null) {
                string = StringBlank.removePrefix(string, "e2e=");
                // 43 characters of the URL-safe Base64 alphabet encode 258 bits, which is 32 bytes
                // without padding.
                if (!keyPattern.matches(string)) {
                    return null;
                }
                byte[] key;
                try {
                    key = Base64.getUrlDecoder().decode(string);
                }
                catch (IllegalArgumentException exception) {
                    return null;
                }
                // Re-encoding and comparing rejects strings whose two spare trailing bits are not
                // zero, so each key has only one accepted form. Rejected bytes are zeroed before
                // null is returned.
                if (key.length != 32 || !CallRingController.nullSafeEquals(Base64.getUrlEncoder().withoutPadding().encodeToString(key), string)) {
                    Arrays.fill(key, 0, key.length, (byte)0);
                    return null;
                }
                return key;
            }
            return null;
        }
        return null;
    }

    public static EncryptionKey createRoomKey(byte[] key) {
        key.getClass();
        if (key.length != 32) {
            CoroutineGuard.throwIllegal("cl\u00e9 de salle mal form\u00e9e");
            return null;
        }
        TypeRegistry typeRegistry = new TypeRegistry(0, true, 2, KeySize.BITS_128);
        // The copy given to the provider is zeroed in finally, whether or not the key is accepted.
        // The caller's array is not touched.
        key = Arrays.copyOf(key, key.length);
        try {
            if (!((FrameCryptorKeyProvider)typeRegistry.keyProvider).setSharedKey(0, key)) {
                throw new IllegalStateException("cl\u00e9 de salle refus\u00e9e");
            }
        }
        finally {
            Arrays.fill(key, 0, key.length, (byte)0);
        }
        EncryptionKey encryptionKey = new EncryptionKey();
        encryptionKey.registry = typeRegistry;
        encryptionKey.mode = CipherMode.GCM;
        return encryptionKey;
    }
}
