/*
 * Orders values in one of three ways, picked by the mode given at construction: 0 compares ranks,
 * 1 compares two strings, and any other value compares a float property of two DelegatedEntry
 * objects.
 */
package unnamed;

import java.util.Comparator;

public final class ModeComparator implements Comparator {
  public final int mode;

  public final int compare(Object object, Object object2) {
    switch (mode) {
      // The arguments are passed in swapped order, so the ranks sort in the reverse of
      // ErrorReporter.compare.
      case 0: return ErrorReporter.compare(((RankedItem)object2).rank(), ((RankedItem)object).rank());
      case 1: {
        String string = (String)object;
        String string2 = (String)object2;
        int n = Math.min(string.length(), string2.length());
        // The first four characters are skipped when comparing.
        int n2 = 4;
        while (n2 < n) {
          char c = string.charAt(n2);
          char c2 = string2.charAt(n2);
          if (c != c2) {
            // Only the sign of compareInts is kept, so the result is -1 or 1.
            return CallRingController.compareInts(c, c2) < 0 ? -1 : 1;
          }
          ++n2;
        }
        // If every compared character matches, the shorter string comes first. When either string
        // has four or fewer characters, length alone decides.
        int n3 = string.length();
        int n4 = string2.length();
        return n3 == n4 ? 0 : (n3 < n4 ? -1 : 1);
      }
    }
    Number f = (Number)((DelegatedEntry)object).values.getValue(DelegatedEntry.properties[3]);
    Number f2 = (Number)((DelegatedEntry)object2).values.getValue(DelegatedEntry.properties[3]);
    return ErrorReporter.compare(f.floatValue(), f2.floatValue());
  }

  public ModeComparator(int n) {
    this.mode = n;
  }
}
