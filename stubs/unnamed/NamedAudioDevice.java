/*
 * Stands for Twilio AudioSwitch's AudioDevice.BluetoothHeadset (not served): a Bluetooth headset, named after the product.
 */
package unnamed;

public final class NamedAudioDevice extends AudioDevice {

    public NamedAudioDevice(String name) {
        super(name);
    }
}
