// Stand-in for FirebaseUI's FirestorePagingAdapter: a plain RecyclerView.Adapter over the items in its options.
package com.firebase.ui.firestore.paging;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FirestorePagingAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final FirestorePagingOptions<T> options;

    public FirestorePagingAdapter(@NonNull FirestorePagingOptions<T> options) {
        this.options = options;
    }

    protected abstract void onBindViewHolder(@NonNull VH holder, int position, @NonNull T model);

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder(holder, position, options.getItems().get(position));
    }

    @Override
    public int getItemCount() {
        return options.getItems().size();
    }
}
