// Stand-in backend for the app's server, which is not available here: its small JSON reader/writer.
package backend;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Parses JSON into LinkedHashMap / ArrayList / String / Long / Double / Boolean / null and writes it back. */
final class Json {
    private final String s;
    private int i;

    private Json(String s) {
        this.s = s;
    }

    static Object parse(String text) {
        Json j = new Json(text);
        Object v = j.value();
        j.ws();
        if (j.i != text.length()) throw new IllegalArgumentException("JSON: trailing text at " + j.i);
        return v;
    }

    private void ws() {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
    }

    private char next() {
        ws();
        return s.charAt(i++);
    }

    private Object value() {
        char c = next();
        if (c == '{') {
            Map<String, Object> m = new LinkedHashMap<>();
            if (next() == '}') return m;
            i--;
            do {
                if (next() != '"') throw new IllegalArgumentException("JSON: key expected at " + i);
                String k = str();
                if (next() != ':') throw new IllegalArgumentException("JSON: ':' expected at " + i);
                m.put(k, value());
            } while ((c = next()) == ',');
            if (c != '}') throw new IllegalArgumentException("JSON: '}' expected at " + i);
            return m;
        }
        if (c == '[') {
            List<Object> l = new ArrayList<>();
            if (next() == ']') return l;
            i--;
            do l.add(value()); while ((c = next()) == ',');
            if (c != ']') throw new IllegalArgumentException("JSON: ']' expected at " + i);
            return l;
        }
        if (c == '"') return str();
        i--;
        for (Object w : new Object[]{true, false, null}) {
            if (s.startsWith(String.valueOf(w), i)) {
                i += String.valueOf(w).length();
                return w;
            }
        }
        int st = i;
        while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
        String n = s.substring(st, i);
        if (n.isEmpty()) throw new IllegalArgumentException("JSON: value expected at " + i);
        return n.matches("-?\\d+") ? (Object) Long.valueOf(n) : (Object) Double.valueOf(n);
    }

    /** Reads a string whose opening quote was just consumed. */
    private String str() {
        StringBuilder b = new StringBuilder();
        char c;
        // Raw control characters inside a string are kept as they are, where standard JSON
        // requires them escaped.
        while ((c = s.charAt(i++)) != '"') {
            if (c != '\\') {
                b.append(c);
                continue;
            }
            c = s.charAt(i++);
            int k = "bfnrt".indexOf(c);
            if (k >= 0) b.append("\b\f\n\r\t".charAt(k));
            else if (c == 'u') {
                b.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                i += 4;
            } else b.append(c);
        }
        return b.toString();
    }

    static String write(Object v) {
        StringBuilder b = new StringBuilder();
        write(b, v);
        return b.toString();
    }

    private static void write(StringBuilder b, Object v) {
        if (v instanceof Map) {
            b.append('{');
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (b.charAt(b.length() - 1) != '{') b.append(',');
                quote(b, String.valueOf(e.getKey()));
                b.append(':');
                write(b, e.getValue());
            }
            b.append('}');
        } else if (v instanceof Collection) {
            b.append('[');
            for (Object o : (Collection<?>) v) {
                if (b.charAt(b.length() - 1) != '[') b.append(',');
                write(b, o);
            }
            b.append(']');
        } else if (v instanceof String) {
            quote(b, (String) v);
        } else {
            b.append(v);
        }
    }

    private static void quote(StringBuilder b, String s) {
        b.append('"');
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        b.append('"');
    }
}
