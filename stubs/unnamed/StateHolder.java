/* Stands for the unidentified state a ResumableCall saves across a suspension; no member is used. */
package unnamed;

public interface StateHolder {
}
