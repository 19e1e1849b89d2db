/*
 * Receives per-message add, remove and modify events from a paged Firestore snapshot listener,
 * plus the last document seen, an end-of-data flag and a refresh signal.
 */
package com.zenlarex.zenlarex.interfaces;

import com.zenlarex.zenlarex.models.MessageModel;
import com.google.firebase.firestore.DocumentSnapshot;

public interface RealTimePaginationListener {
    void onDataAdded(MessageModel data);

    void onDataRemoved(MessageModel data);

    void onDataModified(MessageModel data);

    void notifyAdapter(boolean status);

    void isLastItem(boolean isLast);

    void lastVisibleRecord(DocumentSnapshot snapshot);
}
