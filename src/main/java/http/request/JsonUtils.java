package http.request;

import com.a.a.f_2;
import com.a.a.g_2;
import com.a.a.j;
import com.a.a.k;
import com.a.a.l;
import com.a.a.m;
import com.a.a.p;
import com.a.a.r;
import com.a.a.u;
import common.DataMap;
import app.util.ClipboardUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers that send every JSON conversion through one shared parser held in GsonHolder.
 */
public class JsonUtils {

    /**
     * GsonHolder is initialised only on the first call here. The JVM's class-initialisation lock
     * builds the parser once, even if the first calls come from several threads at once.
     */
    private static f_2 getParser() {
        return GsonHolder.parser;
    }

    public static <T> T fromJson(String json, Class<T> classOfT) throws m, u {
        return getParser().a(json, classOfT);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return getParser().a(json, typeOfT);
    }

    /**
     * Reader overload used by JsonConvertor to parse a response body as a stream instead of a
     * String.
     */
    public static <T> T fromJson(com.a.a.d.a_2 reader, Type typeOfT) throws m, u {
        return getParser().a(reader, typeOfT);
    }

    public static String toJson(Object obj) {
        return getParser().a(obj);
    }

    // Parser whose map deserializers unwrap primitive JSON values into plain Java values
    private static class GsonHolder {
        /**
         * HashMap<String, Object> and DataMap<String, Object> get identical per-entry handling, so
         * a change to one body must be copied to the other.
         */
        private static f_2 parser = new g_2()
                .a(new com.a.a.c.a_2<HashMap<String, Object>>(){}.b(),new k<HashMap<String, Object>>() {
                            @Override
                            public HashMap<String, Object> b(l json, Type type, j context) throws p {
                                ClipboardUtil.log("key3= " + json);
                                HashMap<String, Object> mDataMap = new HashMap<>();
                                // Entries are copied one by one. Values that fail the value.i()
                                // check are stored as the unconverted l node, not turned into Java
                                // values.
                                for (Map.Entry<String, l> entry : json.k().o()) {
                                    l value = entry.getValue();
                                    if (value.i()) {
                                        r prim = value.m();
                                        if (prim.q()) {
                                            mDataMap.put(entry.getKey(), prim.b());
                                        } else if (prim.o()) {
                                            mDataMap.put(entry.getKey(), prim.f());
                                        } else if (!prim.p()) {
                                            // A primitive that fails all three checks aborts the
                                            // whole map, so callers never receive a partly filled
                                            // map.
                                            throw new u("Can't parse value: " + prim);
                                        } else if (prim.b().contains(".") && prim.c() != prim.d()) {
                                            mDataMap.put(entry.getKey(), prim.c());
                                        } else if (prim.e() == prim.d()) {
                                            mDataMap.put(entry.getKey(), prim.e());
                                        } else {
                                            mDataMap.put(entry.getKey(), prim.d());
                                        }
                                    } else {
                                        mDataMap.put(entry.getKey(), entry.getValue());
                                    }
                                    // Every entry is logged as it is read, so a large object
                                    // produces one log line per key.
                                    ClipboardUtil.log("key= " + entry.getKey() + "  value= " + entry.getValue());
                                }
                                return mDataMap;
                            }
                        }
                ).a(new com.a.a.c.a_2<DataMap<String, Object>>(){}.b(),new k<DataMap<String, Object>>() {
                            @Override
                            public DataMap<String, Object> b(l json, Type type, j context) throws p {
                                ClipboardUtil.log("key3= " + json);
                                DataMap<String, Object> dataMap = new DataMap<>();
                                for (Map.Entry<String, l> entry : json.k().o()) {
                                    l value = entry.getValue();
                                    if (value.i()) {
                                        r prim = value.m();
                                        if (prim.q()) {
                                            dataMap.put(entry.getKey(), prim.b());
                                        } else if (prim.o()) {
                                            dataMap.put(entry.getKey(), prim.f());
                                        } else if (!prim.p()) {
                                            throw new u("Can't parse value: " + prim);
                                        } else if (prim.b().contains(".") && prim.c() != prim.d()) {
                                            dataMap.put(entry.getKey(), prim.c());
                                        } else if (prim.e() == prim.d()) {
                                            dataMap.put(entry.getKey(), prim.e());
                                        } else {
                                            dataMap.put(entry.getKey(), prim.d());
                                        }
                                    } else {
                                        dataMap.put(entry.getKey(), entry.getValue());
                                    }
                                    ClipboardUtil.log("key= " + entry.getKey() + "  value= " + entry.getValue());
                                }
                                return dataMap;
                            }
                        }
                ).b();
    }
}
