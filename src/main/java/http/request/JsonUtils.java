/*
 * Static front to one shared Gson instance, created lazily on first use through a nested holder
 * class. Besides plain fromJson and toJson passthroughs, that instance has custom deserializers
 * for HashMap<String, Object> and DataMap<String, Object>. These turn JSON primitives into String,
 * Boolean, Integer, Long or Double. JsonConvertor parses each Gson-handled response body through
 * these methods.
 */
package http.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import common.DataMap;
import app.util.ClipboardUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class JsonUtils {

    /**
     * The JVM initialises GsonHolder on this first access, so the parser is built once, lazily,
     * under thread-safe class initialisation.
     */
    private static Gson getParser() {
        return GsonHolder.parser;
    }

    /**
     * Class overload for results with no generic type; use the Type overloads for parameterized
     * results such as QueryVoLzyResponse<Foo>.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) throws JsonIOException, JsonSyntaxException {
        return getParser().fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return getParser().fromJson(json, typeOfT);
    }

    /**
     * Streaming overload that JsonConvertor uses on the response's character stream; the reader is
     * not closed here.
     */
    public static <T> T fromJson(JsonReader reader, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return getParser().fromJson(reader, typeOfT);
    }

    public static String toJson(Object obj) {
        return getParser().toJson(obj);
    }

    // Parser whose map deserializers unwrap primitive JSON values into plain Java values
    private static class GsonHolder {
        /**
         * These adapters apply only to the exact declared types HashMap<String, Object> and
         * DataMap<String, Object>. Fields typed as Map<String, Object> or as other maps fall back
         * to Gson's default handling, where numbers become Double by default.
         */
        private static Gson parser = new GsonBuilder()
                .registerTypeAdapter(new TypeToken<HashMap<String, Object>>(){}.getType(),new JsonDeserializer<HashMap<String, Object>>() {
                            @Override
                            public HashMap<String, Object> deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
                                // Logs the raw element through ClipboardUtil before conversion.
                                ClipboardUtil.log("key3= " + json);
                                HashMap<String, Object> mDataMap = new HashMap<>();
                                // Entries are copied one by one. Values that fail the isJsonPrimitive()
                                // check are stored as the unconverted JsonElement, not turned into Java
                                // values.
                                for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                                    JsonElement value = entry.getValue();
                                    if (value.isJsonPrimitive()) {
                                        JsonPrimitive prim = value.getAsJsonPrimitive();
                                        // Order matters: strings and booleans are taken first,
                                        // then numbers are narrowed. Worked cases: 2.5 has a dot
                                        // and 2.5 != 2, so it becomes a Double. 2.0 has a dot but
                                        // 2.0 == 2, so it falls through to Integer 2. 3 becomes
                                        // Integer 3. 5000000000 gives a different value as an int
                                        // than as a long, so it becomes a Long.
                                        if (prim.isString()) {
                                            mDataMap.put(entry.getKey(), prim.getAsString());
                                        } else if (prim.isBoolean()) {
                                            mDataMap.put(entry.getKey(), prim.getAsBoolean());
                                        } else if (!prim.isNumber()) {
                                            // Throwing here aborts the whole map, not just this
                                            // entry.
                                            throw new JsonSyntaxException("Can't parse value: " + prim);
                                        } else if (prim.getAsString().contains(".") && prim.getAsDouble() != prim.getAsLong()) {
                                            mDataMap.put(entry.getKey(), prim.getAsDouble());
                                        } else if (prim.getAsInt() == prim.getAsLong()) {
                                            mDataMap.put(entry.getKey(), prim.getAsInt());
                                        } else {
                                            mDataMap.put(entry.getKey(), prim.getAsLong());
                                        }
                                    } else {
                                        // A JSON null is not a primitive, so it lands here as
                                        // JsonNull rather than as Java null.
                                        mDataMap.put(entry.getKey(), entry.getValue());
                                    }
                                    // Logs every entry, primitive or not, after it is stored.
                                    ClipboardUtil.log("key= " + entry.getKey() + "  value= " + entry.getValue());
                                }
                                return mDataMap;
                            }
                        }
                ).registerTypeAdapter(new TypeToken<DataMap<String, Object>>(){}.getType(),new JsonDeserializer<DataMap<String, Object>>() {
                            @Override
                            public DataMap<String, Object> deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
                                ClipboardUtil.log("key3= " + json);
                                DataMap<String, Object> dataMap = new DataMap<>();
                                for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                                    JsonElement value = entry.getValue();
                                    if (value.isJsonPrimitive()) {
                                        JsonPrimitive prim = value.getAsJsonPrimitive();
                                        if (prim.isString()) {
                                            dataMap.put(entry.getKey(), prim.getAsString());
                                        } else if (prim.isBoolean()) {
                                            dataMap.put(entry.getKey(), prim.getAsBoolean());
                                        } else if (!prim.isNumber()) {
                                            throw new JsonSyntaxException("Can't parse value: " + prim);
                                        } else if (prim.getAsString().contains(".") && prim.getAsDouble() != prim.getAsLong()) {
                                            dataMap.put(entry.getKey(), prim.getAsDouble());
                                        } else if (prim.getAsInt() == prim.getAsLong()) {
                                            dataMap.put(entry.getKey(), prim.getAsInt());
                                        } else {
                                            dataMap.put(entry.getKey(), prim.getAsLong());
                                        }
                                    } else {
                                        dataMap.put(entry.getKey(), entry.getValue());
                                    }
                                    ClipboardUtil.log("key= " + entry.getKey() + "  value= " + entry.getValue());
                                }
                                return dataMap;
                            }
                        }
                ).create();
    }
}
