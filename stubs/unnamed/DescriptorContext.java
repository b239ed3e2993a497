// Stands for Jackson's type.TypeBindings (R8-renamed): the type variables bound where a type is
// resolved; only handed on here.
package unnamed;

public class DescriptorContext {
}
