// Stands for the LiveKit SDK's LKLog (LiveKit is not served here): the lowest level that is logged
// and the logger that receives the messages (LiveKit.loggingLevel and LiveKit.logger). As in the
// SDK, nothing is logged until a level is chosen.
package io.livekit.android.util;

import unnamed.LogLevel;
import unnamed.LogPrinter;
import unnamed.PushNotifier;

public final class LKLog {
    public static volatile LogLevel loggingLevel = LogLevel.OFF;
    public static volatile LogPrinter logger = PushNotifier.LOG_PRINTER;

    private LKLog() {
    }
}
