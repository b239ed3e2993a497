/*
 * Stands for Jackson's com.fasterxml.jackson.databind.util.NameTransformer as R8 merged it: an int-taking
 * constructor and only the transform method (reverse was stripped), so the real class cannot be extended as is.
 */
package unnamed;

public abstract class NameMapping {
    public NameMapping(int i) {
    }

    public abstract String transform(String str);
}
