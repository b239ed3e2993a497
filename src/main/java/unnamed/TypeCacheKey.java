/*
 * Cache key built either from a raw Class or from a TypeResolver, each paired with a typed flag.
 * The constructor sets exactly one of rawClass and typeToken. The hash is computed once, with
 * offsets so that typed and untyped keys for the same class or resolver hash differently.
 */
package unnamed;

public final class TypeCacheKey {
    public final Class rawClass;
    public final TypeResolver typeToken;
    public final int hash;
    public final boolean typed;

    public TypeCacheKey(Class cls, boolean typed) {
        this.rawClass = cls;
        this.typeToken = null;
        this.typed = typed;
        // Class keys hash to the class name's hash, plus 1 when typed.
        this.hash = typed ? cls.getName().hashCode() + 1 : cls.getName().hashCode();
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj != null) {
            if (obj == this) {
                return true;
            }
            // Only this exact class can be equal; subclasses never are.
            if (obj.getClass() == TypeCacheKey.class) {
                TypeCacheKey other = (TypeCacheKey) obj;
                if (other.typed != this.typed) {
                    return false;
                }
                Class cls = this.rawClass;
                // Class keys compare by identity and resolver keys by equals. A class key and a
                // resolver key never match, because the null side fails the test.
                return cls == null ? this.typeToken.equals(other.typeToken) : other.rawClass == cls;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.hash;
    }

    @Override // java.lang.Object
    public final String toString() {
        boolean typed = this.typed;
        Class cls = this.rawClass;
        return cls != null ? "{class: " + cls.getName() + ", typed? " + typed + "}" : "{type: " + this.typeToken + ", typed? " + typed + "}";
    }

    public TypeCacheKey(TypeResolver typeResolver, boolean typed) {
        this.typeToken = typeResolver;
        this.rawClass = null;
        this.typed = typed;
        // Resolver keys hash to the resolver's hash minus 2 when typed, or minus 1 when untyped.
        this.hash = typed ? typeResolver.hashCode() - 2 : typeResolver.hashCode() - 1;
    }
}
