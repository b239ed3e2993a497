// Stands for the LiveKit SDK's entry of a participant's track table (R8-renamed; not served here).
package unnamed;

public class TrackEntry {
}
