/*
 * Sort key for manual order. If the pair's first element is an EntityUserList_Aggregation, it
 * returns that entity's index for the user captured at construction; any other entity gives
 * ConstantValueState.NULL.
 */
package app.filter.rating;

import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;
import app.entity.Entity;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ManualIndexSelector extends Lambda<Observable<Integer>> implements Function1<Pair<? extends Entity, ?>, Observable<Integer>> {

  /**
   * Set at construction; every index lookup asks for this user's position.
   */
  public final User user;

  public ManualIndexSelector(User user) {
    super(1);
    this.user = user;
  }

  @Override
  public final Observable<Integer> invoke(Pair<? extends Entity, ?> it) {
    Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
    // The second element of the pair is never read.
    Entity entity = (Entity) (it).getFirst();

    Observable defaultTo;
    if (entity instanceof EntityUserList_Aggregation) {
      defaultTo = ((EntityUserList_Aggregation) entity).index(this.user);
    } else {
      defaultTo = ConstantValueState.NULL;
    }
    return defaultTo;
  }
}
