/*
 * Matches movies and shows that the target person directed, and the factory builds the filter from
 * a person id string.
 */
package app.filter

import app.data.async.map
import com.syvorix.android.femaentities.entities.Movie
import com.syvorix.android.femaentities.entities.Person
import com.syvorix.android.femaentities.entities.Show
import com.syvorix.android.femaentities.entities.User
import app.entity.Entity
import app.data.async.Observable
import f.a.c.o.state.ConstantValueState

class DirectorFilterType(director: Person) :
        PersonFilter<Person>(director, "director", "f362d4a0-dd58-11e6-8744-BdRANBcNuFJhNdqDN43tAyCv") {

    override fun matches(user: User, entity: Entity): Observable<Boolean> {
        // Any other entity type gets a constant false without observing the person's directed
        // entities.
        return if (entity is Movie || entity is Show) {
            // The observed directed list is mapped to whether it contains this entity.
            target.directedEntities
                    .map { it.contains(entity) }
        } else ConstantValueState.of(false)
    }

    object DirectorFactory : Filter2.Factory<Filter2> {
        override fun create(extra: Any?): Filter2 = DirectorFilterType(Person.getInstance(extra as String))
    }
}
