// Stand-in for Cloud Firestore: no Google service can be reached here; the database is an in-memory document tree.
package com.google.firebase.firestore;

/** One difference between a query listener's previous result and its new one. */
public class DocumentChange {
    public enum Type { ADDED, MODIFIED, REMOVED }

    private final Type type;
    private final QueryDocumentSnapshot document;

    DocumentChange(Type type, QueryDocumentSnapshot document) {
        this.type = type;
        this.document = document;
    }

    public Type getType() {
        return type;
    }

    /** The document as it is now (for REMOVED: as it was last seen in the result). */
    public QueryDocumentSnapshot getDocument() {
        return document;
    }
}
