// Stand-in for the Firebase encoders' obfuscated JSON encoder: writes an object as JSON.
package v8;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;

import java.io.IOException;
import java.io.Writer;

public class d_2 implements t8.a_2 {
    public void a(Object value, Writer writer) throws IOException, t8.c_2 {
        try {
            new Gson().toJson(value, writer);
            writer.flush();
        } catch (JsonIOException e) {
            throw new t8.c_2(e.getMessage());
        }
    }
}
