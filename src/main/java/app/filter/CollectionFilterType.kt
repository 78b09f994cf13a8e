/*
 * Matches movies that belong to a given collection and answers false for every other entity type;
 * the nested factory builds the filter from a collection id string.
 */
package app.filter

import app.data.async.map
import com.syvorix.android.femaentities.entities.Collection
import com.syvorix.android.femaentities.entities.Movie
import com.syvorix.android.femaentities.entities.User
import app.entity.Entity
import app.data.async.Observable
import f.a.c.o.state.ConstantValueState

internal class CollectionFilterType(collection: Collection) :
        PersonFilter<Collection>(collection, "collection", "18da0374-5832-11e7-a6c4-cveKWSZIawmu2HBshg9X4beG") {

    override fun matches(user: User, entity: Entity): Observable<Boolean> {
        // Non-movie entities get a constant false, so the collection's items are observed only for
        // movies.
        return if (entity is Movie) target.items.map { it.contains(entity) }
        else ConstantValueState.of(false)
    }

    object CollectionFactory : Filter2.Factory<Filter2> {
        override fun create(extra: Any?): Filter2 = CollectionFilterType(Collection.getInstance(extra as String))
    }
}
