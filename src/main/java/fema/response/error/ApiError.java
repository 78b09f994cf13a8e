/*
 * Base error read from an API response, holding a code and a message; toString wraps describe() in
 * the class name, and subclasses extend describe to add their fields.
 */
package fema.response.error;

public class ApiError {

  /**
   * Same code as the HTTP code
   */
  public final int code;

  /**
   * The error message
   */
  public final String message;

  public ApiError(int code, String message) {
    this.code = code;
    this.message = message;
  }

  /**
   * Subclasses call super.describe() and append to it, so base fields come first.
   */
  public String describe() {
    return new StringBuilder()
             .append("code=")        .append(code)
             .append(", message=")   .append(message)
             .toString();
  }

  @Override
  public String toString() {
    return new StringBuilder()
             .append(getClass().getName())
             .append(" {")
             .append(describe())
             .append("}")
             .toString();
  }

}
