// Stands for a library callback R8 merged into AddTrackTask's kind 1: handles a list for a value.
package unnamed;

import java.util.List;

public interface ListHandler {
    Object handle(Object value, List list);
}
