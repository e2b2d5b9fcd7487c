package app.chat2;

import com.zoho.livechat.android.utils.e_2;

import java.util.Hashtable;

/**
 * Reads a time (or another whole number) that the server's JSON gives as a number or as text.
 */
public class MessageTimeReader {
    /**
     * 0 when the table lacks the key or the value is no number.
     */
    public static long readLong(Hashtable table, String key) {
        return table == null ? 0L : e_2.g0(table.get(key));
    }
}
