/*
 * Stands for Twilio AudioSwitch's AudioDevice.Speakerphone (not served): the loudspeaker.
 */
package unnamed;

public final class SpeakerDevice extends AudioDevice {

    public SpeakerDevice() {
        super("Speakerphone");
    }
}
