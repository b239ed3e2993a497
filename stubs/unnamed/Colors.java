/*
 * Stands for Material Components' ColorUtils.intFromXyzComponents (Material is not served):
 * XYZ on a 0 to 100 scale to an opaque sRGB colour.
 */
package unnamed;

public final class Colors {

    private Colors() {
    }

    public static int toArgb(float x, float y, float z) {
        x /= 100.0F;
        y /= 100.0F;
        z /= 100.0F;
        float rL = x * 3.2406F + y * -1.5372F + z * -0.4986F;
        float gL = x * -0.9689F + y * 1.8758F + z * 0.0415F;
        float bL = x * 0.0557F + y * -0.204F + z * 1.057F;
        return 0xFF000000 | channel(rL) << 16 | channel(gL) << 8 | channel(bL);
    }

    /* sRGB transfer curve, then 0..255 rounded and clamped. */
    private static int channel(float linear) {
        float encoded = linear > 0.0031308F ? 1.055F * (float) Math.pow(linear, 1.0 / 2.4) - 0.055F
                : linear * 12.92F;
        return Math.max(0, Math.min(255, Math.round(encoded * 255.0F)));
    }
}
