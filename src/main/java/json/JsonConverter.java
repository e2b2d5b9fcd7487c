/*
 * Converts between Java collections and org.json values in both directions, recursing through any
 * nesting. The to-JSON methods dispatch each value by type: Hashtable and HashMap become
 * JSONObject, ArrayList becomes JSONArray, and anything else is stored as a leaf. Keys are always
 * passed through a_2.a, and leaves are passed through it only when withtag is set. parseJson goes
 * the other way, turning objects into Hashtable and arrays into ArrayList, while toJsonString adds
 * Packet support and always uses withtag off. The converters throw on errors, but parseJson and
 * toJsonString turn any exception into null.
 */
package json;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import app.chat.media.ChatState;

import org.json.JSONArray;
import org.json.JSONObject;

/*--JSON CONVERTER to convert <Packet>, Hashtable, HashMap & ArrayList objects into JSON & JSON back into Hashtable / ArrayList --*/

public class JsonConverter {
    /**
     * Nested Hashtable, ArrayList and HashMap elements are converted recursively at any depth;
     * other collection types, such as a LinkedList, are not recognised and fall through to the
     * leaf branch.
     */
    public static JSONArray toJsonArray(final ArrayList data, final boolean withtag) throws Exception {
        final JSONArray jsonarray = new JSONArray();
        for (final Object object : data) {
            if (object instanceof Hashtable)
                jsonarray.put(hashtableToJson((Hashtable) object, withtag));
            else if (object instanceof ArrayList)
                jsonarray.put(toJsonArray((ArrayList) object, withtag));
            else if (object instanceof HashMap)
                jsonarray.put(toJsonObject((HashMap) object, withtag));
            else
                jsonarray.put(withtag ? androidx.databinding.a_2.a("", object) : object);
        }
        return jsonarray;
    }

    public static JSONObject toJsonObject(final HashMap data, final boolean withtag) throws Exception {
        final JSONObject jsonobject = new JSONObject();
        for (final Object key : data.keySet()) {
            final Object object = data.get(key);
            if (object instanceof Hashtable)
                jsonobject.put(androidx.databinding.a_2.a("", key), hashtableToJson((Hashtable) object, withtag));
            else if (object instanceof HashMap)
                jsonobject.put(androidx.databinding.a_2.a("", key), toJsonObject((HashMap) object, withtag));
            else if (object instanceof ArrayList)
                jsonobject.put(androidx.databinding.a_2.a("", key), toJsonArray((ArrayList) object, withtag));
            else
                jsonobject.put(androidx.databinding.a_2.a("", key), withtag ? androidx.databinding.a_2.a("", object) : object);
        }
        return jsonobject;
    }

    public static JSONObject hashtableToJson(final Hashtable data, final boolean withtag) throws Exception {
        final JSONObject jsondata = new JSONObject();
        final Enumeration<Object> keys = (Enumeration<Object>) data.keys();
        while (keys.hasMoreElements()) {
            final Object key = keys.nextElement();
            final Object object = data.get(key);
            if (object instanceof Hashtable)
                jsondata.put(androidx.databinding.a_2.a("", key), hashtableToJson((Hashtable) object, withtag));
            else if (object instanceof ArrayList)
                jsondata.put(androidx.databinding.a_2.a("", key), toJsonArray((ArrayList) object, withtag));
            else if (object instanceof HashMap)
                jsondata.put(androidx.databinding.a_2.a("", key), toJsonObject((HashMap) object, withtag));
            else
                jsondata.put(androidx.databinding.a_2.a("", key), withtag ? androidx.databinding.a_2.a("", object) : object);
        }
        return jsondata;
    }
    /*--JSON TO HASHTABLE / ARRAYLIST--*/

    public static Object parseJson(final String json) {
        try {
            if (json != null) {
                // Only the first character decides the type: a leading { or [ triggers parsing, so
                // input with leading whitespace, such as " {}", comes back as the same string.
                if (json.startsWith("{"))
                    return jsonObjectToHashtable(new JSONObject(json));
                else if (json.startsWith("["))
                    return jsonArrayToList(new JSONArray(json));
                // Any other non-null text, for example hello, is returned unchanged as a String.
                return json;
            }
            return null;
        } catch (Exception e) {
            // Malformed JSON that starts with { or [, for example {a:, ends up here, and null is
            // returned below.
            boolean connected = ChatState.isConnected;
        }
        return null;
    }

    public static ArrayList jsonArrayToList(final JSONArray array) throws Exception {
        final ArrayList arraylist = new ArrayList();
        for (int counter = 0; counter < array.length(); counter++) {
            final Object object = array.get(counter);
            if (object instanceof JSONObject)
                arraylist.add(jsonObjectToHashtable((JSONObject) object));
            else if (object instanceof JSONArray)
                arraylist.add(jsonArrayToList((JSONArray) object));
            else
                arraylist.add(object);
        }
        return arraylist;
    }

    public static Hashtable jsonObjectToHashtable(final JSONObject jsonobject) throws Exception {
        final Hashtable hashtable = new Hashtable();
        final Iterator<String> iterator = jsonobject.keys();
        while (iterator.hasNext()) {
            final String key = iterator.next();
            // JSON nulls arrive as the JSONObject.NULL sentinel and are stored as that object,
            // which Hashtable accepts where a Java null would throw; jsonArrayToList keeps the
            // same sentinel in its list.
            final Object object = jsonobject.get(key);
            if (object instanceof JSONObject)
                hashtable.put(key, jsonObjectToHashtable((JSONObject) object));
            else if (object instanceof JSONArray)
                hashtable.put(key, jsonArrayToList((JSONArray) object));
            else
                hashtable.put(key, object);
        }
        return hashtable;
    }


    public static String toJsonString(final Object object) {
        try {
            // A Packet is wrapped as an object with a header key and a data key, with both
            // Hashtables converted recursively.
            if (object instanceof Packet) {
                final Packet packet = (Packet) object;
                final Hashtable hashtable = new Hashtable();
                hashtable.put("header", packet.header);
                hashtable.put("data", packet.data);
                return hashtableToJson(hashtable, false).toString();
            } else if (object instanceof Hashtable)
                return hashtableToJson((Hashtable) object, false).toString();
            else if (object instanceof ArrayList)
                return toJsonArray((ArrayList) object, false).toString();
            else if (object instanceof HashMap)
                return toJsonObject((HashMap) object, false).toString();
            else return object.toString();
        } catch (Exception e) {
            // A null argument fails at object.toString with a NullPointerException that is caught
            // here, so null in gives null out, as does any conversion error.
            return null;
        }
    }

}
