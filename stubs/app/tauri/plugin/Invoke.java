/*
 * Stand-in for the Tauri Android library (not served): one call from the page. The raw arguments
 * are parsed with the mapper; resolve and reject hand one JSON reply to the host, once.
 */
package app.tauri.plugin;

import org.json.JSONObject;

import java.io.UncheckedIOException;
import java.util.function.Consumer;

public final class Invoke {
    public final String command;
    public final long callback;
    public final long error;
    private final String args;
    private final ArgsMapper mapper;
    private final Consumer<String> replies;

    public Invoke(String command, long callback, long error, String args, ArgsMapper mapper, Consumer<String> replies) {
        this.command = command;
        this.callback = callback;
        this.error = error;
        this.args = args;
        this.mapper = mapper;
        this.replies = replies;
    }

    /** A malformed argument is an IllegalArgumentException, which rejects the invoke. */
    public <T> T parseArgs(Class<T> cls) {
        try {
            return this.mapper.readValue(cls, this.args);
        } catch (UncheckedIOException e) {
            throw new IllegalArgumentException(e.getCause().getMessage(), e.getCause());
        }
    }

    public void resolve(JSObject data) {
        reply(new JSObject().put("callback", this.callback).put("ok", data == null ? JSONObject.NULL : data));
    }

    public void resolve() {
        resolve(null);
    }

    public void reject(String message, String code) {
        reply(new JSObject().put("error", this.error).put("message", message).put("code", code));
    }

    private void reply(JSObject reply) {
        this.replies.accept(reply.put("cmd", this.command).toString());
    }
}
