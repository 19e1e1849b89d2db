/*
 * Binds chat messages that FirebaseUI's FirestorePagingAdapter loads page by page from the query
 * in the options. getItemViewType decodes the snapshot at a position again to choose a view type,
 * and onCreateViewHolder inflates chat_right or chat_left for that type. One ViewHolder class
 * serves both layouts, and tapping a row shows a toast with its position.
 */
package com.zenlarex.zenlarex.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlarex.zenlarex.R;
import com.zenlarex.zenlarex.managers.CurrentUserHandler;
import com.zenlarex.zenlarex.models.MessageModel;
import com.zenlarex.zenlarex.models.UserModel;
import com.zenlarex.zenlarex.utils.Utils;
import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.firebase.ui.firestore.paging.FirestorePagingOptions;

import org.ocpsoft.prettytime.PrettyTime;

public class ChatPagingAdapter extends FirestorePagingAdapter<MessageModel, ChatPagingAdapter.ViewHolder> {
    /**
     * Codes passed from getItemViewType to onCreateViewHolder; RecyclerView recycles holders only
     * within one code.
     */
    public static final int MSG_TYPE_LEFT = 0;
    public static final int MSG_TYPE_RIGHT = 1;

    PrettyTime prettyTime = new PrettyTime();

    UserModel userModel = CurrentUserHandler.getUserModel();

    public ChatPagingAdapter(FirestorePagingOptions<MessageModel> options) {
        super(options);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull MessageModel model) {
        holder.tvMessageText.setText(model.getMessageText());
        // PrettyTime gives a phrase relative to the moment of binding, such as "3 minutes ago",
        // and that phrase does not advance while the row stays on screen.
        holder.tvMessageTime.setText(prettyTime.format(model.getMessageTime()));
    }

    @Override
    public int getItemViewType(int position) {
        // As in MessagingAdapter, only "USER" puts a message on the right.
        if ("USER".equals(getItem(position).toObject(MessageModel.class).getLastMessageFrom())) {
            return MSG_TYPE_RIGHT;
        }
        return MSG_TYPE_LEFT;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Any value other than MSG_TYPE_RIGHT, including MSG_TYPE_LEFT, gets the left bubble.
        if (viewType == MSG_TYPE_RIGHT) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chat_right, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chat_left, parent, false);
        }

        return new ViewHolder(view);
    }

    //  The part where the Java part of our app interacts with the layout. We declare the variables and assign them to their
    // respective XML ids.
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvMessageText, tvMessageTime;

        public ViewHolder(View itemView) {
            super(itemView);

            tvMessageText = itemView.findViewById(R.id.tvMessageText);
            tvMessageTime = itemView.findViewById(R.id.tvMessageTime);

            // The holder itself handles clicks on the whole row.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAbsoluteAdapterPosition returns RecyclerView.NO_POSITION, which is -1, if the
            // item is being removed, so the toast can read "Position:: -1".
            Utils.Msg.showToastLengthLong(v.getContext(), "Position:: "+getAbsoluteAdapterPosition());
        }
    }


}
