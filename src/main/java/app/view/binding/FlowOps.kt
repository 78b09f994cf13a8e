@file:JvmName("FlowOps")

package app.view.binding

import android.view.View
import app.data.async.Observable
import app.data.async.Retryable
import app.data.async.Signal
import app.data.async.Loaded
import app.data.async.WorkContext
import app.data.async.LoadState
import iterable.snapshot.IterableSnapshot
import data.result.transform.combineAttributes
import data.result.transform.zip3
import app.data.async.FlowStrategies
import app.dataflow.operators.ParcelUtil
import app.core2.TaggedData
import com.syvorix.android.femaentities.entities.User
import data.result.transform.FlowKt
import app.dataflow.Field2

import data.result.transform.Flow
import f.a.c.observer.ListenerHolder
import view.binding.ViewProperty
import view.binding.mergeAll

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

fun <T, R : Comparable<R>> Observable<out Iterable<T>>.sortedByDescending(selector: (T) -> Observable<out R?>): Observable<List<T>> =
    FlowOpsKt.sortedByDescending(this, selector as (T) -> Observable<out R>)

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

/**
 * One observable of the values of all these observables, in list order. It is loaded once every
 * one of them is.
 */
fun <T> List<Observable<out T>>.combineAll(): Observable<List<T>> =
    combineAttributes(toTypedArray()) { list -> list.map { it.value } }

/**
 * The field as an observable (FlowKt.async), read as a property.
 */
val <T> Field2<out T>.async: Observable<T>
    get() = FlowKt.async(this)

/**
 * Snapshots three attributes of each element, then computes the result from the collection and
 * the three snapshots, synchronously (FlowStrategies.SYNC).
 */
fun <C : Iterable<T>, T, A1, A2, A3, O> Observable<out C>.transformSync(
    first: (T) -> Observable<out A1>,
    second: (T) -> Observable<out A2>,
    third: (T) -> Observable<out A3>,
    computer: (WorkContext, C, (T) -> A1, (T) -> A2, (T) -> A3) -> O
): Retryable<O> =
    snapshotSync(FlowStrategies.SYNC) { item: T -> zip3(first(item), second(item), third(item)) }
        .mapTo { context: WorkContext, snapshot: IterableSnapshot<T, C, Triple<A1, A2, A3>> ->
            computer(
                context, snapshot.originalIterable,
                { snapshot.getSnapshot(it).first }, { snapshot.getSnapshot(it).second }, { snapshot.getSnapshot(it).third }
            )
        }

/**
 * A field that always holds this value.
 */
fun <T> T.freeze(): Field2<T> = ParcelUtil.findOrCreateField(this)

/**
 * Each value of this observable tagged with the given user.
 */
infix fun <T> Observable<out T>.putting(user: User?): Observable<TaggedData<T>> =
    mapTo { _: WorkContext, value: T -> TaggedData(user, value) }

/**
 * The field as an observable that is loading while the field holds null, and loaded with each
 * non-null value.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> Field2<out T?>.asNotNullOrLoadingAttribute(): Observable<T> =
    FlowKt.asAttribute(map { value: T? -> if (value == null) Signal.PENDING as Signal<T> else Loaded(value) })

infix fun Observable<Boolean>.or(other: Observable<Boolean>): Observable<Boolean> = FlowOpsKt.or(this, other)

fun <C : Iterable<T>, T, A> Observable<out C>.snapshot(attributeProvider: (T) -> Observable<out A>): Observable<IterableSnapshot<T, C, A>> =
    FlowOpsKt.snapshot(this, attributeProvider)

fun <T, R : Comparable<R>> Observable<out Iterable<T>>.sortedBy(selector: (T) -> Observable<out R?>): Observable<List<T>> =
    FlowOpsKt.sortedBy(this, selector as (T) -> Observable<out R>)

fun <I, C : Comparable<C>> Observable<out Iterable<I>>.sortedByOrder(ascending: Boolean, selector: (I) -> Observable<out C?>): Observable<List<I>> =
    FlowOpsKt.sortedByOrder(this, ascending, selector as (I) -> Observable<out C>)

/**
 * One view property made of all the given ones (a later one wins on a shared key).
 */
fun <V : View> combine(vararg properties: ViewProperty<in V>): ViewProperty<V> = mergeAll(properties.toList())
