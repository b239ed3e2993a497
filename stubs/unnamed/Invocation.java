/* Stands for the unidentified call ServiceScope.runWith runs against the channel. */
package unnamed;

public interface Invocation {

    Object invoke(ServiceScope scope, Object param);
}
