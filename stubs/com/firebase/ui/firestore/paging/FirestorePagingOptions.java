// Stand-in for FirebaseUI Firestore paging options: holds the items the paging adapter shows.
// Nothing in the app builds one; a caller passes the items directly.
package com.firebase.ui.firestore.paging;

import java.util.ArrayList;
import java.util.List;

public class FirestorePagingOptions<T> {
    private final List<T> items;

    public FirestorePagingOptions(List<T> items) {
        this.items = new ArrayList<>(items);
    }

    public List<T> getItems() {
        return items;
    }
}
