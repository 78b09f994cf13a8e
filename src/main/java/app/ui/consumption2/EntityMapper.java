/*
 * Maps a consumed entity to the flow of its underlying entity for the user carried in the given
 * TaggedData.
 */
package app.ui.consumption2;

import app.core2.TaggedData;
import com.syvorix.android.femaentities.entities.ConsumedEntity;
import app.data.async.Observable;
import app.entity.Entity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EntityMapper extends Lambda<Observable<? extends Entity>> implements Function1<Object, Observable<? extends Entity>> {
    public final TaggedData source;

    @Override
    public Observable<? extends Entity> invoke(Object o) {
        // Input must be a ConsumedEntity; any other type throws ClassCastException.
        ConsumedEntity it = (ConsumedEntity) o;
        return it.entity(source.user);
    }

    public EntityMapper(TaggedData source) {
        super(1);
        this.source = source;
    }
}
