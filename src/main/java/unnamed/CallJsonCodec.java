/*
 * Reads and writes the JSON array of recent calls, each an object with appel, video, quand and an
 * optional nom, and pulls single values out of other call JSON. parseAppelsList turns stored text
 * into CallEntry objects and drops malformed items. ajouterAppel removes entries sharing the new
 * entry's appel, orders the rest with the new entry through Lists.sortedWith, keeps the last 32
 * and writes them back through serializeAppelsList. Other helpers test an appels array for an id,
 * derive a user id from a call id and extract a conversation title.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.text.Regex;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class CallJsonCodec {
    /**
     * HEX32 accepts exactly 32 lowercase hex digits, and parseAppelsList drops any item whose
     * appel fails it.
     */
    public static final Regex HEX32 = new Regex("^[0-9a-f]{32}$");
    public static final Regex ID = new Regex("^[A-Za-z0-9_-]{1,64}$");

    /**
     * Returns TRUE or FALSE when json holds an appels array, depending on whether any element's
     * appel equals idAppel. It returns null when appels is missing or not an array, or when json
     * does not parse.
     */
    public static final Boolean appelsAppelKeyPresent(String json, String idAppel) {
        json.getClass();
        try {
            JSONArray jSONArrayOptJSONArray = new JSONObject(json).optJSONArray("appels");
            if (jSONArrayOptJSONArray != null) {
                int length = jSONArrayOptJSONArray.length();
                boolean z = false;
                IntRange intRangeMakeRange = CallUtils.makeRange(0, length);
                // An empty range skips the loop, so an empty appels array yields FALSE.
                if (!(intRangeMakeRange instanceof Collection) || !((Collection) intRangeMakeRange).isEmpty()) {
                    Iterator it = intRangeMakeRange.iterator();
                    while (true) {
                        if (!((IntIterator) it).hasNext) {
                            break;
                        }
                        JSONObject jSONObjectOptJSONObject = jSONArrayOptJSONArray.optJSONObject(((IntIterator) it).nextInt());
                        if (CallRingController.nullSafeEquals(jSONObjectOptJSONObject != null ? jSONObjectOptJSONObject.optString("appel") : null, idAppel)) {
                            z = true;
                            break;
                        }
                    }
                }
                return Boolean.valueOf(z);
            }
        } catch (Exception unused) {
        }
        return null;
    }

    /**
     * Parse errors already yield an empty list, so a JSONException can come only from serializing.
     */
    public static final String ajouterAppel(String appels_json, CallEntry entry) throws JSONException {
        List listParseAppelsList = parseAppelsList(appels_json);
        ArrayList arrayList = new ArrayList();
        for (Object obj : listParseAppelsList) {
            if (!((CallEntry) obj).appel.equals(entry.appel)) {
                arrayList.add(obj);
            }
        }
        ArrayList listSortedWith = Lists.sortedWith(arrayList, entry);
        int size = listSortedWith.size();
        List listKept;
        // With 40 sorted entries, the else branch copies indices 8 to 39, which are the last 32 in
        // sorted order.
        if (32 >= size) {
            listKept = Lists.copyOf(listSortedWith);
        } else {
            // Keep only the last 32 entries.
            ArrayList listLast = new ArrayList(32);
            for (int i = size - 32; i < size; i++) {
                listLast.add(listSortedWith.get(i));
            }
            listKept = listLast;
        }
        return serializeAppelsList(listKept);
    }

    /**
     * Keeps the hash's low 28 bits and sets bits 28 and 30, so every result lies in
     * 0x50000000..0x5FFFFFFF and is positive. The same id always gives the same value, but
     * distinct ids can collide.
     */
    public static final int idUtilisateur(String idAppel) {
        idAppel.getClass();
        return (idAppel.hashCode() & 268435455) | 1342177280;
    }

    /**
     * A null str is read as an empty array. Any exception, such as text that is not an array,
     * returns EmptyList instead of a partial list.
     */
    public static final List parseAppelsList(String str) {
        try {
            JSONArray jSONArray = new JSONArray(str == null ? "[]" : str);
            IntRange intRangeMakeRange = CallUtils.makeRange(0, jSONArray.length());
            ArrayList arrayList2 = new ArrayList();
            Iterator it = intRangeMakeRange.iterator();
            while (((IntIterator) it).hasNext) {
                CallEntry callEntry = null;
                JSONObject jSONObjectOptJSONObject = jSONArray.optJSONObject(((IntIterator) it).nextInt());
                if (jSONObjectOptJSONObject != null) {
                    // optString returns "" for a missing key, and "" fails HEX32, so the item is
                    // dropped.
                    String strOptString = jSONObjectOptJSONObject.optString("appel");
                    strOptString.getClass();
                    if (!HEX32.matches(strOptString)) {
                        strOptString = null;
                    }
                    if (strOptString != null) {
                        String nom;
                        // nom is kept only when present, not JSON null, and non-empty after
                        // trimming and truncate(120, ...). Otherwise it is null.
                        if (jSONObjectOptJSONObject.has("nom") && !jSONObjectOptJSONObject.isNull("nom")) {
                            String rawNom = jSONObjectOptJSONObject.optString("nom");
                            rawNom.getClass();
                            nom = StringBlank.truncate(120, StringBlank.trimmed(rawNom).toString());
                            if (nom.length() <= 0) {
                                nom = null;
                            }
                        } else {
                            nom = null;
                        }
                        // A missing video defaults to false and a missing quand to 0.
                        callEntry = new CallEntry(strOptString, jSONObjectOptJSONObject.optBoolean("video", false), nom, jSONObjectOptJSONObject.optLong("quand", 0L));
                    }
                }
                if (callEntry != null) {
                    arrayList2.add(callEntry);
                }
            }
            return arrayList2;
        } catch (Exception unused) {
            return EmptyList.INSTANCE;
        }
    }

    /**
     * nom is written only when non-null, which matches parseAppelsList treating it as optional.
     */
    public static final String serializeAppelsList(List appels) throws JSONException {
        JSONArray jSONArray = new JSONArray();
        Iterator it = appels.iterator();
        while (it.hasNext()) {
            CallEntry callEntry = (CallEntry) it.next();
            JSONObject jSONObjectPut = new JSONObject().put("appel", callEntry.appel).put("video", callEntry.video).put("quand", callEntry.quand);
            String str = callEntry.nom;
            if (str != null) {
                jSONObjectPut.put("nom", str);
            }
            jSONArray.put(jSONObjectPut);
        }
        String string = jSONArray.toString();
        string.getClass();
        return string;
    }

    /**
     * Looks in the conversation object for nom, then titre, and keeps the first value that is
     * non-null and not blank. That value, possibly null, goes through CallTextUtils.sanitizeText.
     * Unparsable json yields null.
     */
    public static final String extraireTitreConversation(final String json) {
        json.getClass();
        String str = null;
        try {
            JSONObject jSONObjectOptJSONObject = new JSONObject(json).optJSONObject("conversation");
            if (jSONObjectOptJSONObject != null) {
                Iterator it = ArrayUtils.asList(new String[]{"nom", "titre"}).iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    String key = (String) it.next();
                    // isNull is also true for a missing key, so absent keys are skipped like JSON
                    // nulls.
                    String strOptString = jSONObjectOptJSONObject.isNull(key) ? null : jSONObjectOptJSONObject.optString(key);
                    if (strOptString != null) {
                        strOptString.getClass();
                        String str2 = strOptString;
                        if (StringBlank.isBlank(strOptString)) {
                            str2 = null;
                        }
                        str = str2;
                        if (str2 != null) {
                            break;
                        }
                    }
                }
            }
            return CallTextUtils.sanitizeText(str);
        } catch (Exception unused) {
            return null;
        }
    }
}
