// Stand-in for the freight platform's backend (not available here): one request as it reached the server.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A request the app sent: query string, form body, multipart body (fields and files) and JSON body
 * (upJson; its top-level fields, nested values as JSON text) all end up in {@link #params}.
 */
public class Request {

    /** A file part of a multipart body. */
    public static class Upload {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method;
    public final String path;
    public final String query;
    /** Header name (any case) to its first value. */
    public final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    /** Param name to its first value. */
    public final Map<String, String> params = new LinkedHashMap<>();
    /** Param name to all its values, in order. */
    public final Map<String, List<String>> allParams = new LinkedHashMap<>();
    public final Map<String, Upload> files = new LinkedHashMap<>();
    /** The body as text (empty for multipart). */
    public String body = "";
    /** What the server answered: HTTP status and body text. */
    public int status;
    public String response;

    Request(String method, String path, String query) {
        this.method = method;
        this.path = path;
        this.query = query;
    }

    public String param(String name) {
        return params.get(name);
    }

    public int intParam(String name, int fallback) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) return fallback;
        return (int) Double.parseDouble(v.trim());
    }

    public List<String> values(String name) {
        List<String> v = allParams.get(name);
        return v == null ? new ArrayList<String>() : v;
    }

    public String header(String name) {
        return headers.get(name);
    }

    /** The token of the Authorization header ("Bearer" + token, with or without a space), or null. */
    public String token() {
        String auth = header("Authorization");
        if (auth == null || !auth.regionMatches(true, 0, "Bearer", 0, 6)) return null;
        return auth.substring(6).trim();
    }

    /** The JSON body, or null when the body is not a JSON object. */
    public JsonObject json() {
        try {
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The params, less appVersion and linkType (which every request carries), as a new row for a {@link Table}. */
    public Map<String, Object> row() {
        Map<String, Object> row = new LinkedHashMap<String, Object>(params);
        row.remove("appVersion");
        row.remove("linkType");
        return row;
    }

    @Override
    public String toString() {
        return method + " " + path + " " + params + (files.isEmpty() ? "" : " files=" + files.keySet());
    }

    void add(String name, String value) {
        if (!params.containsKey(name)) params.put(name, value);
        List<String> all = allParams.get(name);
        if (all == null) allParams.put(name, all = new ArrayList<>());
        all.add(value);
    }

    static Request read(HttpExchange ex) throws IOException {
        Request r = new Request(ex.getRequestMethod(), ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery());
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) r.headers.put(h.getKey(), h.getValue().get(0));
        }
        r.form(r.query);
        byte[] raw = readAll(ex.getRequestBody());
        String type = r.header("Content-Type") == null ? "" : r.header("Content-Type").toLowerCase();
        if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(r.header("Content-Type"));
            if (m.find()) r.multipart(raw, m.group(1));
            return r;
        }
        r.body = new String(raw, StandardCharsets.UTF_8);
        if (type.contains("json")) {
            JsonObject json = r.json();
            if (json != null) {
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    JsonElement v = e.getValue();
                    if (!v.isJsonNull()) r.add(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else {
            r.form(r.body);
        }
        return r;
    }

    private void form(String text) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            add(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("\\bfilename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?i)content-type:\\s*(\\S+)");

    private void multipart(byte[] raw, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int i = indexOf(raw, sep, 0);
        while (i >= 0) {
            int start = i + sep.length + 2;
            int next = indexOf(raw, sep, start);
            int headEnd = indexOf(raw, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(raw, headEnd + 4, next - 2);
            Matcher name = NAME.matcher(head), file = FILE_NAME.matcher(head), type = PART_TYPE.matcher(head);
            if (name.find()) {
                if (file.find()) {
                    files.put(name.group(1), new Upload(file.group(1), type.find() ? type.group(1) : null, content));
                } else {
                    add(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            i = next;
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
