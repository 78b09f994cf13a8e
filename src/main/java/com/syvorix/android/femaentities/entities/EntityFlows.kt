package com.syvorix.android.femaentities.entities

import app.data.async.Observable
import data.result.transform.FlowKt

/*
 * Operators on attribute observables that the entity classes use to derive their values.
 */

/**
 * Each value mapped through [transform], followed as it changes; a null value, or a null result of
 * transform, gives null.
 */
fun <T : Any, O> Observable<out T?>.thenOrNull(transform: (T) -> Observable<out O>?): Observable<O?> =
    flatMap<O?> { _, value -> value?.let(transform) ?: FlowKt.nullState<O?>() }

/**
 * The two observables' values combined by [transformer], computed again when either changes.
 */
fun <A, B, O> transform(first: Observable<out A>, second: Observable<out B>, transformer: (A, B) -> O): Observable<O> =
    FlowKt.map(FlowKt.zip(first, second)) { _, pair -> transformer(pair.first, pair.second) }
