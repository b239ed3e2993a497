package unnamed;

import java.util.HashMap;

/**
 * The caller names of encrypted account calls, by call id: put when the account server names the
 * conversation of a ringing call, taken when that call is reported missed. Callers synchronize on
 * it.
 */
public final class CallerNames extends HashMap<String, String> {
}
