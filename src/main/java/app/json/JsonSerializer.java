/*
 * Turns Java values into JSON text by recursing through writeValue over one shared StringBuilder.
 * null, Boolean, Number, String, Map and Collection are supported, and any other type throws
 * JsonException. compact drops newlines and the space after each colon. In pretty mode each
 * nesting level adds indent to the prefix written after newlines. The flag-taking entry points
 * fold bits of an int into compact and indent before calling serialize.
 */
package app.json;

import app.util.CommonHelpers;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;

public final class JsonSerializer {
    /**
     * The shared formatter uses the '#' pattern with up to 24 fraction digits and US symbols.
     * Doubles print in plain decimal with a '.' point and no grouping or exponent, so 2.0 prints
     * as "2" and 1.5 as "1.5".
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("#", new DecimalFormatSymbols(Locale.US));

    static {
        decimalFormat.setMaximumFractionDigits(24);
    }

    public static String serialize(Object any, boolean compact, String indent) {
        // A top-level null is returned directly without allocating a builder.
        if (any == null) return "null";
        StringBuilder sb = new StringBuilder();
        writeValue(sb, any, compact, indent, "");
        return sb.toString();
    }

    public static void writeValue(StringBuilder sb, Object any, boolean compact, String indent, String prefix) {
        if (any == null) {
            sb.append("null");
        } else if (any.equals(true)) {
            sb.append("true");
        } else if (any.equals(false)) {
            sb.append("false");
        } else if (any instanceof Integer) {
            sb.append(((Number) any).intValue());
        } else if (any instanceof Long) {
            sb.append(((Number) any).longValue());
        } else if (any instanceof Float || any instanceof Double) {
            // DecimalFormat is not thread-safe, so uses of the shared instance are serialized on
            // it.
            synchronized (decimalFormat) {
                sb.append(decimalFormat.format(any));
            }
        } else if (any instanceof Number) {
            // Other Number types, such as BigDecimal, are appended through their toString.
            sb.append((Number) any);
        } else if (any instanceof String) {
            sb.append("\"");
            // lastChar lets '/' be escaped only after '<', so "</" is written as "<\/".
            char lastChar = 0;
            for (char ch : ((String) any).toCharArray()) {
                switch (ch) {
                    case '\b':
                        sb.append("\\b");
                        break;
                    case '\t':
                        sb.append("\\t");
                        break;
                    case '\n':
                        sb.append("\\n");
                        break;
                    case '\f':
                        sb.append("\\f");
                        break;
                    case '\r':
                        sb.append("\\r");
                        break;
                    case '\"':
                        sb.append('\\').append(ch);
                        break;
                    case '\\':
                        sb.append('\\').append(ch);
                        break;
                    case '/':
                        if (lastChar == '<') sb.append('\\');
                        sb.append(ch);
                        break;
                    default:
                        if ((ch < ' ')
                                || (ch >= 0x80 && ch < 0xa0)
                                || (ch >= 0x2000 && ch < 0x2100)) {
                            String hex = Integer.toString(ch, 16);
                            sb.append("\\u");
                            // left-pad the code to four hex digits
                            for (int pad = hex.length(); pad < 4; pad++) {
                                sb.append('0');
                            }
                            sb.append(hex);
                        } else {
                            sb.append(ch);
                        }
                }
                lastChar = ch;
            }
            sb.append("\"");
        } else if (any instanceof Map) {
            sb.append('{');
            if (!compact) sb.append('\n').append(prefix);
            boolean first = true;
            String sep = compact ? ":" : ": ";
            // Nested values receive prefix plus indent through CommonHelpers.concatPair. With an
            // empty indent, every level shares the same prefix.
            String childPrefix = indent.isEmpty() ? prefix : CommonHelpers.concatPair(prefix, indent);
            for (Map.Entry entry : ((Map<?, ?>) any).entrySet()) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                // Entries after the first are preceded by ',' and, in pretty mode, by a newline
                // and the current prefix.
                if (first) {
                    first = false;
                } else {
                    sb.append(',');
                    if (!compact) sb.append('\n').append(prefix);
                }
                // Keys go through writeValue too, so String keys are quoted and other key types
                // are written as their own JSON, such as an Integer key as 1.
                writeValue(sb, key, compact, indent, childPrefix);
                sb.append(sep);
                writeValue(sb, value, compact, indent, childPrefix);
            }
            // No newline comes before '}', so a pretty map {a=1} with indent "\t" at top level is
            // "{\n\"a\": 1}".
            sb.append('}');
        } else if (any instanceof Collection) {
            sb.append('[');
            String childPrefix = indent.isEmpty() ? prefix : CommonHelpers.concatPair(prefix, indent);
            int i = 0;
            for (Object item : (Collection<?>) any) {
                // In pretty mode each item starts on a new line with the collection's own prefix,
                // so [1, 2] at top level gives "[\n1,\n2\n]".
                if (!compact) sb.append('\n').append(prefix);
                writeValue(sb, item, compact, indent, childPrefix);
                // A comma follows every item except the last, counted against size().
                if (i < ((Collection<?>) any).size() - 1) {
                    sb.append(',');
                }
                i++;
            }
            // An empty collection stays "[]" even in pretty mode.
            if (!compact && !((Collection<?>) any).isEmpty()) sb.append('\n').append(prefix);
            sb.append(']');
        } else {
            // Any other type, including Java arrays, is rejected with its class name.
            throw new JsonException(new StringBuilder()
                    .append("Unsupported serialization of ")
                    .append(any.getClass().getName())
                    .toString(), null, 2);
        }
    }

    public static String serializeValue(Object obj, boolean compact, String indent, int flags) {
        // Bit 0b10 forces compact output, and bit 0b100 replaces indent with "" when compact or
        // with a tab otherwise. Bit 0b1 has no effect here.
        boolean c = (flags & 0b10) != 0;
        compact = c || compact;
        indent = (flags & 0b100) != 0 ? compact ? "" : "\t" : indent;
        return serialize(obj, compact, indent);
    }

    public static String serializeCollection(Collection<?> obj, boolean compact, String indent, int flags) {
        // Bit 0b1 forces compact, and bit 0b10 swaps indent for "" or a tab. So flags 0b11 gives
        // compact output, and 0b10 alone with compact false gives tab indents.
        boolean c = (flags & 0b1) != 0;
        compact = c || compact;
        indent = (flags & 0b10) != 0 ? compact ? "" : "\t" : indent;
        return serialize(obj, compact, indent);
    }

    public static String serializeMap(Map<?, ?> obj, boolean compact, String indent, int flags) {
        // Uses the same bit layout as serializeCollection, so flags 0 leaves compact and indent as
        // given.
        boolean c = (flags & 0b1) != 0;
        compact = c || compact;
        indent = (flags & 0b10) != 0 ? compact ? "" : "\t" : indent;
        return serialize(obj, compact, indent);
    }

    /**
     * The value as compact JSON text.
     */
    public static String serializeValue(Object obj) {
        return serialize(obj, true, "");
    }

    /**
     * Uses the same bit layout as serializeCollection, for a value of any type.
     */
    public static String toJsonString(Object obj, boolean compact, String indent, int flags) {
        // For example, flags 0b10 with compact true sets indent to "", and with compact false it
        // sets indent to "\t".
        boolean c = (flags & 0b1) != 0;
        compact = c || compact;
        indent = (flags & 0b10) != 0 ? compact ? "" : "\t" : indent;
        return serialize(obj, compact, indent);
    }
}
