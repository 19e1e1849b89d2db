// Stand-in for FirebaseUI Firestore paging options: the documents the paging adapter shows and the
// model class it reads them into. Nothing in the app builds one; a caller passes the documents directly.
package com.firebase.ui.firestore.paging;

import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;
import java.util.List;

public class FirestorePagingOptions<T> {
    private final List<DocumentSnapshot> snapshots;
    private final Class<T> modelClass;

    public FirestorePagingOptions(List<DocumentSnapshot> snapshots, Class<T> modelClass) {
        this.snapshots = new ArrayList<>(snapshots);
        this.modelClass = modelClass;
    }

    List<DocumentSnapshot> getSnapshots() {
        return snapshots;
    }

    Class<T> getModelClass() {
        return modelClass;
    }
}
