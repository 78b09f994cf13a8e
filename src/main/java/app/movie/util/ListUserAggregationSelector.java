/*
 * Returns the aggregation held in a TaggedData wrapper, or null when the wrapper itself is null,
 * so a chain can continue from the wrapped ListUser_Aggregation. It pairs with
 * StackItemResultSelector, which yields these wrappers.
 */
package app.movie.util;

import com.syvorix.android.femaentities.entities.ListUser_Aggregation;

import app.core2.TaggedData;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListUserAggregationSelector extends Lambda<ListUser_Aggregation> implements Function2<WorkContext, TaggedData<? extends ListUser_Aggregation>, ListUser_Aggregation> {
  public static final ListUserAggregationSelector INSTANCE;

  public ListUser_Aggregation invoke(WorkContext $receiver, TaggedData<? extends ListUser_Aggregation> aggregationTaggedData) {
    Intrinsics.checkNotNullParameter($receiver, "$receiver");
    return aggregationTaggedData == null ? null : aggregationTaggedData.data;
  }

  public ListUserAggregationSelector() {
    super(2);
  }

  static {
    INSTANCE = new ListUserAggregationSelector();
  }
}
