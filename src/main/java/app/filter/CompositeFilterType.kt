/*
 * Joins a non-empty list of child filters into one filter and leaves it to subclasses to define
 * how two results combine. Matching recurses from index 0, and the factory builds the children
 * from a JSON array of maps, each holding a filter type id and an extra.
 */
package app.filter

import com.syvorix.android.femaentities.entities.User
import app.entity.Entity
import app.explore.GenericFilter
import app.data.async.Observable

abstract class CompositeFilterType(femaFilterTypeId: String, filterTypeUid: String, val filters: List<Filter2>) : Filter2(femaFilterTypeId, filterTypeUid) {

    init {
        // An empty list is rejected because evaluateFrom reads filters[0] unconditionally.
        if (filters.isEmpty()) throw IllegalArgumentException()
    }

    abstract fun withFilters(filters: List<Filter2>): CompositeFilterType

    abstract class CompositeFilterFactory<T : CompositeFilterType> : Filter2.Factory<Filter2> {

        override fun create(extra: Any?): Filter2 {
            val jsonFilters = extra as? List<*>
                    ?: throw IllegalArgumentException("Expecting JsonArray, ${extra?.javaClass} given")
            return build(jsonFilters.map {
                Filter2.create((it as Map<*, *>)["fema_filter_type_id"] as String, it["extra"])
            })
        }

        abstract fun build(filters: List<Filter2>): T
    }

    override fun createMetadata(): GenericFilter {
        return GenericFilter(femaFilterTypeId, filters.map { it.metadata.toJson() })
    }

    abstract fun combine(
            first: Observable<Boolean>,
            second: () -> Observable<Boolean>
    ): Observable<Boolean>

    override fun matches(user: User, entity: Entity): Observable<Boolean> {
        return evaluateFrom(user, entity, 0)
    }

    fun evaluateFrom(user: User, entity: Entity, i: Int): Observable<Boolean> {
        val first = filters[i].matches(user, entity)
        // The remaining filters are passed lazily, so combine may skip them; with three filters
        // the result is combine(f0, { combine(f1, { f2 }) }).
        return if (i != filters.size - 1) combine(first) { evaluateFrom(user, entity, i + 1) }
        else first
    }
}
