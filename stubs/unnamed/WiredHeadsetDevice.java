/*
 * Stands for Twilio AudioSwitch's AudioDevice.WiredHeadset (not served): a wired or USB headset.
 */
package unnamed;

public final class WiredHeadsetDevice extends AudioDevice {

    public WiredHeadsetDevice() {
        super("Wired Headset");
    }
}
