/*
 * Room type converter that parses a JSON array string back into a List<String> with Gson; the
 * category DAO uses it for stored permissions.
 */
package community.cache;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class CategoryTypeConverter {

    @TypeConverter
    public static List<String> toStringList(String value) {
        Gson gson = new Gson();
        return gson.fromJson(value, new TypeToken<List<String>>() {
        }.getType());
    }


}
