// Stand-in for the freight platform's backend (not available here): one in-memory collection of rows.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows (String keys, any values) keyed by an integer id under {@link #idKey} (1, 2, 3... in the order
 * of adding). Ids and values compare as text, so an id or a userId the app sends as "3" finds 3.
 * Methods return the stored (live) rows.
 */
public class Table {

    public final String idKey;
    private final Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
    private int nextId = 1;

    Table(String idKey) {
        this.idKey = idKey;
    }

    /** Stores a copy of values under a new id (set in the row) and returns the stored row. */
    public synchronized Map<String, Object> add(Map<String, ?> values) {
        Map<String, Object> row = new LinkedHashMap<String, Object>(values);
        int id = nextId++;
        row.put(idKey, id);
        rows.put(String.valueOf(id), row);
        return row;
    }

    /** Updates the row named by values' id when it exists, else adds values as a new row. */
    public synchronized Map<String, Object> save(Map<String, ?> values) {
        Object id = values.get(idKey);
        Map<String, Object> row = id == null ? null : update(id, values);
        return row != null ? row : add(values);
    }

    /** Puts values into the row with this id (its id stays); null when there is none. */
    public synchronized Map<String, Object> update(Object id, Map<String, ?> values) {
        Map<String, Object> row = find(id);
        if (row == null) return null;
        row.putAll(values);
        row.put(idKey, Integer.valueOf(key(id)));
        return row;
    }

    /** Removes and returns the row with this id, or null. */
    public synchronized Map<String, Object> del(Object id) {
        return id == null ? null : rows.remove(key(id));
    }

    public synchronized Map<String, Object> find(Object id) {
        return id == null ? null : rows.get(key(id));
    }

    public synchronized List<Map<String, Object>> list() {
        return new ArrayList<>(rows.values());
    }

    /** The rows whose value under key reads as value. */
    public synchronized List<Map<String, Object>> where(String key, Object value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : rows.values()) {
            if (row.get(key) != null && text(row.get(key)).equals(text(value))) found.add(row);
        }
        return found;
    }

    /** The first row whose value under key reads as value, or null. */
    public Map<String, Object> first(String key, Object value) {
        List<Map<String, Object>> found = where(key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private static String key(Object id) {
        return text(id);
    }

    /** Numbers as the app sends them: 3, 3.0 and "3" all read "3". */
    static String text(Object value) {
        if (value instanceof Number && ((Number) value).doubleValue() == ((Number) value).longValue()) {
            return String.valueOf(((Number) value).longValue());
        }
        String s = String.valueOf(value);
        return s.matches("-?\\d+\\.0+") ? s.substring(0, s.indexOf('.')) : s;
    }
}
