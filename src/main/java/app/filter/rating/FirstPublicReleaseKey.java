/*
 * Maps a pair whose first element is an entity to an observable Instant that
 * FirstPublicReleaseSort.groupEntities sorts by. For a Movie, its first public release info goes
 * through ReleaseDateFallbackSelector to a date, and then through TimestampForOrderingSelector to
 * a timestamp, both with FlowStrategies.SYNC. Any other entity, or a step that returns null, gives
 * ConstantValueState.NULL.
 */
package app.filter.rating;

import com.syvorix.android.femaentities.entities.Movie;

import app.data.async.Observable;
import app.data.async.FlowStrategies;
import f.a.c.o.state.ConstantValueState;
import app.entity.Entity;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.threeten.bp.Instant;

public final class FirstPublicReleaseKey extends Lambda<Observable<? extends Instant>> implements Function1<Pair<? extends Entity, ?>,
    Observable<? extends Instant>> {

  /**
   * The class holds no state, so this one shared instance is what FirstPublicReleaseSort passes as
   * its key.
   */
  public static final FirstPublicReleaseKey INSTANCE = new FirstPublicReleaseKey();

  public FirstPublicReleaseKey() {
    super(1);
  }

  @Override
  public final Observable<Instant> invoke(Pair<? extends Entity, ?> it) {
    Observable defaultTo2;
    // Only the first element of the pair is read; the second element never affects the key.
    Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
    Entity entity = (Entity) (it.getFirst());


    if (entity instanceof Movie) {
      Observable firstPublicReleaseInfo = ((Movie) entity).getFirstPublicReleaseInfo();
      if (firstPublicReleaseInfo == null
          || (defaultTo2 = firstPublicReleaseInfo.flatMapWithStrategy(FlowStrategies.SYNC, new ReleaseDateFallbackSelector())) == null) {
        defaultTo2 = ConstantValueState.NULL;
      }
      if (defaultTo2 != null) {
        Observable result = defaultTo2.flatMapWithStrategy(FlowStrategies.SYNC, new TimestampForOrderingSelector());
        if (result != null) {
          return result;
        }
      }
    }
    defaultTo2 = ConstantValueState.NULL;
    return defaultTo2;


  }
}
