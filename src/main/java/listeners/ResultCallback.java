package listeners;

import java.util.Hashtable;

/**
 * Hears what a picker of a bot's card (a date, a time slot) chose: the text shown and its data.
 */
public interface ResultCallback {
    void onResult(String result, Hashtable<String, Object> data);
}
