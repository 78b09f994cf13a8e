/*
 * Maps a stack screen to the observable of its list user aggregations when it is a ListStackItem.
 * It returns ConstantValueState.NULL_STATE for any other screen, for null, or when that observable
 * is null. ListUserAggregationSelector then unwraps the tagged data.
 */
package app.movie.util;

import com.syvorix.android.everyfad.screen.listsScreen.ListStackItem;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import app.ui.stack2.StackScreen;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StackItemResultSelector extends Lambda<Observable<? extends TaggedData<? extends ListUser_Aggregation>>> implements Function2<WorkContext,
        StackScreen<?, ?, ?>, Observable<? extends TaggedData<? extends ListUser_Aggregation>>> {
  public StackItemResultSelector() { super(2); }

  @Override
  public Observable<? extends TaggedData<? extends ListUser_Aggregation>> invoke(WorkContext $this$then, StackScreen<?, ?, ?> it) {
    Intrinsics.checkParameterIsNotNull($this$then, "$this$then");

    // instanceof is false for null, so a null screen also takes the NULL_STATE path.
    ListStackItem listStackItem = (ListStackItem) (!(it instanceof ListStackItem) ? null : it);
    Observable<? extends TaggedData<? extends ListUser_Aggregation>> listUserAggregation =
            (listStackItem != null ? listStackItem.listUserAggregations : null);
    if(listUserAggregation != null)
    {
      return listUserAggregation;
    }
    else
    {
      return ConstantValueState.NULL_STATE;
    }
  }
}
