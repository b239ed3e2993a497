/*
 * Stands for Twilio AudioSwitch's AudioDevice (bundled through LiveKit, not served): an audio
 * output with a display name.
 */
package unnamed;

public abstract class AudioDevice {

    public final String name;

    protected AudioDevice(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(name='" + name + "')";
    }
}
