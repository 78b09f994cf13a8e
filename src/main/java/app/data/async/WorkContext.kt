package app.data.async

/**
 * Context from which work can fail by throwing a [WorkContextException].
 * Exceptions are linked to the context they were thrown from.
 */
abstract class WorkContext

/**
 * Returns the NotLoaded state carried by a WorkContextException.
 *
 * @param exception The exception, which must have been thrown from this WorkContext
 * @return The NotLoaded state associated with the exception
 * @throws IllegalStateException if the exception was thrown from a different context
 */
fun <T> WorkContext.getNotLoaded(exception: WorkContextException): NotLoaded<T> {
    // This is an identity check: an exception from any other WorkContext instance is rejected,
    // even one that is equal.
    if (exception.workContext !== this)
        throw IllegalStateException("You can throw exceptions only from the given WorkContext")

    // Unchecked: T is not verified here, so a wrong T fails later where the value is used.
    @Suppress("UNCHECKED_CAST")
    return exception.data as NotLoaded<T>
}

/**
 * Throws a WorkContextException with an Error state whose retry action resumes this context.
 *
 * @param action Short description of what operation failed
 * @param info Detailed information about the failure
 * @return Never returns a value (always throws)
 * @throws WorkContextException with an Error state
 */
fun WorkContext.fail(action: String? = null, info: String? = null): Nothing {
    // The retry action resumes this same context.
    throw WorkContextException(this, Error<Any?>(action, info, ResumeAction(this as ValueReceiver)))
}
