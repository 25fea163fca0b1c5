/*
 * Static Gson helpers that share one Gson instance, turning JSON text into a given class and
 * objects back into JSON text.
 */
package app.toolkit.base.util;

import com.google.gson.Gson;

public class JsonParser {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
