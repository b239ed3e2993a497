/* Stands for the unidentified element type of Tracker.getItems(); no member of it is used. */
package unnamed;

public interface Item {
}
