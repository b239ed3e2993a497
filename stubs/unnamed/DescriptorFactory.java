// Stands for Jackson's type.TypeFactory (R8-renamed): its _fromAny, which makes a resolved type
// from a Type and its bindings.
package unnamed;

import java.lang.reflect.Type;

public class DescriptorFactory {
    public TypeDescriptor create(Object stack, Type type, DescriptorContext bindings) {
        return new TypeDescriptor(type);
    }
}
