/*
 * Formats the question asking to deselect a number of movies. It picks the plural form of
 * everyfad_deselect_x_movies_question by the count and passes the count as the only format
 * argument; only the work context is null-checked.
 */
package app.movie.util;

import app.data.async.WorkContext;
import app.util.ViewUtils;
import fema.moviesfad.R;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeselectCountFormatter extends Lambda<String> implements Function2<WorkContext, Integer, String> {
  public static final DeselectCountFormatter INSTANCE;

  public String invoke(WorkContext $receiver, Integer count) {
    Intrinsics.checkNotNullParameter($receiver, "$receiver");
    return ViewUtils.getQuantityString(R.plurals.everyfad_deselect_x_movies_question, count, new Object[]{count});
  }

  public DeselectCountFormatter() {
    super(2);
  }

  static {
    INSTANCE = new DeselectCountFormatter();
  }
}
