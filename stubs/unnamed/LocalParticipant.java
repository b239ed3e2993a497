// Stands for the LiveKit SDK's Room (R8-renamed; LiveKit and its media server are not served
// here). The stand-in has no server: connect checks its arguments and reaches CONNECTED at once,
// with the audio switch started on a speaker and an earpiece. Remote participants and their tracks
// come only as events sent into events.source (io.livekit.android.events.RoomEvent).
package unnamed;

import android.content.Context;

import io.livekit.android.events.RoomEvent;
import io.livekit.android.renderer.TextureViewRenderer;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

public class LocalParticipant {
    public final Context context;
    public final RoomOptions options;
    public final LocalMember localMember = new LocalMember();
    public final RoomEvents events = new RoomEvents();
    /** Room.audioSwitchHandler: its switch exists while the room is connected. */
    public final AudioController outputSwitcher = new AudioController();
    /** The room's closeable resources (Room.release closes them after disconnect). */
    public final Closeable connection = this::close;
    public final List<TextureViewRenderer> views = new ArrayList<>();
    public volatile ConnectionState state = ConnectionState.DISCONNECTED;
    public volatile String url;
    private volatile boolean closed;
    // Room members its R8 lambda group (AudioSwitchStateHandler) uses: the room's coroutine scope
    // (lateinit, null until set), the audio switch handler and the two audio outputs.
    public kotlinx.coroutines.CoroutineScope coroutineScope;
    public final AudioSwitchHandler audioHandler = new AudioSwitchHandler();
    public final AudioOutput primaryAudio = new AudioOutput();
    public final AudioOutput secondaryAudio = new AudioOutput();

    public LocalParticipant(Context context, RoomOptions options) {
        this.context = context;
        this.options = options;
    }

    /** initVideoRenderer: prepares a renderer for this room's tracks. */
    public void addView(TextureViewRenderer view) {
        view.init();
        this.views.add(view);
    }

    public void connect(String url, String token) {
        if (this.closed) {
            throw new IllegalStateException("room released");
        }
        if (url == null || !(url.startsWith("wss://") || url.startsWith("ws://") || url.startsWith("https://")
                || url.startsWith("http://"))) {
            throw new IllegalArgumentException("invalid room url");
        }
        if (token == null || token.isEmpty()) {
            throw new IllegalArgumentException("missing token");
        }
        this.state = ConnectionState.CONNECTING;
        this.url = url;
        AudioSession audio = new AudioSession();
        SpeakerDevice speaker = new SpeakerDevice();
        audio.devices.add(speaker);
        audio.devices.add(new EarpieceDevice());
        audio.selected = speaker;
        this.outputSwitcher.session = audio;
        this.state = ConnectionState.CONNECTED;
    }

    public void disconnect() {
        if (this.state == ConnectionState.DISCONNECTED) {
            return;
        }
        this.state = ConnectionState.DISCONNECTED;
        this.outputSwitcher.session = null;
        this.localMember.release();
        this.events.source.emit(new RoomEvent.Disconnected("CLIENT_INITIATED"));
    }

    private void close() {
        this.closed = true;
        this.views.clear();
    }
}
