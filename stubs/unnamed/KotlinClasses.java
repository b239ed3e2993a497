/*
 * Stands for kotlin-stdlib's Reflection.getOrCreateKotlinClass, the `this::class` that
 * kotlinx-serialization puts in its messages.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;

public final class KotlinClasses {

    private KotlinClasses() {
    }

    public static Object kotlinName(Class<?> cls) {
        return Reflection.getOrCreateKotlinClass(cls);
    }
}
