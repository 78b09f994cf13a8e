/*
 * Helpers that move between JSON text and the Java values the JSON types accept. unescape decodes
 * backslash escapes by rewriting the given byte range in place and returns the decoded text;
 * JsonBuffer.drain calls it on its own array. checkJsonValue and toJsonValue gate values by type,
 * and toJsonValue recursively converts maps and collections. toExactInt and toExactLong return a
 * whole number only when the value lies within 1e-5 of it, else null.
 */
package app.json;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.Charsets;

public final class JsonUtil {
  /**
   * US-ASCII encoding, so each character becomes exactly one byte.
   */
  public static final byte[] nullBytes = "null".getBytes(kotlin.text.Charsets.US_ASCII);

  public static final byte[] falseBytes = "false".getBytes(kotlin.text.Charsets.US_ASCII);

  public static final byte[] trueBytes = "true".getBytes(kotlin.text.Charsets.US_ASCII);

  public static final byte[] structuralChars = ",:]}/\\\"[{;=#".getBytes(kotlin.text.Charsets.US_ASCII);

  // Resolves JSON escape sequences in place inside the buffer and returns the decoded string.
  public static final String unescape(byte[] buffer, StringBuilder sb, int start, int len) {
    int end = start + len;
    Intrinsics.checkNotNullParameter(buffer, "$this$adjustJsonEscape");
    Intrinsics.checkNotNullParameter(sb, "sb");
    Ref.IntRef pos = new Ref.IntRef();
    pos.element = start;
    // Writes the pending characters collected from unicode escapes back into the buffer as UTF-8.
    class FlushAction extends Lambda implements Function0 {
      FlushAction() {
        super(0);
      }

      final void flush() {
        boolean handleSuccess = sb.length() > 0;
        if(handleSuccess) {
          String s = sb.toString();
          Intrinsics.checkNotNullExpressionValue(s, "sb.toString()");
          byte[] elements = s.getBytes(kotlin.text.Charsets.UTF_8);
          for(byte element : elements) {
            buffer[pos.element++] = element;
          }
          sb.setLength(0);
        }
      }

      @Override
      public Object invoke() {
        flush();
        return Unit.INSTANCE;
      }
    }

    FlushAction flushAction = new FlushAction();
    class EmitAction extends Lambda implements Function1 {
      EmitAction() {
        super(1);
      }

      final void emit(byte c) {
        flushAction.flush();
        buffer[pos.element++] = c;
      }

      @Override
      public Object invoke(Object p) {
        emit(((Number)p).byteValue());
        return Unit.INSTANCE;
      }
    }

    EmitAction emitAction = new EmitAction();
    int i = start;
    while(i < end) {
      // Bytes are signed, so non-ASCII UTF-8 bytes arrive negative, match no case and are copied
      // unchanged through the default branch.
      int c = buffer[i++];

      switch(c) {
        case 10:
        case 13:
          // A raw newline or carriage return inside the range is rejected; escaped forms such as
          // \n are handled below.
          throw new JsonException("Unterminated string", null, 2);
        case 92:
          // A backslash as the last byte of the range has nothing to escape and fails as EOF.
          if(i < end) {
            c = buffer[i++];
            switch(c) {
              case 34:
              case 39:
              case 47:
              case 92:
                emitAction.emit(((byte)c));
                continue;
              case 98:
                emitAction.emit(((byte)8));
                continue;
              case 102:
                emitAction.emit(((byte)12));
                continue;
              case 110:
                emitAction.emit(((byte)10));
                continue;
              case 114:
                emitAction.emit(((byte)13));
                continue;
              case 116:
                emitAction.emit(((byte)9));
                continue;
              case 117:
                // All four hex digits must lie inside the range, or the escape fails as EOF before
                // any digit is read.
                if(i + 3 < end) {
                  int hex = 0;

                  for(int digit = 0; digit < 4; ++digit) {
                    hex *= 16;
                    c = buffer[i];
                    ++i;
                    if(48 <= c && 57 >= c) {
                      hex += c - 48;
                    } else if('a' <= c && 'f' >= c) {
                      hex += c - 97 + 10;
                    } else if('A' <= c && 'F' >= c) {
                      hex += c - 65 + 10;
                    } else {
                      throw new JsonException("Illegal hex " + c, null, 2);
                    }
                  }

                  c = hex;
                  // The character is held in sb, not written, so that both halves of a surrogate
                  // pair are encoded together as one four-byte UTF-8 sequence at the next flush.
                  sb.append((char)c);
                  continue;
                } else {
                  throw new JsonException("Unexpected EOF", null, 2);
                }
              default:
                throw new JsonException("Illegal escape.", null, 2);
            }
          } else {
            throw new JsonException("Unexpected EOF", null, 2);
          }
        default:
          emitAction.emit(((byte)c));
      }
    }

    flushAction.flush();
    len = pos.element - start;
    // Decodes only the compacted prefix; bytes between the write position and end are stale input.
    return new String(buffer, start, len, kotlin.text.Charsets.UTF_8);
  }

  /**
   * Accepts null, Boolean, String, Number, JsonObject and JsonArray, and throws
   * IllegalArgumentException naming the runtime class otherwise.
   */
  public static final void checkJsonValue(Object value) {
    boolean handleSuccess = value == null
        || value instanceof Boolean
        || value instanceof String
        || value instanceof Number
        || value instanceof JsonObject
        || value instanceof JsonArray;

    if(!handleSuccess) {
      String msg = "Invalid json value of type " +    value.getClass().getName();
      throw new IllegalArgumentException(msg.toString());
    }
  }

  /**
   * Returns values that are already acceptable unchanged; maps and collections are converted, and
   * anything else throws IllegalStateException.
   */
  public static final Object toJsonValue(Object value) {
    boolean handleSuccess = value == null
        || value instanceof Boolean
        || value instanceof String
        || value instanceof Number
        || value instanceof JsonObject
        || value instanceof JsonArray;

    if(!handleSuccess) {
      handleSuccess = value instanceof Map;
      if(handleSuccess) {
        JsonObject nullObject = JsonObject.NULL;
        value = JsonObject.fromMap((Map) value);
      } else {
        handleSuccess = value instanceof Collection;
        if(!handleSuccess) {
          String msg = "Invalid json value of type " +    value.getClass().getName();
          throw new IllegalStateException(msg);
        }
        Iterable src = (Collection) value;
        Intrinsics.checkNotNullParameter(src, "collection");
        ArrayList dst = new ArrayList(CollectionsKt.collectionSizeOrDefault(src, 10));
        Iterator iterator = src.iterator();

        while(iterator.hasNext()) {
          Object element = iterator.next();
          // Each element goes through the same conversion, so nested lists and maps are converted
          // at any depth, and an unsupported element anywhere fails the whole call.
          dst.add(toJsonValue(element));
        }

        value = new JsonArray<>(dst);
      }
    }

    return value;
  }

  public static final Double toExactDouble(Number number) {
    Intrinsics.checkNotNullParameter(number, "$this$toExactDoubleOrNull");
    // Performs no exactness check and always returns the double form of the number.
    return (number.doubleValue());
  }

  public static final Integer toExactInt(Number number) {
    Intrinsics.checkNotNullParameter(number, "$this$toExactIntOrNull");
    int i = number.intValue();
    long rounded = number.longValue();
    // Both tests must pass. For 3.0000001, intValue 3 equals longValue 3 and differs by 1e-7,
    // giving 3. For 3.5 the difference is 0.5, giving null. For 4294967296, intValue 0 differs
    // from longValue, giving null.
    return (long)i == rounded && Math.abs(number.doubleValue() - (double)i) < 1.0E-5 ? i : null;
  }

  public static final Long toExactLong(Number number) {
    Intrinsics.checkNotNullParameter(number, "$this$toExactLongOrNull");
    long i = number.longValue();
    double d = number.doubleValue();
    // Only the fraction is checked: 7.000001 yields 7, while 7.25 yields null.
    return Math.abs(d - (double)i) < 1.0E-5 ? Long.valueOf(i) : null;
  }

  /**
   * The number as an int when it holds one exactly, else null (see toExactInt).
   */
  public static final Integer toInteger(Number number) {
    return toExactInt(number);
  }
}
