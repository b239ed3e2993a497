// Stands for LiveKit's io.livekit.android.util.LoggingLevel (R8-renamed). The order is the one
// the LiveKit logger's priority switch expects (PushNotifier.log): VERBOSE, DEBUG, INFO, WARN,
// ERROR, WTF, OFF. Callers compare levels with compareTo against the minimum level.
package unnamed;

public enum LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    WTF,
    OFF,
}
