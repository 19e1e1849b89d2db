// Stand-in for FirebaseUI's FirestorePagingAdapter: a plain RecyclerView.Adapter over the documents
// in its options, each read into the model class when it is bound.
package com.firebase.ui.firestore.paging;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;

public abstract class FirestorePagingAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final FirestorePagingOptions<T> options;

    public FirestorePagingAdapter(@NonNull FirestorePagingOptions<T> options) {
        this.options = options;
    }

    protected abstract void onBindViewHolder(@NonNull VH holder, int position, @NonNull T model);

    protected DocumentSnapshot getItem(int position) {
        return options.getSnapshots().get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder(holder, position, getItem(position).toObject(options.getModelClass()));
    }

    @Override
    public int getItemCount() {
        // The count is the whole list at once; nothing loads further pages as the user scrolls,
        // unlike FirebaseUI, which pages documents in from its query.
        return options.getSnapshots().size();
    }
}
