// Stand-in for Google's transport runtime (com.google.android.datatransport:transport-runtime), a Firebase part that is not rebuilt.
package com.google.android.datatransport.runtime.retries;

public interface RetryStrategy<TInput, TResult> {
    /** The input for the next attempt, or null to stop. */
    TInput shouldRetry(TInput input, TResult result);
}
