/*
 * Turns raw caller and message text into display strings for calls and notifications. sanitizeText
 * strips control and listed invisible characters, collapses whitespace and caps the length.
 * isAnonymousNumber recognises hidden-caller labels. extractOrigin keeps the https origin of a
 * URL. describeCall picks the best label for a ring and uses isAnonymousNumber to drop
 * hidden-number text. Three validation patterns and four notification title/body pairs are built
 * once in the static initializer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.Regex;

public abstract class CallTextUtils {
    public static final NotificationContent incomingCallNotice;
    public static final NotificationContent missedCallNotice;
    public static final NotificationContent messageNotice;
    public static final NotificationContent newMessageNotice;
    public static final Regex messageTokenPattern;
    public static final Regex visioIdPattern;
    public static final Regex ringIdPattern;

    public static String sanitizeText(String raw) {
        if (raw == null) {
            return null;
        }
        ArrayList codePoints = new ArrayList<>(raw.length());
        for (int i = 0; i < raw.length(); i++) {
            char ch = raw.charAt(i);
            char sanitized;
            // ISO control characters and the three listed ranges become a plain space, not
            // nothing, so the words on either side stay apart once whitespace is collapsed.
            // Surrogate halves fall in none of these tests, so supplementary characters pass
            // through unchanged.
            if (!Character.isISOControl(ch)) {
                if (0x200b <= ch && ch < 0x2010) sanitized = ' ';   // from the zero-width space
                else if (0x2028 <= ch && ch < 0x202f) sanitized = ' ';
                else if (0x2066 <= ch && ch < 0x206a) sanitized = ' ';
                else sanitized = ch;
            } else {
                sanitized = ' ';
            }
            char appended = (sanitized == '\ufeff') ? ' ' : sanitized;
            codePoints.add(appended);
        }

        String joined = Lists.joinToString(codePoints, "", null, null, null, 62);

        Iterable tokens;
        Pattern whitespace = Pattern.compile("\\s+");
        Matcher matcher = whitespace.matcher(joined);
        if (!matcher.find()) {
            tokens = Lists.listOf(joined);
        } else {
            ArrayList tokenList = new ArrayList(10);
            int start = 0;
            do {
                tokenList.add(joined.subSequence(start, matcher.start()).toString());
                start = matcher.end();
            } while (matcher.find());
            tokenList.add(joined.subSequence(start, joined.length()).toString());
            tokens = tokenList;
        }

        ArrayList nonEmpty = new ArrayList();
        for (Object token : tokens) {
            if (((String) token).length() > 0) {
                nonEmpty.add(token);
            }
        }

        String collapsed = Lists.joinToString(nonEmpty, " ", null, null, null, 62);
        // Empty input, or input made only of whitespace and replaced characters, collapses to ""
        // and returns null, the same as a null input.
        if (collapsed.length() == 0) {
            return null;
        } else {
            // The cap is 64 code points, not chars, so a surrogate pair is never cut in half.
            // String(int[], offset, count) rebuilds the first 64.
            int[] cps = collapsed.codePoints().toArray();
            if (cps.length <= 64) {
                return collapsed;
            } else {
                return new String(cps, 0, 64);
            }
        }
    }

    /**
     * The value is trimmed, lower-cased with Locale.ROOT so the device language has no effect, and
     * matched exactly against six labels. No accent folding is done, so both accented and
     * unaccented forms are listed. " Unknown " matches; "unknown caller" does not.
     */
    public static boolean isAnonymousNumber(String value) {
        Collection hiddenLabels = ArrayHelpers.toCollection(new String[]{"anonymous", "anonyme", "masque", "masqué",
                "unknown", "restricted"});
        String trimmed = StringBlank.trim(value).toString();
        String lowered;
        if (trimmed != null) {
            lowered = trimmed.toLowerCase(Locale.ROOT);
        } else {
            lowered = null;
        }
        return hiddenLabels.contains(lowered);
    }

    public static String extractOrigin(String raw) {
        // The pattern is anchored at both ends, so the whole trimmed string must be an https URL.
        // Group 1 is the scheme, a host of letters, digits, dots and hyphens, and an optional port
        // of one to five digits. Everything from the first slash on is dropped. Another scheme,
        // user info, or a query with no path slash gives null.
        Pattern pattern = Pattern.compile("^(https://[A-Za-z0-9.-]+(:\\d{1,5})?)(/.*)?$");
        String trimmed = StringBlank.trim(raw).toString();
        Matcher matcher = pattern.matcher(trimmed);
        RegexMatch found;
        if (matcher.find(0)) {
            found = new RegexMatch(matcher, trimmed);
        } else {
            found = null;
        }

        return found == null ? null : (String) ((MatchGroupList) found.getGroupValues()).get(1);
    }

    /**
     * Order of preference: identifiedName, then "Poste " plus callerPosition, then name, then the
     * number (caller). Each is skipped when null or blank.
     */
    public static String describeCall(RingDetails detail) {
        if (detail != null) {
            String name = detail.identifiedName;
            if (name != null) {
                String identifiedName = StringBlank.isBlank(name) ? null : name;
                if (identifiedName != null) {
                    return identifiedName;
                }
            }
        }

        if (detail != null) {
            String position = detail.callerPosition;
            if (position != null) {
                String callerPosition = StringBlank.isBlank(position) ? null : position;
                if (callerPosition != null) {
                    return "Poste " + callerPosition;
                }
            }
        }

        String contactName;
        if (detail != null) {
            String candidate = detail.name;
            if (candidate != null && !StringBlank.isBlank(candidate)) {
                contactName = candidate;
            } else {
                contactName = null;
            }
        } else {
            contactName = null;
        }

        if (contactName != null) {
            return contactName;
        }

        String formatted = null;
        if (detail != null) {
            String visibleDigits = detail.caller;
            // A blank caller, or one that is a hidden-caller label, is discarded here, so that
            // text is never shown as the number.
            if (StringBlank.isBlank(visibleDigits) || CallTextUtils.isAnonymousNumber(visibleDigits)) {
                visibleDigits = null;
            }
            if (visibleDigits != null) {
                // Only ten digits starting with 0 are grouped. Any other form, such as one with a
                // leading plus sign, is shown unchanged.
                Pattern localNumber = Pattern.compile("^0\\d{9}$");
                if (localNumber.matcher(visibleDigits).matches()) {
                    // group a ten-digit local number in pairs
                    int step = 2;
                    int length = visibleDigits.length();
                    int capacity = length / step + (length % step == 0 ? 0 : 1);
                    ArrayList parts = new ArrayList(capacity);
                    int end;
                    for (int start = 0; start >= 0 && start < length; start = end) {
                        end = start + step;
                        // The end index is clamped to the length, but with ten digits every chunk
                        // is a full pair: "0123456789" becomes "01 23 45 67 89".
                        CharSequence chunk = visibleDigits.subSequence(start, end >= 0 && end <= length ? end : length);
                        parts.add(chunk.toString());
                    }
                    formatted = Lists.joinToString(parts, " ", null, null, null, 62);
                } else {
                    formatted = visibleDigits;
                }
            }
        }

        if (formatted == null) {
            // When no label is usable, the anonymous flag or a hidden-caller label selects the
            // masked-call text. Otherwise, including for a null detail, the incoming-call text is
            // returned.
            boolean isHiddenNumber = detail != null && (detail.anonymous || CallTextUtils.isAnonymousNumber(detail.caller));
            return isHiddenNumber ? "Appel masqué" : "Appel entrant";
        }
        return formatted;
    }

    static {
        // The token allows 1 to 64 letters, digits, underscores or hyphens. The visio id uses the
        // same characters but needs at least 6. The ring id must be 16 to 64 lowercase hex digits,
        // so uppercase hex fails.
        messageTokenPattern = new Regex("^[A-Za-z0-9_-]{1,64}$");

        visioIdPattern = new Regex("^[A-Za-z0-9_-]{6,64}$");

        ringIdPattern = new Regex("^[0-9a-f]{16,64}$");

        messageNotice = new NotificationContent("Nouveau message", "Un collègue vous a écrit.");
        newMessageNotice = new NotificationContent("Nouveau message", "Ouvrez l'application pour le lire.");
        incomingCallNotice = new NotificationContent("Appel vidéo", "Un collègue vous appelle en vidéo.");
        missedCallNotice = new NotificationContent("Appel vidéo manqué", "Un collègue a essayé de vous joindre en vidéo.");
    }
}
