// Stand-in for Crashlytics' report JSON transform (renamed library code): its encoder and object parser.
package transform;

import android.util.JsonReader;

import java.io.IOException;

import encoders.JsonEncoder;

public final class JsonTransform {
    public static final JsonEncoder ENCODER = new JsonEncoder();

    public interface ObjectParser {
        Object parse(JsonReader reader) throws IOException;
    }
}
