// Stands for androidx.activity EdgeToEdge's default navigation-bar scrims (DefaultLightScrim,
// DefaultDarkScrim).
package unnamed;

public final class ScrimDefaults {
    /** Color.argb(0xe6, 0xff, 0xff, 0xff). */
    public static final int LIGHT = 0xE6FFFFFF;
    /** Color.argb(0x80, 0x1b, 0x1b, 0x1b). */
    public static final int DARK = 0x801B1B1B;

    private ScrimDefaults() {
    }
}
