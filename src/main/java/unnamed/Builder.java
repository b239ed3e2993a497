/*
 * Contract for producing an object from a list and a request context.
 */
package unnamed;

import java.util.List;

public interface Builder {
    Object build(List list, RequestContext requestContext);
}
