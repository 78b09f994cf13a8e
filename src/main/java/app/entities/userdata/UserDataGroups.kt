package app.entities.userdata

import app.data.async.Observable
import app.entity.Entity
import app.view.binding.FlowOpsKt

/**
 * The elements grouped by the entity each one is about ([entity]), under every key of that
 * entity's per-user data (RelatedEntitiesMapper); computed again when the elements or their
 * entities change.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Observable<out Iterable<T>>.groupByAsync(entity: (T) -> Observable<out Entity?>): Observable<Map<Any, Set<T>>> =
    FlowOpsKt.transformComputed(this, RelatedEntitiesMapper(entity), RelatedGrouper.INSTANCE) as Observable<Map<Any, Set<T>>>
