// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid), a service that is not rebuilt.
// No server hands out an id here, so the id task never completes and there is nothing to delete.
package com.google.firebase.iid;

import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.io.IOException;

public final class FirebaseInstanceId {
    static final FirebaseInstanceId instance = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return new Task<>();
    }

    public void deleteInstanceId() throws IOException {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IOException("MAIN_THREAD");
        }
    }
}
