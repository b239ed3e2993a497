/*
 * Declares one operation mapping an input and context to a result.
 */
package unnamed;

public interface Transformer {
  Object apply(Object input, RequestContext context);
}
