package unnamed;

/**
 * An entry of the native visio's audio output menu: its shown label, whether it is the current
 * output, and the device.
 */
public final class DeviceOption {
    public final String label;
    public final boolean selected;
    public final AudioDevice device;

    public DeviceOption(String label, boolean selected, AudioDevice device) {
        this.label = label;
        this.selected = selected;
        this.device = device;
    }
}
