/*
 * Attaches a search score to an entity-label pair, returning the original pair together with the
 * Float from EntitySelector.scoreEntity. The query, name and excluded ids are fixed at
 * construction, and the owning selector comes from the parent scope. One mapper therefore scores
 * every pair of a single search.
 */
package app.screen.entityselect;

import app.entity.Entity;
import com.syvorix.android.everyfad.screen.EntitySelector;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Set;

public final class EntityScoreMapper extends Lambda<Pair<? extends Pair<? extends Entity, ? extends CharSequence>, ? extends Float>> implements Function1<Pair<? extends Entity, ? extends CharSequence>, Pair<? extends Pair<? extends Entity, ? extends CharSequence>, ? extends Float>> {

    public final EntityScoreScope parent;

    public final String name;

    public final String query;

    public final Set excludedIds;

    public EntityScoreMapper(String query, String name, Set excludedIds, EntityScoreScope parent) {
        super(1);
        this.query = query;
        this.name = name;
        this.excludedIds = excludedIds;
        this.parent = parent;
    }

    public final Pair<? extends Pair<? extends Entity, ? extends CharSequence>, ? extends Float> invoke(Pair<? extends Entity, ? extends CharSequence> pair) {
        Intrinsics.checkNotNullParameter(pair, "it");
        // Only the label, not the entity, is passed to scoring. The result has the shape
        // EmptyOrPositiveFilter takes, and that filter drops pairs scored at zero or below when
        // the query is non-empty.
        Float scoreEntity = EntitySelector.scoreEntity(this.parent.this$0, this.query, this.name, this.excludedIds, pair.getSecond());
        return new Pair<>(pair, scoreEntity);
    }
}
