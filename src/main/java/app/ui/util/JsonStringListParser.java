package app.ui.util;

import app.json.JsonConfig;
import app.json.JsonException;
import app.json.JsonParser;
import app.json.JsonReader;
import app.util.CommonHelpers;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.Charsets;

public final class JsonStringListParser {

  /**
   * Returns null for null input. Otherwise it reads a JSON array of strings and throws
   * JsonException unless the input starts with '[' and each element is followed by ',' or ']'.
   */
  public static final List<String> parseStringList(String json) {
    List<String> result = null;

    if (json != null) {
      byte[] bytes = json.getBytes(Charsets.UTF_8);
      JsonConfig config = JsonConfig.DEFAULT;
      JsonReader reader = new JsonReader(config, bytes, true);
      JsonParser parser = new JsonParser(reader, null);
      result = new ArrayList<>();

      byte first = parser.reader.peek();
      if (first != '[') {
        // The message quotes the offending byte as a char, e.g. found "{".
        String message = CommonHelpers.appendChars(CommonHelpers.newBuilder("Expected \"[\", found \""), (char) first, '"');
        throw new JsonException(message, null, 2);
      }

      // Each iteration skips the opening bracket or the separating comma before reading the next string
      while (parser.reader.peek() != ']') {
        parser.reader.skip();
        result.add(parser.readString());

        byte next = parser.reader.peek();
        if (next != ']' && next != ',') {
          String message = CommonHelpers.appendChars(CommonHelpers.newBuilder("Expected \"]\" or \",\", found \""), (char) next, '"');
          throw new JsonException(message, null, 2);
        }

        if (next == ']') {
          parser.reader.skip();
        }
      }

      return result;
    }

    return result;
  }
}
