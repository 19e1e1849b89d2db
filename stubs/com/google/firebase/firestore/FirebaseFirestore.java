// Stand-in for Cloud Firestore: no Google service can be reached here; the database is an in-memory document tree.
package com.google.firebase.firestore;

/** Entry point to the one in-memory database of this process. */
public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    static volatile boolean unavailable;

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(name);
    }

    /** Stand-in only, for tests: empties the database, drops every snapshot listener and makes it reachable. */
    public static void clearForTests() {
        Store.INSTANCE.clear();
        unavailable = false;
    }

    /**
     * Stand-in only, for tests: while true, every get, set and update fails with UNAVAILABLE, as
     * when the server cannot be reached; listeners keep what they have.
     */
    public static void setUnavailableForTests(boolean value) {
        unavailable = value;
    }
}
