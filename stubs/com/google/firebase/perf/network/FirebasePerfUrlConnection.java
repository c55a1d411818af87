/*
 * Stand-in for com.google.firebase.perf.network.FirebasePerfUrlConnection of Firebase
 * Performance Monitoring (firebase-perf), which no registry here serves. Only the member the code
 * calls. Nothing is measured: the connection is handed back as it is.
 */
package com.google.firebase.perf.network;

/**
 * Returns the connection unwrapped, where Firebase Performance wraps it.
 */
public class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
