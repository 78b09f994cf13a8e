// Stand-in for Google Play services' OnSuccessListener (com.google.android.gms:play-services-tasks), a service that is not rebuilt.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
