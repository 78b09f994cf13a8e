/*
 * Represents one plain name/value request parameter and builds sets of them from nested data.
 * flatten starts collect with a one-segment path; collect walks maps, collections and arrays,
 * extending the path at each level, and adds a leaf param for every string, number, boolean or
 * nested param it reaches. Each param keeps its raw value and a precomputed encoded value, written
 * either as name=value or as a multipart form-data part.
 */
package app.http;

import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class EncodedParam extends HttpParam2 {
     
     /**
      * Plain-integer pattern with English symbols; the static block widens it to allow up to 340
      * fraction digits.
      */
     public static final DecimalFormat decimalFormat = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
     static {
          decimalFormat.setMaximumFractionDigits(340);
     }
     
     /**
      * Transforms a {@link Map} which can contain other params or other maps or collections/arrays to a list of basic {@link EncodedParam}s
      * @param name e.g. "users"
      * @param object e.g. [["batman", "ironman"], "admin"] (a simple toString will call this users[][]: batman users[][]: ironman users[]: admin)
      * @return a flattened set of {@link EncodedParam}s, e.g. users[][]: batman users[][]: ironman users[]: admin
      */
     public static Set<EncodedParam> flatten(final String name, final Object object, final HttpParamType type) {
          // The linked set keeps params in the order collect adds them.
          final LinkedHashSet<EncodedParam> result = new LinkedHashSet<>();
          collect(new String[]{name}, object, result, type);
          return result;
     }
     
     public static void collect(final String[] namePath, final Object object,
          final LinkedHashSet<EncodedParam> result, final HttpParamType type) {
          //Each EncodedParam in the result contains a full name path. We are going to fill np with path segments, and then create a param using np
          final String[] np = new String[namePath.length + 1];
          // np holds the parent path plus one free slot; that slot is overwritten for each child,
          // so siblings share this buffer.
          System.arraycopy(namePath, 0, np, 0, namePath.length);
          
          if (object == null) throw new IllegalArgumentException("Null object!");
          if (object instanceof Map) {
               final Map<?, ?> map = ((Map<?, ?>) object);
               if (map.isEmpty()) throw new IllegalArgumentException("Empty map");
               for (final Map.Entry<?, ?> entry : map.entrySet()) {
                    // Each map key becomes the next path segment; with key "role", the path
                    // [users] becomes [users, role].
                    np[np.length - 1] = entry.getKey().toString();
                    collect(np, entry.getValue(), result, type);
               }
          } else if (object instanceof Collection) {
               final Collection<?> col = ((Collection<?>) object);
               if (col.isEmpty()) throw new IllegalArgumentException("Empty collection");
               // Collection and array elements get an empty segment, the users[] form in the doc
               // example; for [["batman"],"admin"], batman gets the path [users, "", ""] and admin
               // gets [users, ""].
               np[np.length - 1] = "";
               for (final Object o : col) collect(np, o, result, type);
          } else if (object.getClass().isArray()) {
               if (Array.getLength(object) == 0) throw new IllegalArgumentException("Empty array");
               np[np.length - 1] = "";
               for (int i = 0, size = Array.getLength(object); i < size; i++) collect(np, Array.get(object, i), result, type);
          } else if (object instanceof EncodedParam) {
               final EncodedParam p = (EncodedParam) object;
               // A nested param keeps its own value and path, and its path is appended after the
               // current path.
               if (p.type != type) throw new IllegalArgumentException("BaseHttpParams in map must have the same HttpParamType!");
               final String[] finalPath = new String[namePath.length + p.namePath.length];
               System.arraycopy(namePath, 0, finalPath, 0, namePath.length);
               System.arraycopy(p.namePath, 0, finalPath, namePath.length, p.namePath.length);
               result.add(new EncodedParam(finalPath, p.value, type));
          } else if (object instanceof String || object instanceof Number || object instanceof Boolean) {
               // The path is copied because np is overwritten for the next sibling; the value is
               // the leaf's toString, so true becomes "true".
               result.add(new EncodedParam(Arrays.copyOf(namePath, namePath.length), object.toString(), type));
          } else throw new IllegalArgumentException("Object of class " + object.getClass().getName() + " not supported!");
     }
     
     public final String value;
     public final String encodedValue;
     
     public EncodedParam(final String[] namePath, final String value, final HttpParamType type) {
          super(namePath, type);
          // Rejects a null value; encodedValue is computed once here and reused by appendTo and
          // writeTo.
          if (value == null) throw new IllegalArgumentException("value == null");
          this.value = value;
          encodedValue = encode(value);
     }
     
     @Override public boolean isMultipart() {
          return false;
     }
     @Override public void appendTo(StringBuilder b) {
          b.append(encodedName);
          b.append('=');
          b.append(encodedValue);
     }
     @Override public void writeTo(DataOutputStream b, boolean multipart) throws IOException {
          // Multipart mode writes a part header naming the field, then the raw value as UTF-8
          // bytes; otherwise it writes name=encodedValue, and the caller adds the separators.
          if (multipart) {
               b.writeBytes("Content-Disposition: form-data; name=\"");
               b.writeBytes(encodedName);
               b.writeBytes("\"");
               b.writeBytes("\r\n");
               b.writeBytes("Content-Type: text/plain; charset=utf-8");
               b.writeBytes("\r\n");
               b.writeBytes("\r\n");
               b.write(value.getBytes(Charset.forName("UTF-8")));
               b.writeBytes("\r\n");
          } else {
               b.writeBytes(encodedName);
               b.writeBytes("=");
               b.writeBytes(encodedValue);
          }
     }
     @Override public String toString() {
          return "BaseHttpParam{" + "value=" + value + ", encodedValue=" + encodedValue + '}' + " extends " + super.toString();
     }
}
