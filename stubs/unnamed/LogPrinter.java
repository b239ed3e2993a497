// Stands for the LiveKit SDK's log sink (R8-renamed; LiveKit is not served): one message at a
// level, with an optional error.
package unnamed;

public interface LogPrinter {
    void log(LogLevel level, Throwable error, String message);
}
