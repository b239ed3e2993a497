// Stands for an audio output of the LiveKit Room (its playout, started when the room connects and
// stopped when it leaves). There is no audio under the stand-in; only the state is kept.
package unnamed;

public class AudioOutput {
    public volatile boolean started;

    public void start() {
        this.started = true;
    }

    public void stop() {
        this.started = false;
    }
}
