/*
 * java.util.logging Handler that forwards records to Android logcat. publish turns the record's
 * level into a logcat priority and takes the tag from LoggerTags.KNOWN_TAGS, or from the first 23
 * characters of the logger name. When that tag is loggable it prints the message and any stack
 * trace with Log.println.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public final class LogcatHandler extends Handler {
    public static final LogcatHandler INSTANCE = new LogcatHandler();

    /**
     * Nothing is buffered or held open, so close and flush have no work to do.
     */
    @Override // java.util.logging.Handler
    public final void close() {
    }

    @Override // java.util.logging.Handler
    public final void flush() {
    }

    @Override // java.util.logging.Handler
    public final void publish(LogRecord logRecord) {
        logRecord.getClass();
        CopyOnWriteArraySet logLevels = LoggerTags.CONFIGURED;
        String loggerIdentifier = logRecord.getLoggerName();
        loggerIdentifier.getClass();
        // WARNING and SEVERE map to WARN, INFO maps to INFO, and FINE and every lower level map to
        // DEBUG.
        int level = logRecord.getLevel().intValue() > Level.INFO.intValue() ? Log.WARN : logRecord.getLevel().intValue() == Level.INFO.intValue() ? Log.INFO : Log.DEBUG;
        String message = logRecord.getMessage();
        message.getClass();
        Throwable thrown = logRecord.getThrown();
        String loggerTag = (String) LoggerTags.KNOWN_TAGS.get(loggerIdentifier);
        if (loggerTag == null) {
            loggerTag = StringBlank.take(23, loggerIdentifier);
        }
        // Checked before any string is built, so filtered records cost no formatting.
        if (Log.isLoggable(loggerTag, level)) {
            // The stack trace follows the message after a newline, so the loop below prints it one
            // line at a time.
            String string = thrown != null ? new StringBuilder(message).append('\n').append(Log.getStackTraceString(thrown)).toString() : message;
            int messageLength = string.length();
            int currentOffset = 0;
            // Logs line by line, splitting long lines into chunks of at most 4000 characters.
            while (currentOffset < messageLength) {
                int newLinePosition = StringBlank.indexOf(string, '\n', currentOffset, 4);
                if (newLinePosition == -1) newLinePosition = messageLength;

                while (true) {
                    // Example: a 9000-character line with no newline prints 0–4000, 4000–8000 and
                    // 8000–9000, then moves the offset to 9001, which ends the loop.
                    int chunkEndExclusive = Math.min(newLinePosition, currentOffset + 4000);
                    Log.println(level, loggerTag, string.substring(currentOffset, chunkEndExclusive));
                    if (chunkEndExclusive >= newLinePosition) {
                        // The +1 skips the newline itself. An empty message prints nothing, and
                        // two newlines in a row print an empty line.
                        currentOffset = chunkEndExclusive + 1;
                        break;
                    }
                    currentOffset = chunkEndExclusive;
                }
            }
        }
    }
}
