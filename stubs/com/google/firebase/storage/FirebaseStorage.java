// Replacement for Cloud Storage: no Google service can be reached here; files are kept in a folder on this machine.
package com.google.firebase.storage;

public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        // Needs no FirebaseApp, unlike Firebase, which throws if none is initialized.
        return INSTANCE;
    }

    /** The root of the store. */
    public StorageReference getReference() {
        return new StorageReference("");
    }
}
