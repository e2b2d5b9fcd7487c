// Stand-in for Crashlytics' report JSON parsing (renamed library code): an object of string fields read into a map.
package json;

import android.util.JsonReader;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads a JSON object of string values into a map that keeps field order; readEntry rethrows I/O
 * errors unchecked.
 */
public final class JsonParsing {
    public interface Reader {
        Object read(JsonReader reader) throws IOException;
    }

    public static Object readEntry(JsonReader reader) {
        try {
            return readObject(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static Object readRecord(JsonReader reader) throws IOException {
        return readObject(reader);
    }

    private static Map<String, String> readObject(JsonReader reader) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        reader.beginObject();
        while (reader.hasNext()) {
            fields.put(reader.nextName(), reader.nextString());
        }
        reader.endObject();
        return fields;
    }
}
