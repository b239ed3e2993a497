/*
 * Stands for Jackson's com.fasterxml.jackson.core.JsonGenerator under the names R8 kept; each call hands on to
 * the wrapped generator, its IOException rethrown unchecked.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonStreamContext;
import java.io.IOException;
import java.io.UncheckedIOException;

public class JsonEmitter {
    public final JsonGenerator generator;

    public JsonEmitter(JsonGenerator generator) {
        this.generator = generator;
    }

    public void startObject(Object forValue) {
        try { generator.writeStartObject(forValue); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public void startArray(Object forValue) {
        try { generator.writeStartArray(forValue); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public void writeFieldName(String name) {
        try { generator.writeFieldName(name); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public void writeString(String text) {
        try { generator.writeString(text); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public void endArray() {
        try { generator.writeEndArray(); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public void endObject() {
        try { generator.writeEndObject(); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public JsonStreamContext outputContext() {
        return generator.getOutputContext();
    }
}
