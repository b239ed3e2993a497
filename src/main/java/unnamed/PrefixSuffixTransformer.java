/*
 * NameMapping that wraps each name between a fixed prefix and a fixed suffix.
 */
package unnamed;

public final class PrefixSuffixTransformer extends NameMapping {
    public final String suffix;
    public final String prefix;

    public PrefixSuffixTransformer(String prefix, String suffix) {
        super(0);
        this.prefix = prefix;
        this.suffix = suffix;
    }

    @Override // unnamed.NameMapping
    public final String transform(String str) {
        // Example: prefix "a_" and suffix "_b" turn "x" into "a_x_b".
        return this.prefix + str + this.suffix;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("[PreAndSuffixTransformer('");
        sb.append(this.prefix);
        sb.append("','");
        return StringBuilders.appendAndFinish(sb, this.suffix, "')]");
    }
}
