/*
 * Stands for kotlin.time.Duration boxed around its raw long (value shifted left by one, low bit 1 for
 * milliseconds, 0 for nanoseconds). The helpers are plain Java because the library's own are name-mangled.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import kotlin.time.DurationUnit;

public final class DurationValue {
    private static final long INFINITE = Long.MAX_VALUE;
    private static final long NEG_INFINITE = -Long.MAX_VALUE;

    public final long rawValue;

    public DurationValue(long rawValue) {
        this.rawValue = rawValue;
    }

    public static boolean isInfinite(long raw) {
        return raw == INFINITE || raw == NEG_INFINITE;
    }

    /** Duration.toLong(unit): whole units, saturating for the infinite durations. */
    public static long toUnits(long raw, DurationUnit unit) {
        if (raw == INFINITE) {
            return Long.MAX_VALUE;
        }
        if (raw == NEG_INFINITE) {
            return Long.MIN_VALUE;
        }
        long value = raw >> 1;
        TimeUnit target = TimeUnit.valueOf(unit.name());
        return (raw & 1) == 1 ? target.convert(value, TimeUnit.MILLISECONDS) : target.convert(value, TimeUnit.NANOSECONDS);
    }

    /** Duration.nanosecondsComponent: the nanoseconds below one second. */
    public static int nanosComponent(long raw) {
        if (isInfinite(raw)) {
            return 0;
        }
        long value = raw >> 1;
        return (raw & 1) == 1 ? (int) ((value % 1000) * 1_000_000) : (int) (value % 1_000_000_000);
    }

    /** Appends whole, then the fraction without trailing zeros (in groups of three digits when isoZeroes), then unit. */
    public static void appendFractional(StringBuilder sb, int whole, int fractional, int fractionalSize, String unit, boolean isoZeroes) {
        sb.append(whole);
        if (fractional != 0) {
            sb.append('.');
            StringBuilder padded = new StringBuilder(Integer.toString(fractional));
            while (padded.length() < fractionalSize) {
                padded.insert(0, '0');
            }
            String frac = padded.toString();
            int nonZero = frac.length();
            while (nonZero > 0 && frac.charAt(nonZero - 1) == '0') {
                nonZero--;
            }
            if (!isoZeroes && nonZero < 3) {
                sb.append(frac, 0, nonZero);
            } else {
                sb.append(frac, 0, ((nonZero + 2) / 3) * 3);
            }
        }
        sb.append(unit);
    }
}
