/*
 * Extends ApiError with a source file and line, either of which may be null.
 */
package fema.response.error;

public class FileError extends ApiError {

  public final String file;

  public final Integer line;

  public FileError(int code, String message, String file, Integer line) {
    super(code, message);

    // A given line must be positive: 0 or -3 throws, while null is accepted.
    if (line != null && line <= 0) { throw new IllegalArgumentException("line <= 0"); }

    this.file = file;
    this.line = line;
  }

  @Override
  public String describe() {
    return new StringBuilder()
             .append(super.describe())
             .append(", file=").append(file)
             .append(", line=").append(line)
             .toString();
  }

}
