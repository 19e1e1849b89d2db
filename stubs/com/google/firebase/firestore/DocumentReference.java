// Stand-in for Cloud Firestore: no Google service can be reached here; the database is an in-memory document tree.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

/** A document at some path; it need not exist. Writes apply at once and their Tasks are already complete. */
public class DocumentReference {
    private final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(path + "/" + name);
    }

    public Task<DocumentSnapshot> get() {
        if (FirebaseFirestore.unavailable) {
            return unavailable();
        }
        return Tasks.forResult(Store.INSTANCE.snapshot(path));
    }

    /** Replaces the document's fields (its sub-collections stay). */
    public Task<Void> set(Map<String, Object> data) {
        // Offline writes fail here at once; Firestore instead applies them locally, queues them
        // and leaves the task pending until the server is reachable.
        if (FirebaseFirestore.unavailable) {
            return unavailable();
        }
        Store.INSTANCE.set(path, data, false);
        return Tasks.forResult(null);
    }

    /** With SetOptions.merge(): writes only the given keys, creating the document if needed. */
    public Task<Void> set(Map<String, Object> data, SetOptions options) {
        if (FirebaseFirestore.unavailable) {
            return unavailable();
        }
        // The options argument is not read: any SetOptions merges every key given.
        Store.INSTANCE.set(path, data, true);
        return Tasks.forResult(null);
    }

    /** Writes the given keys into an existing document; fails when it does not exist. */
    public Task<Void> update(Map<String, Object> data) {
        if (FirebaseFirestore.unavailable) {
            return unavailable();
        }
        if (!Store.INSTANCE.update(path, data)) {
            return Tasks.forException(new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path));
        }
        return Tasks.forResult(null);
    }

    private static <T> Task<T> unavailable() {
        return Tasks.forException(new FirebaseFirestoreException("UNAVAILABLE: the server cannot be reached"));
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return Store.INSTANCE.listen(path, listener);
    }
}
