/*
 * Stands for Jackson's JsonFormat.Value; EMPTY is JsonFormat.Value.empty().
 */
package unnamed;

public final class FormatSpec {
    public static final FormatSpec EMPTY = new FormatSpec();
}
