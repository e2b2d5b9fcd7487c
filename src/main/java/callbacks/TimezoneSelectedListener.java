package callbacks;

import java.util.Map;

/**
 * Hears the time zone picked in the time zone picker (its "gmt", "name", "id" and "offset").
 */
public interface TimezoneSelectedListener {
    void onTimezoneSelected(Map<String, Object> data);
}
