// Stand-in for Cloud Firestore: no Google service can be reached here; the database is an in-memory document tree.
package com.google.firebase.firestore;

/**
 * Markers put into a written map: serverTimestamp() is stored as the write time (a java.util.Date),
 * delete() removes that key from the document.
 */
public final class FieldValue {
    static final FieldValue SERVER_TIMESTAMP = new FieldValue();
    static final FieldValue DELETE = new FieldValue();

    private FieldValue() {
    }

    public static FieldValue serverTimestamp() {
        return SERVER_TIMESTAMP;
    }

    public static FieldValue delete() {
        return DELETE;
    }
}
