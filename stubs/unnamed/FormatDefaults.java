/*
 * Stands for Jackson's JsonFormat.Value.empty() default (an empty instance read for class initialization).
 */
package unnamed;

public final class FormatDefaults {
    public static final FormatDefaults DEFAULT = new FormatDefaults();
}
