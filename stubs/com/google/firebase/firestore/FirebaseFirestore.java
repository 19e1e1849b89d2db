// Stand-in for Cloud Firestore: no Google service can be reached here; the database is an in-memory document tree.
package com.google.firebase.firestore;

/** Entry point to the one in-memory database of this process. */
public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(name);
    }

    /** Stand-in only, for tests: empties the database and drops every snapshot listener. */
    public static void clearForTests() {
        Store.INSTANCE.clear();
    }
}
