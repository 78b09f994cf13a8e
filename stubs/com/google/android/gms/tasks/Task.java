// Stand-in for Google Play services' Task (com.google.android.gms:play-services-tasks), a service that is not rebuilt.
// A task of a service that is not here: it never completes, so its listeners are never called.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public class Task<TResult> {
    public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        return this;
    }
}
