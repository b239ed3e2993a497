// Stands for the LiveKit SDK's LKLog settings (R8-renamed; LiveKit is not served here): the
// lowest level that is logged and the sink that receives the messages (LiveKit.loggingLevel and
// LiveKit.logger). As in the SDK, nothing is logged until a level is chosen.
package unnamed;

public final class Log2 {
    public static volatile LogLevel level = LogLevel.OFF;
    public static volatile LogPrinter sink = PushNotifier.LOG_PRINTER;

    private Log2() {
    }
}
