/*
 * Builds a Retrofit converter factory backed by a Gson that maps each field to the key named by
 * its JsonField annotation.
 */
package converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import json.JsonField;
import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gson converter that reads each field under the key its JsonField names.
 */
public final class JsonConverterFactory {

    public static Converter.Factory create() {
        Gson gson = new GsonBuilder()
                .setFieldNamingStrategy(field -> {
                    JsonField key = field.getAnnotation(JsonField.class);
                    // A field without JsonField keeps its Java name, so a field named subject maps
                    // to key subject.
                    return key != null ? key.value() : field.getName();
                })
                .create();
        return GsonConverterFactory.create(gson);
    }
}
