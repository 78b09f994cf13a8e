package com.syvorix.android.femaentities.entities

import kotlin.collections.List
import app.data.async.LoadState
import app.data.async.Observable
import app.data.async.FlowStrategies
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

/**
 * The four observables' values combined by [transformer], computed again when any changes.
 */
@Suppress("UNCHECKED_CAST")
fun <A, B, C, D, O> transform(
    first: Observable<out A>, second: Observable<out B>, third: Observable<out C>, fourth: Observable<out D>,
    transformer: (A, B, C, D) -> O
): Observable<O> =
    FlowKt.combineAttributes(arrayOf(first, second, third, fourth) as Array<Observable<Any?>>, FlowStrategies.SYNC) { _, values ->
        transformer(values[0].value as A, values[1].value as B, values[2].value as C, values[3].value as D)
    }

/**
 * The value of [first], or the value of [second] while first is null.
 */
fun <T> firstNonNull(first: Observable<out T?>, second: Observable<out T>): Observable<T> =
    transform(first, second) { a, b -> a ?: b }

/**
 * The first element of the list, or null when it is empty.
 */
fun <T> Observable<out List<T>>.firstOrNull(): Observable<T?> =
    FlowKt.map(this) { _, list -> list.firstOrNull() }

/**
 * The first element of the list that matches [predicate], or null when none does.
 */
fun <T> Observable<out List<T>>.firstOrNull(predicate: (T) -> Boolean): Observable<T?> =
    FlowKt.map(this) { _, list -> list.firstOrNull(predicate) }

/**
 * The value of the first of these observables that has one (FlowKt.merge).
 */
fun <T> List<Observable<out T>>.merge(): Observable<T> = FlowKt.merge(this)

/**
 * The values of these observables, in their order, combined by [transformer] with the given
 * strategy; computed again when any of them changes.
 */
@Suppress("UNCHECKED_CAST")
fun <T, O> List<Observable<out T>>.transform(flowStrategy: LoadState, transformer: (List<T>) -> O): Observable<O> =
    FlowKt.combineAttributes(toTypedArray() as Array<Observable<Any?>>, flowStrategy) { _, values ->
        transformer(values.map { it.value as T })
    }
