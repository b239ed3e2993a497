// Stands for the LiveKit SDK's Track.Source (R8-renamed; not served here): the sources the app
// turns on and off.
package unnamed;

public enum MediaSourceType {
    CAMERA,
    MICROPHONE,
}
