/*
 * Cached split of a formatted string: text pieces plus which argument fills each gap between them.
 */
package app.ui.util;

import java.util.List;

public final class FormatTokens {
  public final List<Integer> paramIndexes;
  public final List<String> tokens;

  public FormatTokens(int id, int length, List<Integer> paramsIndexes, List<String> tokens) {
    this.paramIndexes = paramsIndexes;
    this.tokens = tokens;
  }
}
