/*
 * Writes a duration value as an ISO-8601 string such as "PT1H30M" and parses one back, under a
 * primitive string descriptor. Parsing goes to DurationParser.parseIsoString; its
 * IllegalArgumentException is rethrown with the offending text quoted and the original as cause.
 * Encoding splits the raw long into hours, minutes, and seconds with nanoseconds.
 */
package unnamed;

import kotlin.time.DurationUnit;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class DurationSerializer implements KSerializer {
    public static final DurationSerializer INSTANCE = new DurationSerializer();
    public static final kotlinx.serialization.internal.PrimitiveSerialDescriptor descriptor = new kotlinx.serialization.internal.PrimitiveSerialDescriptor("kotlin.time.Duration", kotlinx.serialization.descriptors.PrimitiveKind.STRING.INSTANCE);

    @Override
    public final Object deserialize(Decoder decoder) {
        String rawValue = decoder.decodeString();
        long parsed;
        try {
            parsed = DurationParser.parseIsoString(rawValue);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException(StringConcat.concat("Invalid ISO duration string format: '", rawValue, "'."), e);
        }
        return new DurationValue(parsed);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        long rawValue = ((DurationValue) value).rawValue;
        StringBuilder sb = new StringBuilder();
        // A negative duration gets a leading minus before "PT", and every component below comes
        // from its absolute value.
        if (rawValue < 0) {
            sb.append('-');
        }

        sb.append("PT");

        long absolute = rawValue;
        // The formula negates every bit above the lowest and keeps the lowest bit as it is.
        if (rawValue < 0) {
            // absolute value of the encoded duration
            absolute = (-(rawValue >> 1) << 1) + ((int) rawValue & 1);
        }
        long hours = DurationValue.toUnits(absolute, DurationUnit.HOURS);
        int minutes = DurationValue.isInfinite(absolute) ? 0 : (int) (DurationValue.toUnits(absolute, DurationUnit.MINUTES) % 60);
        int seconds = 0;
        if (!DurationValue.isInfinite(absolute)) {
            seconds = (int) (DurationValue.toUnits(absolute, DurationUnit.SECONDS) % 60);
        }

        int nanos = DurationValue.nanosComponent(absolute);
        if (DurationValue.isInfinite(rawValue)) {
            // An infinite duration is written with a fixed, very large hour count, and minutes and
            // seconds are forced to zero above.
            hours = 9999999999999L;
        }

        boolean hasHours = hours != 0;
        boolean hasSeconds = (seconds != 0 || nanos != 0);
        // Minutes are written when nonzero, and also as 0 when both hours and seconds appear. So 1
        // h 5 s gives "PT1H0M5S", not "PT1H5S".
        boolean hasMinutes = (minutes != 0) || (hasSeconds && hasHours);

        if (hasHours) {
            sb.append(hours);
            sb.append('H');
        }

        if (hasMinutes) {
            sb.append(minutes);
            sb.append('M');
        }

        // Seconds are written when nonzero, or as the only component when nothing else was
        // written, so a zero duration still gets a seconds part.
        if (hasSeconds || (!hasHours && !hasMinutes)) {
            DurationValue.appendFractional(sb, seconds, nanos, 9, "S", true);
        }

        encoder.encodeString(sb.toString());
    }
}
