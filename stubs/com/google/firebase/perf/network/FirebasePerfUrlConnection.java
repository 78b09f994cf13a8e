// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), a service that is not rebuilt.
// Connections are handed back as they are, nothing is measured.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
