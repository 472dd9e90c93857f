package common;

import com.google.gson.JsonNull;

import java.util.HashMap;

/**
 * A JSON object as read by JsonUtils, with typed getters. A missing key (or JSON null) reads as "" from
 * getAllString and as 0 / false from the number and boolean getters.
 */
public class DataMap<K, V> extends HashMap<K, V> {

    private Object value(String key) {
        Object value = get(key);
        // Gson's JsonNull counts as a missing key, so every getter below treats an explicit JSON
        // null the same as an absent key.
        return value instanceof JsonNull ? null : value;
    }

    public String getAllString(String key) {
        Object value = value(key);
        return value == null ? "" : value.toString();
    }

    public String getString(String key) {
        Object value = value(key);
        return value == null ? null : value.toString();
    }

    public Integer getInteger(String key) {
        Object value = value(key);
        if (value instanceof Number) return ((Number) value).intValue();
        // A numeric string is parsed as a double and cut toward zero, so "12.7" gives 12 and
        // "-3.9" gives -3. A non-numeric string throws NumberFormatException.
        return value == null || value.toString().isEmpty() ? 0 : (int) Double.parseDouble(value.toString());
    }

    public long getLong(String key) {
        Object value = value(key);
        if (value instanceof Number) return ((Number) value).longValue();
        return value == null || value.toString().isEmpty() ? 0 : (long) Double.parseDouble(value.toString());
    }

    public double getDouble(String key) {
        Object value = value(key);
        if (value instanceof Number) return ((Number) value).doubleValue();
        return value == null || value.toString().isEmpty() ? 0 : Double.parseDouble(value.toString());
    }

    /** The number with two decimals, e.g. "12.50". */
    public String getDoubleDecimalString(String key) {
        return String.format("%.2f", getDouble(key));
    }

    public boolean getBoolean(String key) {
        Object value = value(key);
        if (value instanceof Boolean) return (Boolean) value;
        // A missing key becomes the string "null", which parses as false. Only "true", in any
        // case, gives true.
        return Boolean.parseBoolean(String.valueOf(value));
    }
}
