/*
 * Parameter type for names given as a path of segments, which it renders once into an encoded form
 * where later segments are bracketed. Two instances are equal only with the same type and equal
 * segment arrays, and hashCode mixes the same two fields so equal params hash alike.
 */
package app.http;

import java.util.Arrays;

public abstract class HttpParam2 extends HttpParam {

    public final String[] namePath;
    public final String encodedName;

    /**
     * Rejects a null or empty path before anything else; the array itself is kept by reference,
     * not copied.
     */
    public HttpParam2(final String[] namePath, final HttpParamType type) {
        super(type);
        if (namePath == null || namePath.length == 0) {
            throw new IllegalArgumentException("namePath null or empty");
        }

        this.namePath = namePath;
        // Each segment is passed through encode on its own, so brackets wrap encoded text: path
        // {"a","b"} gives encode("a") + "[" + encode("b") + "]".
        if (namePath.length == 1) {
            encodedName = encode(namePath[0]);
        } else {
            // Nested names are written as first[second][third]
            StringBuilder sb = new StringBuilder()
                    .append(encode(namePath[0]));
            for (int i = 1; i < namePath.length; i++)
                sb.append('[')
                        .append(encode(namePath[i]))
                        .append(']');
            encodedName = sb.toString();
        }
    }

    @Override
    public boolean equals(final Object o) {
        if (o == null) return false;

        if (!(o instanceof HttpParam2)) return false;


        HttpParam2 p = (HttpParam2) o;
        if (p.namePath.length != namePath.length) return false;

        if (type != p.type) return false;

        for (int i = 0; i < namePath.length; i++) {
            if (namePath[i].isEmpty()) return false;
        }
        for (int i = 0; i < p.namePath.length; i++) {
            if (p.namePath[i].isEmpty()) return false;
        }

        return Arrays.deepEquals(namePath, p.namePath);
    }

    @Override
    public int hashCode() {
        return 31 * Arrays.hashCode(namePath) + (type == null ? 0 : type.hashCode());
    }

    @Override
    public String toString() {
        return "HttpParam{" +
                "namePath=" + Arrays.toString(namePath) +
                ", encodedName=" + encodedName +
                ", type=" + type +
                '}';
    }
}
