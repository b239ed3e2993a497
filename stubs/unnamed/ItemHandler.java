/* Stands for the unidentified handler ForwardingCallback hands each item to. */
package unnamed;

public interface ItemHandler {

    void handle(ItemRecord item, int n);
}
