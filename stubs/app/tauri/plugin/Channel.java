/* Stand-in for the Tauri Android library (not served): a channel the page opened; each message is handed to the host. */
package app.tauri.plugin;

import java.util.function.BiConsumer;

public final class Channel {
    public final long id;
    private final BiConsumer<Long, String> sink;

    public Channel(long id, BiConsumer<Long, String> sink) {
        this.id = id;
        this.sink = sink;
    }

    public void send(JSObject data) {
        this.sink.accept(this.id, data.toString());
    }
}
