/*
 * Stands for Jackson's com.fasterxml.jackson.databind.JsonSerializable.Base as JsonTreeWriter extends it: one
 * write method onto the emitter.
 */
package unnamed;

import com.fasterxml.jackson.databind.SerializerProvider;

public abstract class JsonElementVisitor {
    public abstract void write(JsonEmitter writer, SerializerProvider context);
}
