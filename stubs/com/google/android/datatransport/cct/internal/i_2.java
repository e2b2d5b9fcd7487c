// Stand-in for the data-transport runtime's obfuscated log response parser: reads nextRequestWaitMillis from the JSON body.
package com.google.android.datatransport.cct.internal;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;

public final class i_2 {
    public static Object a(Reader reader) throws IOException {
        JsonObject body = JsonParser.parseReader(reader).getAsJsonObject();
        return new t4.f_2(body.has("nextRequestWaitMillis") ? body.get("nextRequestWaitMillis").getAsLong() : 0L);
    }
}
