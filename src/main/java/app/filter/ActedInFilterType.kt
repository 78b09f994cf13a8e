/*
 * Matches an entity when it appears among the entities the target person acted in, and the factory
 * builds the filter from a person id string.
 */
package app.filter

import app.data.async.map
import com.syvorix.android.femaentities.entities.Person
import com.syvorix.android.femaentities.entities.User
import app.entity.Entity
import app.view.binding.FlowOpsKt
import app.data.async.Observable

class ActedInFilterType(actor: Person) :
        PersonFilter<Person>(actor, "acted_in", "38c83c98-8d59-11e7-9084-sscJWUmDcJVScZpFcAoNLNjN") {

    override fun matches(user: User, entity: Entity): Observable<Boolean> {
        // Each acted-in entry is unwrapped to its entity asynchronously, and the resulting list is
        // then mapped to whether it contains this entity.
        return FlowOpsKt.mapAsync(target.actedIn) { it.entity }.map { it.contains(entity) }
    }

    object ActedInFactory : Filter2.Factory<Filter2> {
        override fun create(extra: Any?): Filter2 = ActedInFilterType(Person.getInstance(extra as String))
    }
}
