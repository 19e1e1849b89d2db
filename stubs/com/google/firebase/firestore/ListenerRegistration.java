// Stand-in for Cloud Firestore: no Google service can be reached here; the database is an in-memory document tree.
package com.google.firebase.firestore;

/** Returned by addSnapshotListener; remove() stops further deliveries. */
public interface ListenerRegistration {
    void remove();
}
