package barcodecontent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads "KEY:value;KEY:value;;" bodies (Wi-Fi, MeCard, MATMSG). A backslash takes the next
 * character as it is, so "\;" stays in the value. Keys are upper-cased; a repeated key keeps its
 * first value.
 */
final class Fields {

    static Map<String, String> read(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        StringBuilder part = new StringBuilder();
        int keyEnd = -1;
        for (int i = 0; i <= body.length(); i++) {
            char c = i < body.length() ? body.charAt(i) : ';';
            if (c == '\\' && i + 1 < body.length()) {
                part.append(body.charAt(++i));
            } else if (c == ':' && keyEnd < 0) {
                keyEnd = part.length();
                part.append(c);
            } else if (c == ';') {
                if (keyEnd > 0) {
                    String key = part.substring(0, keyEnd).trim().toUpperCase();
                    if (!fields.containsKey(key)) {
                        fields.put(key, part.substring(keyEnd + 1));
                    }
                }
                part.setLength(0);
                keyEnd = -1;
            } else {
                part.append(c);
            }
        }
        return fields;
    }
}
