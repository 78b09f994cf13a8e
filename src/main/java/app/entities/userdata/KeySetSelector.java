/*
 * Reduces an entity-to-aggregation map to its keys. getEntities applies the shared INSTANCE
 * through mapTo so that callers see only the entities of a user list.
 */
package app.entities.userdata;

import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;

import app.data.async.WorkContext;
import app.entity.Entity;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Map;
import java.util.Set;

public final class KeySetSelector extends Lambda<Set<? extends Entity>>
implements Function2<WorkContext, Map<Entity, ? extends EntityUserList_Aggregation>, Set<? extends Entity>> {
    public static final KeySetSelector INSTANCE;

    public KeySetSelector() {
        super(2);
    }

    public final Set<Entity> invoke(WorkContext $receiver, Map<Entity, ? extends EntityUserList_Aggregation> m) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(m, "m");
        // Under the Map contract, keySet returns a view backed by the map rather than a copy, so
        // later changes to that map show through it.
        return m.keySet();
    }

    static {
        KeySetSelector keySetSelector;
        INSTANCE = keySetSelector = new KeySetSelector();
    }
}
