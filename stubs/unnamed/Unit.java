// Stands for kotlin.Unit: INSTANCE is kotlin's own Unit object, so values compare equal to it.
package unnamed;

public final class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}
