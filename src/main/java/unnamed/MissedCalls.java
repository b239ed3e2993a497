package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The list of station calls missed from push, kept in prefs "manques-push" under "liste" as a JSON
 * array of {sonnerie, numero, nom, quand} until the page takes it (manquesPush). INSTANCE is the
 * lock around each read-modify-write of that list.
 */
public final class MissedCalls {
    public static final MissedCalls INSTANCE = new MissedCalls();

    /** Only the latest entries are kept. */
    private static final int MAX_ENTRIES = 32;

    private MissedCalls() {}

    /**
     * The stored list with the entry appended: an earlier entry for the same ring is dropped, and
     * the oldest ones beyond MAX_ENTRIES. An unreadable stored list starts again empty.
     */
    public static String appendEntry(String json, MissedCall missed) throws JSONException {
        JSONArray stored;
        try {
            stored = new JSONArray(json == null ? "[]" : json);
        } catch (JSONException e) {
            stored = new JSONArray();
        }
        JSONArray kept = new JSONArray();
        for (int i = 0; i < stored.length(); i++) {
            JSONObject entry = stored.optJSONObject(i);
            if (entry != null && !missed.callId.equals(entry.optString("sonnerie"))) {
                kept.put(entry);
            }
        }
        JSONObject entry = new JSONObject().put("sonnerie", missed.callId).put("quand", missed.time);
        if (missed.number != null) {
            entry.put("numero", missed.number);
        }
        if (missed.label != null) {
            entry.put("nom", missed.label);
        }
        kept.put(entry);
        JSONArray result = new JSONArray();
        for (int i = Math.max(0, kept.length() - MAX_ENTRIES); i < kept.length(); i++) {
            result.put(kept.get(i));
        }
        return result.toString();
    }
}
