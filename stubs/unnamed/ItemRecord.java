/* Stands for the unidentified item type ForwardingCallback passes on; no member of it is used. */
package unnamed;

public interface ItemRecord {
}
