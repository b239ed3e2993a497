// Stands for the LiveKit SDK's logger holder (R8-renamed; LiveKit is not served): the stack
// filter of its Android log sink, which skips the sink itself (PushNotifier.log) so the tag names
// the class that logged.
package unnamed;

import java.util.Collections;

public final class Logging {
    public static final StackFilter filter = new StackFilter(Collections.singleton(PushNotifier.class.getName()));

    private Logging() {}
}
