// Stands for LiveKit's video encoder options (R8-renamed; not served here); only handed on.
package unnamed;

public class EncoderOptions {
}
