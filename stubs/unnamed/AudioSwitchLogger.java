// Stands for Twilio AudioSwitch's Logger (not served here); DispatchRunnable kind 5 only checks
// that it is there.
package unnamed;

public interface AudioSwitchLogger {
}
