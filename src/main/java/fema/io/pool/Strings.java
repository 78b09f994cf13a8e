package fema.io.pool;

import app.provider.ValueProvider;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

public class Strings {

  /**
   * Pooled builders start at 512 chars. release empties a builder but keeps its capacity, so
   * acquire always yields an empty builder.
   */
  public static final Pool<StringBuilder> builderPool = new Pool<StringBuilder>(new ValueProvider<StringBuilder>() {
    @Override
    public StringBuilder get() {
      return new StringBuilder(512);
    }
  }) {
    @Override
    public void release(StringBuilder item) {
      item.setLength(0);
      super.release(item);
    }
  };

  /**
   * Reads all the bytes emitted by the given {@link InputStream} and converts it to a Java string,
   * decoded with the platform default charset.
   *
   * @param stream the stream to read.
   * @return a String containing all the characters read from the stream
   * @throws IOException          if an I/O error occurs during reading.
   * @throws InterruptedException if the reading is interrupted through {@link Thread#interrupt()}
   */
  public static String readAll(InputStream stream) throws IOException, InterruptedException {
    // Uses the platform default charset, so the same bytes can decode differently on different
    // devices.
    final Charset defaultCharset = Charset.defaultCharset();
    final char[] charbuffer = new char[16 * 1024];

    Reader reader = new InputStreamReader(stream, defaultCharset);
    StringBuilder builder = new StringBuilder();

    int length = 0;

    // Stops when read returns -1. Interruption is checked after each chunk, so it is noticed only
    // once a blocking read returns. Thread.interrupted also clears the flag.
    while ((length = reader.read(charbuffer)) > 0) {
      if (Thread.interrupted()) {
        throw new InterruptedException("Thread interrupted while reading from InputStream");
      }

      builder.append(charbuffer, 0, length);
    }

    return builder.toString();
  }

  /**
   * Join elements using the given separator.
   *
   * @param separator the delimiter use to join elements.
   * @param elements  the {@link Iterable} from which a String must be generated.
   */
  public static String joinIterable(String separator, Iterable<?> elements) {
    StringBuilder builder = new StringBuilder();
    int i = 0;

    for (Object element : elements) {
      // A separator goes before every element except the first. null elements appear as "null".
      if (i++ > 0) { builder.append(separator); }
      builder.append(element);
    }

    return builder.toString();
  }

  /**
   * Join elements using the given separator.
   *
   * @param separator the delimiter use to join elements.
   * @param elements  the Object array from which to generate the String
   */
  public static String joinArray(String separator, Object... elements) {
    // An empty array gives "".
    int lastIndex = elements.length - 1;

    StringBuilder builder = new StringBuilder();

    for (int i = 0; i <= lastIndex; i++) {
      if (i > 0) { builder.append(separator); }
      builder.append(elements[i]);
    }

    return builder.toString();
  }

  /**
   * Returned string is not null when the given string was not null
   *
   * @param value string that will be trimmed
   */
  public static String trimOrNull(String value) {
    return value == null ? null : value.trim();
  }

  /**
   * Joins the segments with the delimiter, dropping a leading delimiter
   * from each segment and adding one only where the previous segment lacks it.
   */
  public static String joinSegments(char delimiter, String... segments) {
    // Example with '/': ("a/", "/b", "c") gives "a/b/c", and ("/a", "b") gives "a/b". A single
    // segment is returned unchanged, so "/a" stays "/a".
    if (segments.length == 0) { return ""; }
    if (segments.length == 1) { return segments[0]; }

    StringBuilder builder = new StringBuilder();

    for (int i = 0; i < segments.length; i++) {
      String segment = segments[i];
      if (!segment.isEmpty() && segment.charAt(0) == delimiter) {
        segment = segment.substring(1);
      }

      if (i > 0) {
        String prev = segments[i - 1];
        // The check uses the previous segment as given, before its leading delimiter is removed.
        if (!prev.isEmpty() && prev.charAt(prev.length() - 1) != delimiter) {
          builder.append(delimiter);
        }
      }

      builder.append(segment);
    }

    return builder.toString();
  }

}
