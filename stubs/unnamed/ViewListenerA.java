// Stands for androidx core's ViewCompat no-op OnReceiveContentViewBehavior (R8-renamed;
// androidx.core is not served): the default receiver, which consumes nothing.
package unnamed;

public final class ViewListenerA implements ReceiveContentListener {
    @Override
    public ReceivedContent onReceive(ReceivedContent content) {
        // Hands the whole payload back: nothing was consumed.
        return content;
    }
}
