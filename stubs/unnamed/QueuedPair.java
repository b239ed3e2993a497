// Stands for Firebase messaging's TopicOperation (R8-renamed): a queued topic operation, its kind
// and its topic ("S!topic" to subscribe, "U!topic" to unsubscribe).
package unnamed;

import java.util.regex.Pattern;

public class QueuedPair {
    public static final Pattern PATTERN = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");

    public final String first;
    public final String second;

    public QueuedPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
