/*
 * Sort key passed to sortedBy by ActionListBuilder. For one entity it takes the when flow for the
 * stored user and maps it synchronously through OrderingTimestampSelector to an ordering
 * timestamp.
 */
package app.actions.ui;

import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Maps a {@link ConsumedEntity} to a flow of the timestamp for the given user */
public final class UserTimestampMapper extends Lambda implements Function1 {

  public final User user;

  public UserTimestampMapper(User user) {
    super(1);
    this.user = user;
  }

  @Override
  public Object invoke(Object o) {
    ConsumedEntity it = (ConsumedEntity) o;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
    Observable flow = it.when(this.user);
    LoadState strategy = FlowStrategies.SYNC;
    Object timestamp;
    if (flow != null) {
      timestamp = flow.flatMapWithStrategy(strategy, new OrderingTimestampSelector());
      if (timestamp != null) {
        return timestamp;
      }
    }

    // If the entity has no when flow for this user, or the mapping returns null,
    // ConstantValueState.NULL_STATE is returned, so sorting always receives an observable.
    ConstantValueState.Companion companion = ConstantValueState.Companion;
    timestamp = ConstantValueState.NULL_STATE;
    return timestamp;
  }
}
