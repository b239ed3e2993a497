// Stands for the LiveKit SDK's R8 Runnable group of AudioSwitchHandler: kind 0 builds and starts
// the switch of the given handler, any other kind stops the given switch (if there was one).
package unnamed;

public final class AudioSwitchTask implements Runnable {
    public final int kind;
    public final Object target;

    public AudioSwitchTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (this.kind == 0) {
            AudioSwitchHandler handler = (AudioSwitchHandler) this.target;
            AudioSwitcher audioSwitch = new AudioSwitcher();
            synchronized (handler) {
                handler.audioSwitch = audioSwitch;
            }
            audioSwitch.start();
        } else if (this.target != null) {
            ((AudioSwitcher) this.target).stop();
        }
    }
}
