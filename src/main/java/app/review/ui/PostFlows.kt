package app.review.ui

import app.data.async.Observable
import app.data.async.map
import data.result.transform.FlowKt

/**
 * The latest values of two observables, combined by transform; loads once both have loaded.
 */
internal fun <A, B, R> combine(first: Observable<out A>, second: Observable<out B>, transform: (A, B) -> R): Observable<R> =
    FlowKt.zip(first, second).map { pair -> transform(pair.first, pair.second) }

/**
 * The difference of the latest values of two counts, e.g. a post's score minus its downvotes.
 */
internal operator fun Observable<Long>.minus(other: Observable<Long>): Observable<Long> =
    combine(this, other) { a: Long, b: Long -> a - b }

/**
 * Each value as its toString() text (ObservableExtensionsKt.asStrings).
 */
@Suppress("UNCHECKED_CAST")
internal fun Observable<*>.asStrings(): Observable<String> =
    app.data.async.ObservableExtensionsKt.asStrings(this) as Observable<String>
