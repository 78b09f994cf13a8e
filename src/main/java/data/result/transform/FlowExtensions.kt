/*
 * Kotlin entry points onto the FlowKt Java helpers. Most functions forward their arguments to one
 * FlowKt method and add default arguments or an extension, infix or operator form. Several widen
 * covariant arrays or observables to the invariant types FlowKt takes with an unchecked cast,
 * which changes only the static type. No state is kept here. singleOrNull and first build on mapTo
 * rather than FlowKt, and not() goes through negate().
 */
package data.result.transform

import app.data.async.Error
import app.data.async.FlowStrategies
import app.data.async.LoadState
import app.data.async.Loaded
import app.data.async.MutableObservable
import app.data.async.Observable
import app.data.async.Retryable
import app.data.async.Signal
import app.data.async.WorkContext
import app.dataflow.Field2
import app.dataflow.MutableField
import app.dataflow.operators.LinearInterpolator2
import f.a.c.observer.ListenerHolder
import f.a.c.observer.ObserverRegistry

/**
 * The field type that FlowKt and the flow helpers hand out.
 */
typealias Flow<T> = Field2<T>

/*
 * The functions of FlowKt as Kotlin top-level and extension functions, so Kotlin callers reach
 * them by name (import data.result.transform.attributeOfValue) and in extension form.
 */

fun <T> attributeOfValue(value: T): Observable<T> = FlowKt.attributeOfValue(value)

fun <T> emptyState(): MutableObservable<T> = FlowKt.emptyState()

fun <T> stateOf(value: T): MutableObservable<T> = FlowKt.stateOf(value)

fun <T> nullState(): MutableObservable<T> = FlowKt.nullState()

/**
 * Defaults to FlowStrategies.SYNC, while then() defaults to FlowStrategies.DEFAULT and createTask
 * to LoadState.active, so the same transform gets a different strategy depending on the helper
 * used unless one is passed.
 */
@Suppress("UNCHECKED_CAST")
fun <I, O> combineAttributes(
    attributes: Array<out Observable<out I>>,
    flowStrategy: LoadState = FlowStrategies.SYNC,
    transformer: WorkContext.(List<Loaded<out I>>) -> O
): Retryable<O> = FlowKt.combineAttributes(attributes as Array<Observable<I>>, flowStrategy, transformer)

/**
 * Without the JvmName, this extension and the top-level combineAttributes would both compile to a
 * static combineAttributes(Observable[], LoadState, Function2) and clash. The call in its body
 * passes three arguments, so it resolves to the top-level function instead of recursing into this
 * two-parameter extension.
 */
@JvmName("combineAttributesOf")
fun <I, O> Array<out Observable<out I>>.combineAttributes(
    flowStrategy: LoadState = FlowStrategies.SYNC,
    transformer: WorkContext.(List<Loaded<out I>>) -> O
): Retryable<O> = combineAttributes(this, flowStrategy, transformer)

/**
 * The vararg arrives as an array, so combineAttributesDefault(a, b) { ... } and arrayOf(a,
 * b).combineAttributesDefault { ... } reach the same FlowKt call. The extension below needs its
 * own JvmName for the same signature clash.
 */
@Suppress("UNCHECKED_CAST")
fun <I, O> combineAttributesDefault(
    vararg attributes: Observable<out I>,
    transformer: WorkContext.(List<Loaded<out I>>) -> O
): Retryable<O> = FlowKt.combineAttributesDefault(attributes as Array<Observable<I>>, transformer)

@Suppress("UNCHECKED_CAST")
@JvmName("combineAttributesDefaultOf")
fun <I, O> Array<out Observable<out I>>.combineAttributesDefault(
    transformer: WorkContext.(List<Loaded<out I>>) -> O
): Retryable<O> = FlowKt.combineAttributesDefault(this as Array<Observable<I>>, transformer)

/**
 * Like combineAttributes, but the transformer returns an observable, whose value the result
 * takes.
 */
@Suppress("UNCHECKED_CAST")
fun <I, O> reduceAttributes(
    attributes: Array<out Observable<out I>>,
    flowStrategy: LoadState = FlowStrategies.SYNC,
    transformer: WorkContext.(List<Loaded<out I>>) -> Observable<out O>
): Retryable<O> = FlowKt.reduceAttributes(attributes as Array<Observable<I>>, flowStrategy, transformer)

/**
 * Maps each value of this observable to another observable, with the given strategy.
 */
fun <I, O> Observable<out I>.then(
    flowStrategy: LoadState = FlowStrategies.DEFAULT,
    transformer: WorkContext.(I) -> Observable<out O>
): Retryable<O> = FlowKt.derive(this, flowStrategy, transformer)

fun <A, B, C> zip3(first: Observable<out A>, second: Observable<out B>, third: Observable<out C>): Observable<Triple<A, B, C>> =
    FlowKt.zip3(first, second, third)

/**
 * reenterable defaults to true and the strategy to LoadState.active, and both are forwarded as
 * given.
 */
fun <T> createTask(
    reenterable: Boolean = true,
    flowStrategy: LoadState = LoadState.active,
    task: WorkContext.() -> T
): Retryable<T> {
    // The result is cast to Retryable<T> without a check, so a mismatched T surfaces as a
    // ClassCastException only where a value is read.
    @Suppress("UNCHECKED_CAST")
    return FlowKt.createTask(reenterable, flowStrategy, task, 0, null) as Retryable<T>
}

fun <T> Field2<out T>.async(): Observable<T> = FlowKt.async(this)

fun <T> Field2<out Signal<out T>>.asAttribute(): Observable<T> = FlowKt.asAttribute(this)

fun <K, V> MutableField<Map<K, V>>.putValue(key: K, value: V): V? = FlowKt.putValue(this, key, value)

fun <T> Field2<out T>?.orNullDefault(): Field2<T> = FlowKt.orNullDefault(this)

fun <T> Field2<out List<T>>.orEmptyList(): Field2<List<T>> = FlowKt.orEmptyList(this)

/**
 * The infix form allows a or b and a and b on Boolean fields, and with not() below, !a combines
 * with them.
 */
infix fun Field2<Boolean>.or(other: Field2<Boolean>): Field2<Boolean> = FlowKt.or(this, other)

infix fun Field2<Boolean>.and(other: Field2<Boolean>): Field2<Boolean> = FlowKt.and(this, other)

fun Field2<Boolean>.negate(): Field2<Boolean> = FlowKt.negate(this)

fun <T> Field2<Boolean>.betweenValues(ifTrue: T, ifFalse: T): Field2<T> = FlowKt.betweenValues(this, ifTrue, ifFalse)

/**
 * Forwards to FlowKt.selectBranch, not to a method named ifElse, so that is the name to follow
 * when changing this behaviour.
 */
fun <T> Field2<Boolean>.ifElse(ifTrue: Field2<out T>, ifFalse: Field2<out T>): Field2<T> =
    FlowKt.selectBranch(this, ifTrue, ifFalse)

fun <T> Field2<out T>.eq(value: T): Field2<Boolean> = FlowKt.eq(this, value)

fun <T> Field2<out Collection<T>>.isNotEmpty(): Field2<Boolean> = FlowKt.isNotEmpty(this)

fun <T, R> Field2<out Iterable<T>>.mapValues(transform: (T) -> R): Field2<List<R>> = FlowKt.mapValues(this, transform)

/**
 * Interpolates between the values of the fields of the map, keyed by page, at the given
 * position.
 */
@Suppress("UNCHECKED_CAST")
fun Field2<out Map<Int, Field2<Float>>>.interpolate(
    position: Field2<Float>,
    defaultValue: Float = 0f,
    interpolator: (Float, Float, Float) -> Float = LinearInterpolator2.INSTANCE
): Field2<Float> = FlowKt.`interpolate$default`(this, position, defaultValue, interpolator, 0, null) as Field2<Float>

/**
 * onRetry defaults to null and is passed to FlowKt.mergeErrors unchanged.
 */
fun <T> List<Error<out T>>.mergeErrors(onRetry: (() -> Unit)? = null): Error<T> = FlowKt.mergeErrors(this, onRetry)

/**
 * A constant observable holding this value, as attributeOfValue.
 */
fun <T> T.toAttribute(): Observable<T> = FlowKt.attributeOfValue(this)

fun <T> Observable<out Set<T>>.orEmptySet(): Observable<Set<T>> = FlowKt.orEmptySet(this)

/**
 * The only element of the list, or null when it is empty or has several.
 */
fun <T> Observable<out List<T>>.singleOrNull(): Retryable<T?> =
    mapTo<T?> { _: WorkContext, list: List<T> -> list.singleOrNull() }

/**
 * Calls callback with each signal of the attribute while this registry is active.
 */
fun <T> ObserverRegistry.listenWith(
    attribute: Observable<out T>,
    notifyImmediatelyIfPossible: Boolean = true,
    callback: (Signal<out T>) -> Unit
): ListenerHolder<Signal<T>> = FlowKt.listenWith(this, attribute, notifyImmediatelyIfPossible, callback)

/**
 * Delegates to negate(), so !field and field.negate() both end in FlowKt.negate.
 */
operator fun Field2<Boolean>.not(): Field2<Boolean> = negate()

/**
 * Built locally on mapTo and returns Retryable, while second() delegates to FlowKt.second and is
 * typed only as Observable, so second() cannot stand in where a Retryable is required.
 */
fun <A> Observable<out Pair<A, *>>.first(): Retryable<A> =
    mapTo<A> { _: WorkContext, pair: Pair<A, *> -> pair.first }

fun <B> Observable<out Pair<*, B>>.second(): Observable<B> = FlowKt.second(this)

fun <T> Field2<out T>.orElseValue(value: T): Field2<T> = FlowKt.orElseValue(this, value)
