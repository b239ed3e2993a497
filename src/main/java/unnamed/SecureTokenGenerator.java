/*
 * Provides a no-argument function whose behaviour is fixed by the mode given at construction. Mode
 * 0 returns a new random hex token. Any other mode casts the inherited receiver to Releasable,
 * releases it and returns Unit. The other constructor arguments go to the superclass in a
 * different order from the one they are received in.
 */
package unnamed;

import java.security.SecureRandom;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SecureTokenGenerator extends AbstractTask implements Function0 {
    public final int mode;

    public SecureTokenGenerator(int timeout, Object pid, Class procClass, String name, String cursor, int view, int i) {
        super(timeout, view, procClass, pid, name, cursor);
        this.mode = i;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                // 32 random bytes, hex-encoded
                byte[] bytes = new byte[32];
                // A new SecureRandom fills the buffer on each call. Formatting a Byte with %02x
                // treats negative values as unsigned, so -1 gives "ff" and 10 gives "0a". The
                // token is therefore always 64 lowercase hex characters.
                new SecureRandom().nextBytes(bytes);
                StringBuilder sb = new StringBuilder();
                sb.append("");
                int i = 0;
                for (byte b : bytes) {
                    int next = i + 1;
                    // The prefix, separator and suffix appends all add empty strings, so the digit
                    // pairs are joined with nothing between them.
                    if (i > 0) {
                        sb.append("");
                    }
                    i = next;
                    sb.append(String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1)));
                }
                sb.append("");
                return sb.toString();
            }
            // Mode 1 and every other value take the same release path.
            case 1:
                ((Releasable) this.receiver).release();
                return Unit.INSTANCE;
            default:
                ((Releasable) this.receiver).release();
                return Unit.INSTANCE;
        }
    }
}
