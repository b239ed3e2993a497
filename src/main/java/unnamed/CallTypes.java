/*
 * Holds a shared list of all CallStatus values, built once from values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public abstract class CallTypes {

      public static final EnumEntries<CallStatus> allStates = EnumEntriesKt.enumEntries(CallStatus.values());

}
