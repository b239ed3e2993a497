// Stands for Jackson's JavaType as ServiceHolder names it (R8-renamed): a resolved type.
package unnamed;

import java.lang.reflect.Type;

public class TypeDescriptor {
    public final Type type;

    public TypeDescriptor(Type type) {
        this.type = type;
    }
}
