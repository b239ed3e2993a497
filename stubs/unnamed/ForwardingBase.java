/*
 * Stands for kotlinx-serialization's json.internal.Composer as ForwardingSink
 * (ComposerForUnquotedLiterals) uses it: it keeps the writer, and write prints a string quoted.
 */
package unnamed;

public class ForwardingBase {

    public final JsonTextWriter target;

    public ForwardingBase(JsonTextWriter target) {
        this.target = target;
    }

    public void write(String text) {
        this.target.writeQuoted(text);
    }
}
