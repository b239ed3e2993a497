// Stands for Twilio's AudioSwitch, which LiveKit's AudioSwitchHandler drives: started once it is
// built on the handler thread, stopped when the room leaves.
package unnamed;

public class AudioSwitcher {
    public volatile boolean started;

    public void start() {
        this.started = true;
    }

    public void stop() {
        this.started = false;
    }
}
