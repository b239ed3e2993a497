/*
 * Stands for Twilio AudioSwitch's AudioDevice.Earpiece (not served): the earpiece.
 */
package unnamed;

public final class EarpieceDevice extends AudioDevice {

    public EarpieceDevice() {
        super("Earpiece");
    }
}
