// Stands for one of the four classes a LiveKit default lists in preference order (R8-renamed;
// only the class itself is used, as a list element).
package unnamed;

public final class FourthPreference {
}
