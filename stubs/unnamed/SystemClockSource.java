// Stands for Google datatransport's WallTimeClock (R8-renamed; datatransport is not served): the
// clock a scheduler config is built with. No member is called on it here.
package unnamed;

public final class SystemClockSource {
}
