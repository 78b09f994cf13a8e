/*
 * A two-argument function that holds one value and returns a Pair of that value with the given
 * predicate's answer for it; BaseListView builds one for each attribute value.
 */
package app.ui.gallery;

import app.data.async.WorkContext;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PairWithValue extends Lambda<Object> implements Function2<WorkContext, Function1, Object> {
  public final Object value;

  public PairWithValue(Object value) {
    super(2);
    this.value = value;
  }

  @Override
  public Object invoke(WorkContext workContext, Function1 showPlaceholder) {
    return new Pair<>(value, showPlaceholder.invoke(value));
  }
}
