/*
 * Sort key used by LastWatchedEpisodeSort.groupEntities; it looks only at the entity in the first
 * element of the pair. A Show gives an observable built by FlowKt.attributeOfValue from null, and
 * any other entity gives ConstantValueState.NULL, so the entity's type alone decides which of the
 * two is returned.
 */
package app.filter.rating;

import com.syvorix.android.femaentities.entities.Show;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import data.result.transform.FlowKt;
import f.a.c.o.state.ConstantValueState;
import app.view.binding.FlowOpsKt;
import app.entity.Entity;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowOnlyFilter extends Lambda<Observable<?>> implements Function1<Pair<? extends Entity, ?>, Observable<?>> {

  public final User user;

  public ShowOnlyFilter(User user) {
    super(1);
    this.user = user;
  }

  @Override
  public final Observable<?> invoke(Pair<? extends Entity, ?> it) {
    Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
    Entity entity = (Entity) (it).getFirst();
    Observable defaultTo;
    if (entity instanceof Show) {
      defaultTo = FlowKt.attributeOfValue(null);
    } else {
      defaultTo = ConstantValueState.NULL;
    }
    return defaultTo;
  }
}
