// Stand-in for Google's transport runtime (com.google.android.datatransport:transport-runtime), a Firebase part that is not rebuilt.
package com.google.android.datatransport.runtime.retries;

public final class Retries {
    /** Calls function at most maxAttempts times, for as long as retryStrategy names a next input. */
    public static <TInput, TResult, TException extends Throwable> TResult retry(int maxAttempts, TInput input, Function<TInput, TResult, TException> function, RetryStrategy<TInput, TResult> retryStrategy) throws TException {
        if (maxAttempts < 1) {
            return function.apply(input);
        }
        TResult result;
        do {
            result = function.apply(input);
            input = retryStrategy.shouldRetry(input, result);
        } while (input != null && --maxAttempts >= 1);
        return result;
    }
}
