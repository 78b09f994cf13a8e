/*
 * Matches entities by whether the user has consumed them, or by whether they have not when
 * consumed is false. Metadata records the uid of the optional stored user alongside the flag. The
 * factory reads both back from a JSON object and leaves the user null when the key is absent or
 * null.
 */
package app.filter

import app.data.async.map
import com.syvorix.android.femaentities.entities.User
import app.entity.accessor.ConsumedProvider
import app.entity.Entity
import app.explore.GenericFilter
import app.data.async.Observable
import f.a.c.o.state.ConstantValueState
import app.json.JsonObject

class ConsumedFilterType(val consumed: Boolean, private val user: User? = null) :
        Filter2("consumed", "f5151349-cc8b-11e8-8ae5-aRJ4GwklRlLHApVuoEXsYz9b") {

    /**
     * The form the Java callers use: the trailing int marks the parameters left at their defaults
     * (2: user).
     */
    constructor(consumed: Boolean, user: User?, defaults: Int) : this(consumed, if (defaults and 2 != 0) null else user)

    override fun createMetadata(): GenericFilter {
        return GenericFilter(femaFilterTypeId, mapOf("user" to user?.uid, "consumed" to consumed))
    }

    /**
     * The check uses the user passed in here, not the stored user property, which appears only in
     * the metadata.
     */
    override fun matches(user: User, entity: Entity): Observable<Boolean> {
        // Entities without consumption state yield false even when filtering for not consumed.
        return if (entity is ConsumedProvider) {
            entity.isConsumed(user)
                    .let {
                        // When filtering for entities that were not consumed, negate the result
                        if (this.consumed) it
                        else it.map { b -> (!b) }
                    }
        } else ConstantValueState.of(false)
    }

    object ConsumedFactory : Filter2.Factory<Filter2> {
        override fun create(extra: Any?): Filter2 {
            val j = extra as JsonObject<*>
            return ConsumedFilterType(j.getBoolean("consumed"),
                    if ((extra as Map<*, *>)["user"] == null) null else User.getInstance(j.getString("user")))
        }

    }
}
