/*
 * Decides whether one consumed entity survives an exclusion set. Called with a WorkContext and a
 * set of EntityKey values, it returns the entity unless some key matches it, in which case it
 * returns null.
 */
package app.actions.ui;

import com.syvorix.android.femaentities.entities.ConsumedEntity;

import java.util.Iterator;
import java.util.Set;

import app.data.async.WorkContext;
import app.entity.FakeUidRegistry;
import app.entity.Entity.EntityKey;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LatestUidMatcher extends Lambda implements Function2 {
  public final ConsumedEntity entity;

  public LatestUidMatcher(ConsumedEntity entity) {
    super(2);
    this.entity = entity;
  }

  @Override
  public Object invoke(Object o1, Object o2) {
    WorkContext $receiver = (WorkContext) o1;
    Set toExclude = (Set) o2;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter($receiver, "$receiver");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toExclude, "toExclude1");
    boolean excluded;
    if (!toExclude.isEmpty()) {
      excluded = false;
      Iterator iterator = toExclude.iterator();

      while (iterator.hasNext()) {
        Object next = iterator.next();
        EntityKey it = (EntityKey) next;
        FakeUidRegistry registry = FakeUidRegistry.INSTANCE;
        // Each key's latest uid goes through FakeUidRegistry.resolveFakeUid before a null-safe
        // equality test with the entity's latest uid, and the first match ends the scan. An empty
        // set skips the loop, so the entity is kept.
        if (kotlin.jvm.internal.Intrinsics.areEqual(FakeUidRegistry.resolveFakeUid(it.latestUid()), this.entity.getLatestUid())) {
          excluded = true;
          break;
        }
      }
    } else {
      excluded = false;
    }

    if (excluded) {
      return null;
    } else {
      return this.entity;
    }
  }
}
