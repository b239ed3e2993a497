/*
 * Stands for OkHttp's AndroidLog: the loggers it configured and the logcat tag of each known
 * OkHttp logger name.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

public final class LoggerTags {

    public static final CopyOnWriteArraySet CONFIGURED = new CopyOnWriteArraySet();
    public static final Map KNOWN_TAGS;

    static {
        Map<String, String> tags = new LinkedHashMap<>();
        tags.put("com.squareup.okhttp3.mockwebserver", "MockWebServer");
        tags.put("okhttp3", "OkHttp");
        tags.put("okhttp3.internal.http2.Http2", "OkHttp");
        tags.put("okhttp3.TaskRunner", "OkHttp");
        tags.put("okhttp3.mockwebserver.MockWebServer", "MockWebServer");
        KNOWN_TAGS = Collections.unmodifiableMap(tags);
    }

    private LoggerTags() {
    }
}
