// Part of the backend stand-in: one record of its state, a JSON object kept as an ordered map.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Row extends LinkedHashMap<String, Object> {

    Row with(String k, Object v) {
        put(k, v);
        return this;
    }

    String s(String k) {
        Object v = get(k);
        return v == null ? null : v.toString();
    }

    long l(String k) {
        Object v = get(k);
        return v instanceof Number ? ((Number) v).longValue() : v == null ? 0 : (long) Double.parseDouble(v.toString());
    }

    double d(String k) {
        Object v = get(k);
        return v instanceof Number ? ((Number) v).doubleValue() : v == null ? 0 : Double.parseDouble(v.toString());
    }

    boolean b(String k) {
        Object v = get(k);
        return v instanceof Boolean ? (Boolean) v : "true".equals(v) || "Y".equals(v);
    }

    @SuppressWarnings("unchecked")
    List<Row> rows(String k) {
        Object v = get(k);
        if (v == null) {
            v = new ArrayList<Row>();
            put(k, v);
        }
        return (List<Row>) v;
    }

    Row row(String k) {
        Object v = get(k);
        return v instanceof Row ? (Row) v : new Row();
    }

    /** A deep copy, so a seed record can be handed to a new user without sharing. */
    Row copy() {
        return (Row) copyOf(this);
    }

    /** The top-level scalars only (no nested objects or lists, no keys starting with "_"). */
    Row flat() {
        Row r = new Row();
        for (Map.Entry<String, Object> e : entrySet()) {
            if (!e.getKey().startsWith("_") && !(e.getValue() instanceof Map) && !(e.getValue() instanceof List)) {
                r.put(e.getKey(), e.getValue());
            }
        }
        return r;
    }

    private static Object copyOf(Object v) {
        if (v instanceof Row) {
            Row r = new Row();
            for (Map.Entry<String, Object> e : ((Row) v).entrySet()) {
                r.put(e.getKey(), copyOf(e.getValue()));
            }
            return r;
        }
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object o : (List<?>) v) {
                l.add(copyOf(o));
            }
            return l;
        }
        return v;
    }

    static Row parse(String json) {
        return (Row) of(JsonParser.parseString(json));
    }

    /** Objects become Rows, arrays lists, whole numbers Long and other numbers Double. */
    private static Object of(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            Row r = new Row();
            for (Map.Entry<String, JsonElement> m : ((JsonObject) e).entrySet()) {
                r.put(m.getKey(), of(m.getValue()));
            }
            return r;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : (JsonArray) e) {
                l.add(of(x));
            }
            return l;
        }
        JsonPrimitive p = (JsonPrimitive) e;
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            String n = p.getAsString();
            return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
        }
        return p.getAsString();
    }
}
