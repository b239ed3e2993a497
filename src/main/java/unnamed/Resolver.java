/*
 * Callback that receives a Jackson SerializerProvider to resolve against.
 */
package unnamed;

public interface Resolver {
    public void resolve(com.fasterxml.jackson.databind.SerializerProvider context);
}
