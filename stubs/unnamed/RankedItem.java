/* Stands for the unidentified ranked type ModeComparator's mode 0 sorts by rank. */
package unnamed;

public interface RankedItem {

    int rank();
}
