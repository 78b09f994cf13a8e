/*
 * Adds an exception identifier and a map of extras to FileError; describe appends exceptionId but
 * leaves extras out.
 */
package fema.response.error;

import java.util.HashMap;
import java.util.Map;

public class FemaError extends FileError {

  // If no extras, a map of size 0 is put instead of null
  public final Map<String, Object> extras;

  public final String exceptionId;

  public FemaError(int code, String message, String file, Integer line, String exceptionId, Map<String, Object> extras) {
    super(code, message, file, line);

    this.exceptionId = exceptionId;

    // A null map becomes an empty one, so readers need no null check; a given map is stored by
    // reference.
    if (extras == null) {
      this.extras = new HashMap<String, Object>(0);
    } else {
      this.extras = extras;
    }
  }

  @Override
  public String describe() {
    return new StringBuilder()
             .append(super.describe())
             .append(", exceptionId=").append(exceptionId)
             .toString();
  }

}
