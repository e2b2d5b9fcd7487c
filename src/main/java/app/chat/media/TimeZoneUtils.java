/*
 * Builds map descriptions of time zones for display and search. Each map holds the zone id and a
 * short name taken from the id's last segment, with underscores turned into spaces. It also holds
 * a GMT offset text wrapped for the locale's text direction, the current offset in milliseconds
 * and the display name. searchZones filters the available ids that contain a slash and sorts the
 * results by offset.
 */
package app.chat.media;

import android.text.BidiFormatter;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class TimeZoneUtils {

                   public static Map<String, Object> getCurrentZoneInfo() {
        Locale locale = Locale.getDefault();
        Date date = new Date();

        TimeZone zone = TimeZone.getDefault();
        String zoneId = zone.getID();
        // Example: "America/New_York" becomes "New York"; an id without a slash is kept whole.
        String zoneName = zoneId.replaceAll(".*/", "").replaceAll("_", " ");
        String gmtOffset = formatGmtOffset(locale, zone, date);
        // The offset includes any daylight saving in effect now, for example 19800000 ms for a
        // +05:30 zone.
        int zoneOffset = zone.getOffset(date.getTime());
        return buildZoneMap(zone, gmtOffset, zoneName, zoneOffset);
    }

                 public static ArrayList<Map<String, Object>> searchZones(String searchTerm) {
        Locale locale = Locale.getDefault();
        Date date = new Date();

        String[] ids = TimeZone.getAvailableIDs();
        ArrayList<Map<String, Object>> results = new ArrayList<>();

        for (String id : ids) {
            TimeZone zone = TimeZone.getTimeZone(id);
            // Only ids that contain a slash are listed, which leaves out bare ids such as "UTC" or
            // "GMT".
            if (id.matches(".*/.*")) {
                String zoneName = id.replaceAll(".*/", "").replaceAll("_", " ");
                String gmtOffset = formatGmtOffset(locale, zone, date);

                // A null term returns every listed zone; otherwise the term is compared as given
                // against the lowercased name and offset text.
                if (searchTerm == null || zoneName.toLowerCase().contains(searchTerm) || gmtOffset.toLowerCase().contains(searchTerm)) {
                    int zoneOffset = zone.getOffset(date.getTime());
                    results.add(buildZoneMap(zone, gmtOffset, zoneName, zoneOffset));
                }
            }
        }

        // The comparator orders by the "offset" entry, giving ascending offsets from west to east.
        if (results.size() > 0) {
            Collections.sort(results, new OffsetComparator("offset"));
        }

        return results;
    }

                      public static String formatGmtOffset(Locale locale, TimeZone zone, Date date) {
        String pattern = "ZZZZ";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, locale);
        sdf.setTimeZone(zone);
        String gmtOffset = sdf.format(date);

        Boolean l2r = (TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_LTR);
        TextDirectionHeuristic direction = l2r ? TextDirectionHeuristics.LTR : TextDirectionHeuristics.RTL;
        // Bidi wrapping keeps the sign and digits in order when the text is shown inside text of
        // the other direction.
        return BidiFormatter.getInstance().unicodeWrap(gmtOffset, direction);
    }

                     public static Map<String, Object> buildZoneMap(TimeZone zone, String gmtOffset, String zoneName, int zoneOffset) {
        Map<String, Object> zoneMap = new HashMap<String, Object>();
        zoneMap.put("id", zone.getID());
        zoneMap.put("name", zoneName);
        zoneMap.put("gmt", gmtOffset);
        zoneMap.put("offset", zoneOffset);
        zoneMap.put("tz_name", zone.getDisplayName());
        return zoneMap;
    }

                      public static class OffsetComparator implements Comparator {
        @SuppressWarnings("unused")
        public OffsetComparator(String key) {
        }

        public final boolean isComparable(Object object) {
            return object != null && object instanceof Comparable;
        }

        @SuppressWarnings("unchecked")
        @Override
        public int compare(Object v1, Object v2) {
            Map m1 = (Map) v1, m2 = (Map) v2;
            Object value1 = m1.get("offset"), value2 = m2.get("offset");
            // Entries without a comparable offset sort after those with one, and two such entries
            // compare equal.
            if (!isComparable(value1)) return isComparable(value2) ? 1 : 0;
            if (!isComparable(value2)) return -1;
            return ((Comparable) value1).compareTo(value2); // ascending order
        }
    };
}
