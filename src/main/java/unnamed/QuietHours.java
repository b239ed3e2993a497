package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The quiet hours the page sets (heuresCalmes, prefs "fenlefen-confort": actif, debut, fin as
 * "HH:mm"): during them calls ring on the vibration-only channel. A range whose end comes before
 * its start runs over midnight; unreadable or equal bounds mean no quiet hours.
 */
public final class QuietHours {
    private static final Pattern TIME = Pattern.compile("^\\s*(\\d{1,2})\\s*[:hH]\\s*(\\d{2})\\s*$");

    private QuietHours() {}

    public static boolean isActive(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("fenlefen-confort", Context.MODE_PRIVATE);
        if (!prefs.getBoolean("actif", false)) {
            return false;
        }
        int start = minuteOfDay(prefs.getString("debut", null));
        int end = minuteOfDay(prefs.getString("fin", null));
        if (start < 0 || end < 0 || start == end) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        return start < end ? minute >= start && minute < end : minute >= start || minute < end;
    }

    /** Minutes since midnight, or -1 for a missing or unreadable time. */
    private static int minuteOfDay(String time) {
        if (time == null) {
            return -1;
        }
        Matcher matcher = TIME.matcher(time);
        if (!matcher.matches()) {
            return -1;
        }
        int hours = Integer.parseInt(matcher.group(1));
        int minutes = Integer.parseInt(matcher.group(2));
        if (hours > 23 || minutes > 59) {
            return -1;
        }
        return hours * 60 + minutes;
    }
}
