// Stand-in for Google's transport runtime (com.google.android.datatransport:transport-runtime), a Firebase part that is not rebuilt.
package com.google.android.datatransport.runtime.retries;

public interface Function<TInput, TResult, TException extends Throwable> {
    TResult apply(TInput input) throws TException;
}
