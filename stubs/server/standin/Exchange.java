// Part of the stand-in server (StandInServer): one request as the APIs read it, with its
// PHP-style params ("a[b][]=x", from the query and from an url-encoded or multipart body) as
// nested maps and lists, and the writing of the answer: HTTP 200 with JSON, or the app's error body.
package standin;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class Exchange {
    /** One of the three APIs: answers a request with a JSON value, or throws an ApiError. */
    public interface Api {
        Object answer(Exchange request) throws Exception;
    }

    /** An answer sent as plain text rather than JSON. */
    public static final class Text {
        final String text;

        public Text(String text) {
            this.text = text;
        }
    }

    /** An error answer, as the app's HttpResponseException reads it. */
    public static class ApiError extends Exception {
        public final int status;
        public final String exceptionId;

        public ApiError(int status, String exceptionId, String message) {
            super(message);
            this.status = status;
            this.exceptionId = exceptionId;
        }
    }

    public final String method;
    /** The path under the API's prefix, e.g. "user/get". */
    public final String path;
    public final HttpExchange http;
    /** Query and body params together, nested as the PHP-style names say. */
    public final Map<String, Object> params = new LinkedHashMap<>();
    /** The file parts of a multipart body, by name. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final Map<String, String> responseHeaders = new LinkedHashMap<>();

    Exchange(HttpExchange http, String prefix) throws IOException {
        this.http = http;
        this.method = http.getRequestMethod();
        this.path = http.getRequestURI().getPath().substring(prefix.length());
        String query = http.getRequestURI().getRawQuery();
        if (query != null) parseForm(query);
        InputStream in = http.getRequestBody();
        if ("gzip".equalsIgnoreCase(http.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
        byte[] body = in.readAllBytes();
        String type = http.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()));
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    public String header(String name) {
        return http.getRequestHeaders().getFirst(name);
    }

    /** The param at the path of names, e.g. value("user_info", "username"); null when absent. */
    public Object value(String... names) {
        Object at = params;
        for (String name : names) {
            if (!(at instanceof Map)) return null;
            at = ((Map<?, ?>) at).get(name);
        }
        return at;
    }

    public String param(String... names) {
        Object value = value(names);
        return value instanceof String ? (String) value : null;
    }

    /** The param as a list of strings (a "name[]" param, or a single value). */
    public List<String> list(String... names) {
        Object value = value(names);
        List<String> result = new ArrayList<>();
        if (value instanceof List) for (Object o : (List<?>) value) result.add(String.valueOf(o));
        else if (value instanceof Map) for (Object o : ((Map<?, ?>) value).values()) result.add(String.valueOf(o));
        else if (value != null) result.add(value.toString());
        return result;
    }

    private void parseForm(String form) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            put(name, value);
        }
    }

    /** Puts a value under a PHP-style name: "a[b][]" is params.a.b, a list that the value joins. */
    @SuppressWarnings("unchecked")
    void put(String name, Object value) {
        List<String> keys = new ArrayList<>();
        int open = name.indexOf('[');
        // The top-level name is kept as it is, unlike PHP, which turns dots and spaces in it into
        // underscores, so "a.b=1" is found here under "a.b" but in PHP under "a_b".
        keys.add(open < 0 ? name : name.substring(0, open));
        while (open >= 0) {
            int close = name.indexOf(']', open);
            if (close < 0) break;
            keys.add(name.substring(open + 1, close));
            open = name.indexOf('[', close);
        }
        Object container = params;
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            boolean last = i == keys.size() - 1;
            Object next = last ? value : keys.get(i + 1).isEmpty() ? new ArrayList<>() : new LinkedHashMap<String, Object>();
            if (container instanceof List) {
                List<Object> list = (List<Object>) container;
                if (last) {
                    list.add(value);
                    return;
                }
                String nextKey = keys.get(i + 1);
                Object tail = list.isEmpty() ? null : list.get(list.size() - 1);
                // When a "[]" is followed by a named key, the value joins the list's last map as
                // long as that key is still new there, so "a[][x]=1&a[][y]=2" gives one element
                // {x: 1, y: 2}, unlike PHP's own parsing, which starts a new element at each "[]"
                // and gives {x: 1} and {y: 2}.
                if (!nextKey.isEmpty() && tail instanceof Map && !((Map<?, ?>) tail).containsKey(nextKey)) {
                    container = tail;
                    continue;
                }
                list.add(next);
                container = next;
            } else {
                Map<String, Object> map = (Map<String, Object>) container;
                if (last) {
                    map.put(key, value);
                    return;
                }
                Object existing = map.get(key);
                if (existing == null) map.put(key, existing = next);
                container = existing;
            }
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        for (String part : text.split(java.util.regex.Pattern.quote(delimiter))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String head = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            int nameAt = head.indexOf("name=\"");
            if (nameAt < 0) continue;
            String name = URLDecoder.decode(head.substring(nameAt + 6, head.indexOf('"', nameAt + 6)), StandardCharsets.UTF_8);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) files.put(name, bytes);
            else put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    static void handle(HttpExchange http, String prefix, Api api) throws IOException {
        int status = 200;
        String answer;
        String type = "application/json; charset=utf-8";
        Exchange exchange = null;
        try {
            exchange = new Exchange(http, prefix);
            Object result = api.answer(exchange);
            if (result instanceof Text) {
                answer = ((Text) result).text;
                type = "text/plain; charset=utf-8";
            } else {
                answer = result instanceof String ? JSONObject.quote((String) result) : String.valueOf(JSONObject.wrap(result));
            }
            // The catalog's image addresses start with {server}: this server's own address
            answer = answer.replace("{server}", "http://" + http.getLocalAddress().getHostString() + ":" + http.getLocalAddress().getPort());
        } catch (ApiError e) {
            status = e.status;
            answer = error(e.status, e.getMessage(), e.exceptionId);
        } catch (Throwable e) {
            e.printStackTrace();
            status = 500;
            answer = error(500, String.valueOf(e), null);
        }
        if (exchange != null) exchange.responseHeaders.forEach((name, value) -> http.getResponseHeaders().add(name, value));
        http.getResponseHeaders().add("Content-Type", type);
        http.getResponseHeaders().add("Fema-Response-Time", String.valueOf(System.currentTimeMillis() / 1000.0));
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        http.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = http.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String error(int code, String message, String exceptionId) {
        try {
            JSONObject error = new JSONObject().put("code", code).put("message", message);
            if (exceptionId != null) error.put("exceptionId", exceptionId);
            return error.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
