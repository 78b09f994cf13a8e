package app.json;

import java.io.IOException;
import java.io.InputStream;
import kotlin.collections.ArraysKt;
import kotlin.text.Charsets;

/**
 * Byte reader over a reusable buffer in which buffer[pos..limit) is still unread. limit becomes -1
 * at end of input and stays there. unread can step back only within the current fill.
 */
public final class JsonReader {
    public int pos;
    public final InputStream input;
    public final byte[] buffer;
    /**
     * When true, the buffer already holds the whole input and the stream is never read.
     */
    public final boolean bufferFilled;
    public final StringBuilder sb;
    /**
     * builder wraps sb, so the two share one StringBuilder.
     */
    public final JsonBuffer builder;
    public int limit;

    public JsonReader(InputStream inputStream, byte[] buffer, boolean bufferFilled) {
        this.input = inputStream;
        this.buffer = buffer;
        this.bufferFilled = bufferFilled;

        this.limit = this.bufferFilled ? this.buffer.length : 0;
        this.sb = new StringBuilder(0);
        this.builder = new JsonBuffer(this.sb);
    }

    public final byte nextByte() {
        if (ensureData()) return buffer[pos++];
        throw new JsonException("Unexpected EOF", null, 2);
    }


    /**
     * Reads one or more decimal digits and leaves the first non-digit unread. Throws if the first
     * byte is not a digit or input has ended.
     */
    public final long readUnsignedLong() {
        byte first = ensureData() ? buffer[pos] : 0;
        if (!(!('0' > first || '9' < first))) throw new JsonException("Expected number, found \"" + (char) first + "\"", null, 2);
        long r = 0L;
        byte next;
        while(true) {
            next = ensureData() ? buffer[pos++] : 0;
            if ('0' > next || '9' < next) {
                break;
            }
            r = r * 10 + (next - '0');
            // Growth past Long.MAX_VALUE wraps, and a negative result is reported as overflow.
            if (!(r >= 0L)) {
                throw new JsonException("Number overflow", null, 2);
            }
        }
        // At end of input nothing was consumed, so nothing is pushed back.
        if (next != (byte) 0) unread();
        return r;
    }

    public final void unread() {
        boolean canUnread = pos > 0;
        if (!canUnread) throw new IllegalStateException("Check failed.".toString());
        pos--;
    }

    /**
     * Every byte at or below ' ' counts as whitespace, control bytes included. Stops at end of
     * input without error.
     */
    public final void skipWhitespace() {
        boolean done = false;
        boolean found = false;
        while (!done) {
            boolean available = ensureData();
            if (!available) done = true;
            boolean whitespaceToken = false;
            int end = limit;
            while (!done && pos < end) {
                byte ch = buffer[pos++];
                found = ch > ' ';
                if (found) {
                    done = true;
                    whitespaceToken = true;
                }
            }
            if (whitespaceToken) {
                pos--;
            }
        }
    }

    /**
     * Refills only when the buffer is used up, resetting pos to 0. Once limit is -1, no further
     * read is attempted. An IOException is rethrown unchanged.
     */
    public final boolean ensureData() {
        try {
            boolean available;
            if (pos >= limit) {
                if (limit >= 0) {
                    pos = 0;
                    limit = bufferFilled ? -1 : input.read(buffer);
                }
                available = limit >= 0;
            } else {
                available = true;
            }
            return available;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Consumes the next non-whitespace byte, as readNonWhitespaceByte.
     */
    public final byte next() {
        return readNonWhitespaceByte();
    }

    /**
     * Steps back over the last byte read, as unread.
     */
    public final void back() {
        unread();
    }

    public final byte peek() {
        boolean available = ensureData();
        if (!available) {
            throw new JsonException("Unexpected EOF", null, 2);
        }
        return buffer[pos];
    }

    public final byte peekNonWhitespace() {
        skipWhitespace();
        return peek();
    }

    public final byte readNonWhitespaceByte() {
        skipWhitespace();
        return nextByte();
    }

    /**
     * Reads exactly length digits; for example, "0042" with length 4 gives 42. There is no
     * overflow check. Input that ends early or holds a non-digit throws.
     */
    public final long readDigits(int length) {
        long r = 0L;
        for (int i = 0; i < length; i++) {
            byte next = nextByte();
            if (!('0' <= next && '9' >= next)) {
                throw new JsonException(null, null, 2);
            }
            r = r * 10 + (next - '0');
        }
        return r;
    }

    /**
     * Reads up to a control byte, a structural byte or end of input, leaving the stopping byte
     * unread. May return an empty string.
     */
    public final String readUnquotedString() {
        skipWhitespace();
        boolean done = false;
        boolean found = false;
        boolean simple = true;
        // reads directly from the buffer while the token fits in it, otherwise collects chunks in the builder
        while (!done) {
            boolean available = ensureData();
            if (!available) done = true;
            boolean textToken = false;
            int start = pos;
            int end = limit;
            while (!done && pos < end) {
                byte ch = buffer[pos++];
                found = ch < ' ' || ArraysKt.contains(JsonUtil.structuralChars, ch);
                if (found) {
                    done = true;
                    textToken = true;
                }
            }
            if (textToken) {
                pos--;
            }
            int len = pos - start;
            if (done && simple) {
                return new String(buffer, start, len, Charsets.UTF_8);
            }
            builder.write(buffer, start, len);
            simple = false;
        }
        return builder.drain(false);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
