/*
 * Stands for Jackson's jsontype.SubtypeResolver held by MapperConfigBase; no member is called.
 */
package unnamed;

public interface TypeResolverRegistry {
}
