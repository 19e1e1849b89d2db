// Stand-in for Cloud Firestore: no Google service can be reached here; the database is an in-memory document tree.
package com.google.firebase.firestore;

import java.security.SecureRandom;

/** A collection at some path; as a Query it gives all documents directly in it. */
public class CollectionReference extends Query {
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    CollectionReference(String path) {
        super(path, null, false, -1, null);
    }

    /** A reference to a new document with a fresh random 20-character id (nothing is written yet). */
    public DocumentReference document() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        }
        return document(id.toString());
    }

    public DocumentReference document(String id) {
        return new DocumentReference(collectionPath + "/" + id);
    }
}
