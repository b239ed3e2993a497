// Stands for the LiveKit-side holder of Twilio AudioSwitch (not served here): the switch
// session it drives, if one exists.
package unnamed;

public final class AudioController {
    public AudioSession session;
}
