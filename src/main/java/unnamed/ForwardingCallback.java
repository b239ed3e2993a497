/*
 * Adapts an ItemHandler to ItemCallback by passing each item and its int to the delegate
 * unchanged.
 */
package unnamed;

public final class ForwardingCallback implements ItemCallback {
  public final ItemHandler delegate;

  public final void onItem(ItemRecord item, int n) {
    this.delegate.handle(item, n);
  }

  public ForwardingCallback(ItemHandler delegate) {
    this.delegate = delegate;
  }
}
