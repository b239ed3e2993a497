// Stands for what AddTrackTask's kind 1 reads its items from: anything that gives them as a list.
package unnamed;

import java.util.List;

public interface ListSource {
    List toList();
}
