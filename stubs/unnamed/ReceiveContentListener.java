// Stands for androidx core's OnReceiveContentViewBehavior (R8-renamed): a view's own handling of
// received content; it returns what it did not consume.
package unnamed;

public interface ReceiveContentListener {
    ReceivedContent onReceive(ReceivedContent content);
}
