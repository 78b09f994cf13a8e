/*
 * Parses JSON from a JsonReader into Java values: objects become JsonObject over an
 * insertion-ordered LinkedHashMap, arrays become JsonArray over an ArrayList, strings become
 * String, integers become Long, and numbers with a fraction or exponent become Double, alongside
 * Boolean and null. readValue peeks the first non-whitespace byte and dispatches to readString,
 * readObject, its own array loop, readNull, readNumber or readBoolean, and these recurse into
 * readValue for nested values. skipValue walks the same grammar without building results. Strings
 * may use single or double quotes, and object members may be separated by ';' as well as ','.
 * Every method moves the one shared reader position forward, so calls must follow document order.
 */
package app.json;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.collections.ArraysKt;
import kotlin.text.Charsets;

public final class JsonParser {
    /**
     * Both fields hold the one reader passed in, so position changes made through either field are
     * seen through the other.
     */
    public final JsonReader reader;
    /** The same reader, under the name the streaming parsers read it by. */
    public final JsonReader input;

    public JsonParser(JsonReader reader) {
        this.reader = reader;
        this.input = reader;
    }

    /**
     * The form the callers use; the second argument is not used.
     */
    public JsonParser(JsonReader reader, Object unused) {
        this(reader);
    }

    /**
     * Parses the given JSON text.
     */
    public JsonParser(String text) {
        // The UTF-8 bytes of text are handed over as the reader's buffer, and the stream is
        // ThrowingInputStream, whose read() throws, so these bytes are meant to be the whole
        // input.
        this(new JsonReader(ThrowingInputStream.INSTANCE, text.getBytes(Charsets.UTF_8), true));
    }

    public final Object readValue() {
        // Peeking leaves the byte unconsumed, so each branch still reads its own opening token.
        byte b = reader.peekNonWhitespace();
        if (b == '"' || b == '\'') {
            return readString();
        }
        if (b == '{') {
            return readObject();
        }
        if (b == '[') {
            ArrayList<Object> array = new ArrayList<>();
            byte open = reader.readNonWhitespaceByte();
            if (open != '[') throw new JsonException("Expected \"[\", found \"" + (char) open + "\"", null, 2);
            // Each pass reads one element and the separator after it. A ']' after an element is
            // pushed back with unread so that the next pass sees it and exits. Because a pass
            // after ',' also exits on ']', "[1,]" yields one element, and "[]" exits on the first
            // pass.
            while (true) {
                byte next = reader.readNonWhitespaceByte();
                if (next == ']') break;
                // Puts back the byte just read so that readValue sees the element's first byte.
                reader.unread();
                array.add(readValue());
                byte after = reader.readNonWhitespaceByte();
                if (after != ']' && after != ',') throw new JsonException("Expected \"]\" or \",\", found \"" + (char) after + "\"", null, 2);
                if (after == ']') {
                    reader.unread();
                }
            }
            return new JsonArray<>(array);
        }
        if (b == 'n' || ((b == 'f' || b == 't') && reader.peekNonWhitespace() == 'n')) {
            readNull();
            return null;
        }
        // Every other first byte, including '-' and digits, is handed to readNumber.
        if (b != 't' && b != 'f') {
            return readNumber();
        }
        return readBoolean();
    }

    public final boolean readBoolean() {
        byte b = reader.peekNonWhitespace();
        // After a peeked 't', the following bytes from nextByte must match JsonUtil.trueBytes one
        // by one. Any other peeked byte is checked against JsonUtil.falseBytes instead.
        if (b == 't') {
            for (byte trueByte: JsonUtil.trueBytes) {
                if (trueByte != reader.nextByte()) throw new JsonException("Expecting boolean", null, 2);
            }
            return true;
        }
        for (byte falseByte: JsonUtil.falseBytes) {
            if (falseByte != reader.nextByte()) throw new JsonException("Expecting boolean", null, 2);
        }
        return false;
    }

    public final JsonObject<Object> readObject() {
        Map<String, Object> map = new LinkedHashMap<>();
        byte open = reader.readNonWhitespaceByte();
        if (open != '{') throw new JsonException("Expected \"{\", found \"" + (char) open + "\"", null, 2);
        // Same loop shape as the array branch of readValue: a '}' after a member is unread so the
        // next pass ends. Keys must be quoted strings, and a repeated key overwrites the earlier
        // value while keeping the key's first position in the map.
        while (true) {
            byte next = reader.readNonWhitespaceByte();
            if (next == '}') break;
            reader.unread();
            String field = readString();
            byte colon = reader.readNonWhitespaceByte();
            if (colon != ':') throw new JsonException("Expected \":\", found \"" + (char) colon + "\"", null, 2);
            map.put(field, readValue());
            byte after = reader.readNonWhitespaceByte();
            if (after != '}' && after != ';' && after != ',') {
                throw new JsonException("Expected \"}\", \",\" or \";\", found \"" + (char) after + "\"", null, 2);
            }
            if (after == '}') {
                reader.unread();
            }
        }
        return new JsonObject<>(map);
    }

    /**
     * Wraps the stream in a JsonReader with a fresh 8192-byte buffer. A string whose closing quote
     * lies outside the currently buffered window goes through readString's chunked path.
     */
    public static final JsonParser create(final InputStream inputStream) {
        final int bufferSize = 8192;
        if (!(bufferSize > 0)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        return new JsonParser(
            new JsonReader(inputStream, new byte[bufferSize], false)
        );
    }

    /**
     * Skips whitespace and then requires the bytes of JsonUtil.nullBytes in order. The Void return
     * is always null.
     */
    public final Void readNull() {
        reader.skipWhitespace();
        for (byte nullByte: JsonUtil.nullBytes) {
            if (nullByte != reader.nextByte()) throw new JsonException("Expecting " + new String(JsonUtil.nullBytes, Charsets.UTF_8), null, 2);
        }
        return null;
    }

    /**
     * Only peeks, so a following readString still finds the opening quote.
     */
    public final boolean isString() {
        byte peeked = reader.peekNonWhitespace();
        return (peeked == '"' || peeked == '\'');
    }

    public final Number readNumber() {
        boolean negative = reader.peekNonWhitespace() == '-';
        if (negative) reader.nextByte();
        byte ch = reader.peekNonWhitespace();
        long value = 0;
        // Without a leading digit, value stays 0, so the token rebuilt below starts with "0".
        if ('0' <= ch && '9' >= ch) value = reader.readUnsignedLong();
        // Looks at the byte after the digits straight from the buffer without consuming it. When
        // ensureData reports no more input, 0 is used, which leads to the integer result.
        byte next = reader.ensureData() ? reader.buffer[reader.pos] : 0;
        if (next == '.' || next == 'e' || next == 'E') {
            // Rebuilds the text as the sign, the digits as already parsed into value, and then
            // what readUnquotedString returns. Leading zeros are therefore lost, so "007.5" starts
            // from "7".
            final String token = (negative ? "-" : "") + value + reader.readUnquotedString();
            try {
                return Double.parseDouble(token);
            } catch (NumberFormatException e) {
                throw new JsonException("Token " + token + " can't be parsed!", e);
            }
        }
        // "-0" yields Double -0.0 so that the sign survives, since a long cannot hold a negative
        // zero.
        if (negative && value == 0) {
            return -0.0;
        }
        // Otherwise the result is a boxed Long.
        return negative ? -value : value;
    }

    /**
     * Works like the integer part of readNumber but has no fraction or exponent handling, so a
     * following '.' or 'e' is left for the next read.
     */
    public final long readLong() {
        boolean minus = reader.peekNonWhitespace() == '-';
        if (minus) reader.nextByte();
        long l = reader.readUnsignedLong();
        return minus ? -l : l;
    }

    public static final Companion Companion = new Companion();

    public final String readString() {
        byte delim = reader.readNonWhitespaceByte();
        // Either quote byte opens a string, and only that same byte closes it, so a double quote
        // inside a single-quoted string is plain content.
        if (delim != '"' && delim != '\'') {
            throw new JsonException("Invalid string quote \"" + delim + "\"", null, 2);
        }
        JsonReader reader = this.reader;
        // done means the closing quote was seen, and token means a backslash was seen, so
        // unescaping is needed. simple means the string lies wholly in one buffer window, and
        // escape means the previous byte was a backslash.
        boolean done = false;
        boolean token = false;
        boolean simple = true;
        boolean escape = false;
        String token2;
        // reads directly from the buffer while the string fits in it, otherwise collects chunks in the builder
        while (true) {
            if (done) {
                // Chunks were collected in reader.builder, and drain joins them into the result,
                // receiving token to signal that escapes occurred.
                token2 = reader.builder.drain(token);
                break;
            }
            if (!reader.ensureData()) {
                throw new JsonException("Unexpected EOF", null, 2);
            }
            boolean textToken = false;
            int start = reader.pos;
            int end = reader.limit;
            // A byte after a backslash is never taken as the closing quote, so \" inside a
            // double-quoted string does not end it.
            while (!done && reader.pos < end) {
                byte current = reader.buffer[reader.pos];
                reader.pos = reader.pos + 1;
                if (escape) {
                    escape = false;
                } else if (current == '\\') {
                    token = true;
                    escape = true;
                } else if (current == delim) {
                    done = true;
                    textToken = true;
                }
            }
            if (textToken) {
                // The scan stepped past the closing quote. Stepping back keeps the quote out of
                // len and leaves it for the check after the loop.
                reader.pos = reader.pos - 1;
            }
            int len = reader.pos - start;
            // Fast path: the closing quote appeared in the first window scanned, so the text comes
            // straight from buffer[start, start+len). It is unescaped through reader.sb only when
            // a backslash was seen.
            if (done && simple) {
                if (token) {
                    token2 = JsonUtil.unescape(reader.buffer, reader.sb, start, len);
                } else {
                    token2 = new String(reader.buffer, start, len, Charsets.UTF_8);
                }
                break;
            } else {
                // Either the window ran out before the quote, or earlier chunks are already
                // stored. This chunk is appended, and the builder is used from then on.
                reader.builder.write(reader.buffer, start, len);
                simple = false;
            }
        }
        // Consumes the closing quote that was left unread above.
        byte closing = reader.nextByte();
        if ((closing != delim)) throw new IllegalStateException("Check failed.".toString());
        return token2;
    }

    public final void skipValue() {
        byte b = reader.peekNonWhitespace();
        // Scans the string with the same escape rules as readString but copies nothing.
        if (b == '"' || b == '\'') {
            byte delim = reader.readNonWhitespaceByte();
            if (delim != '"' && (delim != '\'')) {
                throw new JsonException("Invalid string quote \"" + delim + "\"", null, 2);
            }
            boolean done = false;
            boolean escape = false;
            while (!done) {
                if (!reader.ensureData()) {
                    throw new JsonException("Unexpected EOF", null, 2);
                }
                boolean textToken = false;
                int end = reader.limit;
                while (!done && reader.pos < end) {
                    byte current = reader.buffer[reader.pos];
                    reader.pos = reader.pos + 1;
                    if (escape) {
                        escape = false;
                    } else if (current == '\\') {
                        escape = true;
                    } else if (current == delim) {
                        done = true;
                        textToken = true;
                    }
                }
                if (textToken) {
                    reader.pos = reader.pos - 1;
                }
            }
            byte closing = reader.nextByte();
            if (closing != delim) throw new IllegalStateException("Check failed.");
            return;
        }
        if (b == '{') {
            byte open = reader.readNonWhitespaceByte();
            if (open != '{') throw new JsonException("Expected \"{\", found \"" + (char) open + "\"", null, 2);
            while (true) {
                byte next = reader.readNonWhitespaceByte();
                if (next == '}') break;
                reader.unread();
                // Keys are still read through readString, which builds each key string only to
                // discard it.
                readString();
                byte colon = reader.readNonWhitespaceByte();
                if (colon != ':') throw new JsonException("Expected \":\", found \"" + (char) colon + "\"", null, 2);
                skipValue();
                byte after = reader.readNonWhitespaceByte();
                if (after != '}' && after != ';' && after != ',') {
                    throw new JsonException("Expected \"}\", \",\" or \";\", found \"" + (char) after + "\"", null, 2);
                }
                if (after == '}') {
                    reader.unread();
                }
            }
            return;
        }
        if (b == '[') {
            byte open = reader.readNonWhitespaceByte();
            if (open != '[') throw new JsonException("Expected \"[\", found \"" + (char) open + "\"", null, 2);
            while (true) {
                byte next = reader.readNonWhitespaceByte();
                if (next == ']') break;
                reader.unread();
                skipValue();
                byte after = reader.readNonWhitespaceByte();
                if (after != ']' && after != ',') throw new JsonException("Expected \"]\" or \",\", found \"" + (char) after + "\"", null, 2);
                if (after == ']') {
                    reader.unread();
                }
            }
            return;
        }
        if (b == 'n' || ((b == 'f' || b == 't') && reader.peekNonWhitespace() == 'n')) {
            readNull();
        } else if (b == 't' || b == 'f') {
            readBoolean();
        } else {
            // skip an unquoted token up to a control or structural byte
            reader.skipWhitespace();
            boolean done = false;
            boolean found = false;
            while (!done) {
                // Running out of input ends the token where it stands.
                if (!reader.ensureData()) done = true;
                while (!done && reader.pos < reader.limit) {
                    byte ch = reader.buffer[reader.pos];
                    reader.pos = reader.pos + 1;
                    // Stops at any byte below space or listed in JsonUtil.structuralChars. That
                    // byte is then stepped back over, so the caller's next read sees the ',' or
                    // closing bracket.
                    if (ch < ' ' || ArraysKt.contains(JsonUtil.structuralChars, ch)) {
                        done = true;
                        found = true;
                    }
                }
                if (found) {
                    reader.pos = reader.pos - 1;
                }
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
