/*
 * Stands for the unidentified library base BaseNullAdapter extends (R8 gave it the name of the
 * app's NotificationBuilders, a different, final class); its constructor takes one argument.
 */
package unnamed;

public abstract class NullArgumentBase {

    protected NullArgumentBase(Object argument) {
    }
}
