// Stand-in for Cloud Firestore: no Google service can be reached here; the database is an in-memory document tree.
package com.google.firebase.firestore;

/** Receives snapshots from addSnapshotListener; error is null when value is set. */
public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
