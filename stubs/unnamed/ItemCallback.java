/* Stands for the unidentified callback interface ForwardingCallback implements. */
package unnamed;

public interface ItemCallback {

    void onItem(ItemRecord item, int n);
}
