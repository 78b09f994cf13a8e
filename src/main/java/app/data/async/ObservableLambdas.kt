package app.data.async

/*
 * The members of Observable that take a (WorkContext, T) -> O function, in the form Kotlin callers
 * write them: a lambda with the value as its one parameter and the WorkContext as its receiver.
 * Java callers, and Kotlin callers passing a Function2 object, reach the members themselves.
 */

fun <T, O> Observable<T>.flatMap(transform: WorkContext.(T) -> Observable<out O>): Retryable<O> =
    flatMap<O> { context: WorkContext, value: T -> context.transform(value) }

fun <T, O> Observable<T>.flatMapFlow(transform: WorkContext.(T) -> app.dataflow.Field2<out O>): Retryable<O> =
    flatMapFlow<O> { context: WorkContext, value: T -> context.transform(value) }

fun <T, O> Observable<T>.flatMapWithStrategy(
    flowStrategy: LoadState,
    transform: WorkContext.(T) -> Observable<out O>
): Retryable<O> = flatMapWithStrategy<O>(flowStrategy) { context: WorkContext, value: T -> context.transform(value) }

fun <T, O> Observable<T>.mapWithStrategy(flowStrategy: LoadState, transform: WorkContext.(T) -> O): Retryable<O> =
    mapWithStrategy<O>(flowStrategy) { context: WorkContext, value: T -> context.transform(value) }

fun <T, O> Observable<T>.mapSafe(transform: WorkContext.(T) -> O): Retryable<O> =
    mapSafe<O> { context: WorkContext, value: T -> context.transform(value) }

fun <T, O> Observable<T>.mapTo(transform: WorkContext.(T) -> O): Retryable<O> =
    mapTo<O> { context: WorkContext, value: T -> context.transform(value) }

/**
 * Maps each loaded value, as mapTo does.
 */
fun <T, O> Observable<T>.map(transform: (T) -> O): Retryable<O> =
    mapTo<O> { _: WorkContext, value: T -> transform(value) }

/**
 * Maps each loaded value with a function that also takes the WorkContext, as mapTo does.
 */
fun <T, O> Observable<T>.map(transform: (WorkContext, T) -> O): Retryable<O> = mapTo(transform)
