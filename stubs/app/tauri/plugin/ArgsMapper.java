/*
 * Stand-in for the Tauri Android library (not served): the JSON mapper shared by a plug-in's
 * configuration and its invokes. Jackson does the parsing; a "__CHANNEL__:<id>" string becomes a
 * Channel whose messages go to the given sink.
 */
package app.tauri.plugin;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BiConsumer;

public final class ArgsMapper {
    private static final String CHANNEL_PREFIX = "__CHANNEL__:";

    private final ObjectMapper mapper;

    public ArgsMapper(BiConsumer<Long, String> channelSink) {
        SimpleModule module = new SimpleModule();
        module.addDeserializer(Channel.class, new JsonDeserializer<Channel>() {
            @Override
            public Channel deserialize(JsonParser parser, DeserializationContext context) throws IOException {
                String value = parser.getValueAsString();
                if (value == null || !value.startsWith(CHANNEL_PREFIX)) {
                    throw context.weirdStringException(value, Channel.class, "not a channel");
                }
                return new Channel(Long.parseLong(value.substring(CHANNEL_PREFIX.length())), channelSink);
            }
        });
        // Unknown keys are ignored and fields keep their initial values when a key is absent;
        // private fields are filled even without a setter.
        this.mapper = new ObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
                .registerModule(module);
    }

    /** Tauri's getConfig order: the class first, then the JSON; a malformed one fails the plug-in's load. */
    public <T> T readValue(Class<T> cls, String json) {
        try {
            return this.mapper.readValue(json == null || json.isEmpty() ? "{}" : json, cls);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
