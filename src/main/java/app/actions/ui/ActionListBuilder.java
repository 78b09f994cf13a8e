/*
 * Builds, for one user's tagged collection of consumed entities, an observable that is first
 * narrowed per entity and then ordered by timestamp. The stored source and maxItemDuration are not
 * used here directly: each ItemTimestampMapper reads them later through its parent reference.
 */
package app.actions.ui;

import app.util.ViewUtils;
import java.util.Collection;

import com.syvorix.android.femaentities.entities.User;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;
import app.view.binding.FlowOpsKt;
import data.result.transform.FlowKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ActionListBuilder extends Lambda implements Function2 {
  public final Observable source;
  public final org.threeten.bp.Duration maxItemDuration;

  public ActionListBuilder(Observable source, org.threeten.bp.Duration maxItemDuration) {
    super(2);
    this.source = source;
    this.maxItemDuration = maxItemDuration;
  }

  @Override
  public Object invoke(Object o1, Object o2) {
    WorkContext $receiver = (WorkContext) o1;
    TaggedData taggedData = (TaggedData) o2;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter($receiver, "$receiver");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(taggedData, "<name for destructuring parameter 0>");
    User user = taggedData.user;
    // The collection is turned into an observable and passed to filterAsync with a per-entity
    // ItemTimestampMapper. It then goes to sortedBy with UserTimestampMapper for the same user,
    // and the result is tagged with that user again.
    return ViewUtils.tagObservable(
        FlowOpsKt.sortedBy(
            FlowOpsKt.filterAsync((Observable) FlowKt.attributeOfValue((Collection) taggedData.data),
                new ItemTimestampMapper(this, user)),
            new UserTimestampMapper(user)),
        user);
  }
}
