/*
 * Stand-in for the Tauri Android library (not served): one call from the page. The raw arguments
 * (c) are parsed with the mapper (d); resolve and reject hand one JSON reply to the host, once.
 */
package app.tauri.plugin;

import org.json.JSONObject;

import java.util.function.Consumer;

public final class Invoke {
    public final String command;
    public final long callback;
    public final long error;
    public final String c;
    public final ArgsMapper d;
    private final Consumer<String> replies;

    public Invoke(String command, long callback, long error, String args, ArgsMapper mapper, Consumer<String> replies) {
        this.command = command;
        this.callback = callback;
        this.error = error;
        this.c = args;
        this.d = mapper;
        this.replies = replies;
    }

    public <T> T parseArgs(Class<T> cls) {
        return this.d.j(cls, this.c);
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

    public <T> T a(Class<T> cls) {
        return parseArgs(cls);
    }

    public void b(String message, String code) {
        reject(message, code);
    }

    public void c() {
        resolve();
    }

    public void d(JSObject data) {
        resolve(data);
    }

    private void reply(JSObject reply) {
        this.replies.accept(reply.put("cmd", this.command).toString());
    }
}
