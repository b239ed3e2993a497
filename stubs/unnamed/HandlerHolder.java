// Stands for the holder of the list handler AddTrackTask's kind 1 calls (null until set).
package unnamed;

public final class HandlerHolder {
    public ListHandler handler;
}
