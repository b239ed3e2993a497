// Stands for Jackson's introspect.TypeResolutionContext (R8-renamed): resolves a Type in its
// bindings. Not unnamed.TypeResolver, which Jackson's files use for JavaType.
package unnamed;

import java.lang.reflect.Type;

public interface TypeResolutionScope {
    TypeDescriptor resolve(Type type);
}
