/*
 * Stands for kotlin-stdlib's Intrinsics null-check failure (the name is an invented one): hands
 * on to Intrinsics.checkNotNullExpressionValue, which throws "<name> must not be null".
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class RouteDatabase {

    private RouteDatabase() {
    }

    public static void throwNull(String name) {
        Intrinsics.checkNotNullExpressionValue(null, name);
    }
}
