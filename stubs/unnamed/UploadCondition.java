// Stands for Google datatransport's SchedulerConfig.Flag (R8-renamed; not served): a condition an
// upload job waits for. Only the one the scheduler config names is declared.
package unnamed;

public enum UploadCondition {
    DEVICE_IDLE,
}
