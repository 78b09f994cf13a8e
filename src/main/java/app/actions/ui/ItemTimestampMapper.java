/*
 * Turns one consumed entity into an observable chain for a user. The entity is first matched
 * against the parent's source through LatestUidMatcher. It then passes through four synchronous
 * flatMap stages: WhenOrDefaultMapper, TemporalPrecision, ApproximateTimestampOrDefault, and
 * DurationWindow with the parent's maxItemDuration. The last stage is then combined by
 * SeriesSourceFunction.
 */
package app.actions.ui;

import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.User;

import app.core.ApproximateTimestampOrDefault;
import app.core.DurationWindow;
import app.core.SeriesSourceFunction;
import app.core.TemporalPrecision;
import app.core.WhenOrDefaultMapper;
import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemTimestampMapper extends Lambda implements Function1 {
  public final ActionListBuilder parent;
  public final User user;

  public ItemTimestampMapper(ActionListBuilder parent, User user) {
    super(1);
    this.parent = parent;
    this.user = user;
  }

  @Override
  public Object invoke(Object o) {
    ConsumedEntity consumedEntity = (ConsumedEntity) o;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(consumedEntity, "consumedEntity");
    User user = this.user;
    // LatestUidMatcher yields null for this entity when the source's set holds a key resolving to
    // the entity's latest uid, and yields the entity otherwise.
    Observable entityFlow = this.parent.source.mapTo(new LatestUidMatcher(consumedEntity));
    org.threeten.bp.Duration maxItemDuration = this.parent.maxItemDuration;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(user, "user");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entityFlow, "consumedEntity");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(maxItemDuration, "maxItemDuration");
    Observable whenFlow = entityFlow.flatMapWithStrategy(FlowStrategies.SYNC, new WhenOrDefaultMapper(user));
    // Whenever a stage returns null, ConstantValueState.NULL_STATE takes its place, so the next
    // stage always has an observable to chain from.
    if (whenFlow == null) {
      ConstantValueState.Companion companion = ConstantValueState.Companion;
      whenFlow = ConstantValueState.NULL_STATE;
    }

    LoadState precisionStrategy = FlowStrategies.SYNC;
    Observable precisionFlow;
    if (whenFlow == null || (precisionFlow = whenFlow.flatMapWithStrategy(precisionStrategy, new TemporalPrecision())) == null) {
      ConstantValueState.Companion companion = ConstantValueState.Companion;
      precisionFlow = ConstantValueState.NULL_STATE;
    }

    LoadState timestampStrategy = FlowStrategies.SYNC;
    Observable timestampFlow;
    if (precisionFlow == null
        || (timestampFlow = precisionFlow.flatMapWithStrategy(timestampStrategy, new ApproximateTimestampOrDefault())) == null) {
      ConstantValueState.Companion companion = ConstantValueState.Companion;
      timestampFlow = ConstantValueState.NULL_STATE;
    }

    LoadState windowStrategy = FlowStrategies.SYNC;
    Observable windowFlow;
    if (timestampFlow == null
        || (windowFlow = timestampFlow.flatMapWithStrategy(windowStrategy, new DurationWindow(maxItemDuration))) == null) {
      ConstantValueState.Companion companion = ConstantValueState.Companion;
      windowFlow = ConstantValueState.NULL_STATE;
    }

    // SeriesSourceFunction receives the original entity flow, not the derived timestamps, together
    // with the user.
    return windowFlow.flatMap(new SeriesSourceFunction(entityFlow, user));
  }
}
