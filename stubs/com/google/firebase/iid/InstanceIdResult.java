// Stand-in for Firebase Instance ID's InstanceIdResult (com.google.firebase:firebase-iid), a service that is not rebuilt.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
