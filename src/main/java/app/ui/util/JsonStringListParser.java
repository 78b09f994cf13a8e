/*
 * Parses a JSON array of strings from text into a list. The text is encoded as UTF-8 and read byte
 * by byte, the outer brackets and commas are checked by hand, and each element is handed to the
 * parser's readString.
 */
package app.ui.util;

import app.json.ThrowingInputStream;
import app.json.JsonException;
import app.json.JsonParser;
import app.json.JsonReader;
import app.util.CommonHelpers;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.Charsets;

public final class JsonStringListParser {

  public static final List<String> parseStringList(String json) {
    List<String> result = null;

    // Null input returns null rather than an empty list; "[]" returns an empty list.
    if (json != null) {
      byte[] bytes = json.getBytes(Charsets.UTF_8);
      ThrowingInputStream config = ThrowingInputStream.INSTANCE;
      JsonReader reader = new JsonReader(config, bytes, true);
      JsonParser parser = new JsonParser(reader, null);
      result = new ArrayList<>();

      byte first = parser.reader.next();
      if (first != '[') {
        String message = CommonHelpers.appendChars(CommonHelpers.newBuilder("Expected \"[\", found \""), (char) first, '"');
        throw new JsonException(message, null, 2);
      }

      // Each iteration skips the opening bracket or the separating comma before reading the next string
      while (parser.reader.next() != ']') {
        // Un-reads the byte just consumed by the loop test, so readString starts at the element
        // itself.
        parser.reader.back();
        result.add(parser.readString());

        byte next = parser.reader.next();
        if (next != ']' && next != ',') {
          String message = CommonHelpers.appendChars(CommonHelpers.newBuilder("Expected \"]\" or \",\", found \""), (char) next, '"');
          throw new JsonException(message, null, 2);
        }

        // Un-reading the closing bracket lets the loop test consume it again and end the loop.
        if (next == ']') {
          parser.reader.back();
        }
      }

      return result;
    }

    return result;
  }
}
