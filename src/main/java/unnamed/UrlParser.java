package unnamed;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

/**
 * Visio links: an https origin (scheme://host[:port], the form ActiviteVisio keeps as resolvedUrl
 * and compares page and permission origins with) and the room in the path, /v/<room>. Also kotlin's
 * File.writeText.
 */
public final class UrlParser {
    private static final Pattern HOST = Pattern.compile("^[A-Za-z0-9.-]+$");
    // Visio ids: 6 to 64 letters, digits, underscores or hyphens, as in the pushes and intents.
    private static final Pattern ROOM = Pattern.compile("^[A-Za-z0-9_-]{6,64}$");

    private UrlParser() {
    }

    /**
     * The origin of an https URI, lower-cased and without the default port, or null for any
     * other scheme, a missing or odd host, or user info. "HTTPS://Visio.Example:443/v/x" gives
     * "https://visio.example".
     */
    public static String normalize(Uri uri) {
        if (uri == null || !"https".equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        String host = uri.getHost();
        if (host == null || !HOST.matcher(host).matches() || uri.getUserInfo() != null) {
            return null;
        }
        int port = uri.getPort();
        if (port == 0 || port > 65535) {
            return null;
        }
        String origin = "https://" + host.toLowerCase(Locale.ROOT);
        return port == -1 || port == 443 ? origin : origin + ":" + port;
    }

    /** The origin of a visio link the web visio may open, or null when the link is refused. */
    public static String validate(Uri uri) {
        return normalize(uri);
    }

    /** The room of a visio link (https, path /v/<room>), or null. */
    public static String roomOf(Uri uri) {
        if (normalize(uri) == null) {
            return null;
        }
        List<String> segments = uri.getPathSegments();
        if (segments.size() != 2 || !"v".equals(segments.get(0))) {
            return null;
        }
        String room = segments.get(1);
        return ROOM.matcher(room).matches() ? room : null;
    }

    /** kotlin File.writeText(text): UTF-8, replacing the file's content. */
    public static void writeText(File file, String text) throws IOException {
        FilesKt.writeText(file, text, Charsets.UTF_8);
    }
}
