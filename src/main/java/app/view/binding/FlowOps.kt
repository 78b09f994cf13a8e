@file:JvmName("FlowOps")

package app.view.binding

import android.view.View
import app.data.async.Observable
import app.data.async.Retryable
import app.data.async.Signal
import app.data.async.WorkContext
import app.data.async.LoadState
import iterable.snapshot.IterableSnapshot

import data.result.transform.Flow
import f.a.c.observer.ListenerHolder

/*
 * The observable operators of FlowOpsKt as extension functions, for Kotlin callers.
 */

infix fun <T> Observable<out T>.valueOr(value: T): Flow<T> = FlowOpsKt.valueOr(this, value)

infix fun <T> Observable<out T>.equalTo(value: T): Observable<Boolean> = FlowOpsKt.equalTo(this, value)

infix fun <T : Comparable<T>> Observable<out T>.greaterThan(value: T): Observable<Boolean> =
    FlowOpsKt.greaterThan(this, value)

fun <T> Observable<out T>?.orDefaultFlow(): Observable<T> = FlowOpsKt.orDefaultFlow(this)

fun <T> Observable<out List<T>>.orEmptyList(): Observable<List<T>> = FlowOpsKt.orEmptyList(this)

fun <T> Observable<out Collection<T>>.isNotEmpty(): Observable<Boolean> = FlowOpsKt.isNotEmpty(this)

fun Observable<*>.isNotNull(): Retryable<Boolean> = FlowOpsKt.isNotNull(this)

fun <T, O> T.pairWith(other: Observable<out O>): Observable<Pair<T, O>> = FlowOpsKt.pairWith(this, other)

fun List<Observable<*>>.anyLoading(trueOnEmpty: Boolean): Flow<Boolean> = FlowOpsKt.anyLoading(this, trueOnEmpty)

fun <T> Observable<out Iterable<T>>.anyMatch(predicate: (T) -> Observable<Boolean>): Observable<Boolean> =
    FlowOpsKt.anyMatch(this, predicate)

fun <T> Observable<out Iterable<T>>.filterAsync(predicate: (T) -> Observable<Boolean>): Observable<List<T>> =
    FlowOpsKt.filterAsync(this, predicate)

fun <T, R> Observable<out Iterable<T>>.mapAsync(transform: (T) -> Observable<out R>): Observable<List<R>> =
    FlowOpsKt.mapAsync(this, transform)

fun <T, R> Iterable<T>.mapEach(transform: (T) -> Observable<out R>): Observable<List<R>> =
    FlowOpsKt.mapEach(this, transform)

fun <T, R> Observable<out Iterable<T>>.mapToSet(transform: (T) -> Observable<out R>): Observable<Set<R>> =
    FlowOpsKt.mapToSet(this, transform)

fun <T, R> Observable<out Iterable<T>>.mapNotNullToSet(transform: (T) -> Observable<out R>): Observable<Set<R>> =
    FlowOpsKt.mapNotNullToSet(this, transform)

fun <T, R : Comparable<R>> Observable<out Iterable<T>>.sortedByDescending(selector: (T) -> Observable<out R>): Observable<List<T>> =
    FlowOpsKt.sortedByDescending(this, selector)

fun <C : Iterable<T>, T, I1, O> Observable<out C>.transformComputed(
    attributeProvider: (T) -> Observable<out I1>,
    computer: (WorkContext, C, (T) -> I1) -> O
): Retryable<O> = FlowOpsKt.transformComputed(this, attributeProvider, computer)

/**
 * Calls callback on the view with each signal of attribute while the view is attached.
 */
fun <T, V : View> V.listen(attribute: Observable<out T>, callback: V.(Signal<out T>) -> Unit): ListenerHolder<Signal<T>> =
    FlowOpsKt.listen(this, attribute, callback)

fun <T, V : View> V.listenWithKey(attribute: Observable<out T>, callImmediately: Boolean, callback: V.(Signal<out T>) -> Unit): ListenerHolder<Signal<T>> =
    FlowOpsKt.listenWithKey(this, attribute, callImmediately, callback)

/**
 * Snapshots each element's attribute with the given strategy, so the result changes whenever the
 * collection or any element's attribute does.
 */
fun <C : Iterable<T>, T, A> Observable<out C>.snapshotSync(
    strategy: LoadState,
    attributeProvider: (T) -> Observable<out A>
): Observable<IterableSnapshot<T, C, A>> = FlowOpsKt.snapshotWith(this, strategy, attributeProvider)
