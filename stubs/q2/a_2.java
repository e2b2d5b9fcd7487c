// Stand-in for an obfuscated crash report file of an outside SDK: its JSON parts.
package q2;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {
    public final String a;
    public final String b;
    public final Long c;

    public a_2(String fileName) throws JSONException {
        a = fileName;
        JSONObject report = new JSONObject(fileName);
        b = report.optString("reason", null);
        c = report.has("timestamp") ? report.getLong("timestamp") : null;
    }

    @Override
    public String toString() {
        return "{\"reason\":\"" + b + "\",\"timestamp\":" + c + "}";
    }
}
