/*
 * Shows messages from a caller-supplied List of MessageModel in chat bubbles, right for the "USER"
 * sender and left otherwise. The adapter keeps the caller's list object itself, and every bind,
 * count and type lookup reads it afresh, so changes to it show after a notify call. bindMessage
 * fills in the text and relative time and turns the image and text views on or off according to
 * the message content. The translation icon writes translated text back into the list's model and
 * redraws every row.
 */
package com.zenlarex.zenlarex.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlarex.zenlarex.R;
import com.zenlarex.zenlarex.constants.ZenlaRexConstants;
import com.zenlarex.zenlarex.managers.CurrentUserHandler;
import com.zenlarex.zenlarex.managers.TranslationHandler;
import com.zenlarex.zenlarex.models.MessageModel;
import com.zenlarex.zenlarex.models.UserModel;
import com.zenlarex.zenlarex.utils.Utils;

import java.util.List;

import org.ocpsoft.prettytime.PrettyTime;

//Implementing the RecyclerView.Adapter class and also the methods
public class MessagingAdapter extends RecyclerView.Adapter<MessagingAdapter.MessageViewHolder> {

    public static final int MSG_TYPE_LEFT = 0;
    public static final int MSG_TYPE_RIGHT = 1;

    //The messages shown, newest first
    private List<MessageModel> messagesList;

    private UserModel userModel = CurrentUserHandler.getUserModel();
    private PrettyTime prettyTime = new PrettyTime();

    public MessagingAdapter(List<MessageModel> messagesList) {
        // Only the reference is stored, and the list must not be null, since getItemCount calls
        // size on it.
        this.messagesList = messagesList;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View view;

        if (viewType == MSG_TYPE_RIGHT) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.chat_right, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.chat_left, viewGroup, false);
        }

        //inflating our layout
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        //binding the data from our ArrayList of object to the item.xml using the viewholder
        holder.bindMessage(messagesList.get(position));

        holder.ivTranslation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TranslationHandler.showBottomSheetDialog(holder.itemView.getContext(), messagesList.get(position).getMessageText(), translatedMessage -> {
                    // Overwriting the model's text keeps the translation through later rebinds,
                    // and the original text is then no longer in the list.
                    messagesList.get(position).setMessageText(translatedMessage);
                    // Rebinds every row, not only the translated one.
                    notifyDataSetChanged();
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        //returning the size of the list
        return messagesList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The match is exact and case-sensitive: "USER" goes right, while "user" or "User" goes
        // left.
        if (messagesList.get(position).getLastMessageFrom().equals("USER")) {
            return MSG_TYPE_RIGHT;
        } else {
            return MSG_TYPE_LEFT;
        }
    }

    //The class is implementing the viewholder
    class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView tvMessageText, tvMessageTime;
        ImageView ivTranslation, ivMedia;

        MessageViewHolder(View itemView) {
            super(itemView);

            ivTranslation = itemView.findViewById(R.id.ivTranslation);
            tvMessageText = itemView.findViewById(R.id.tvMessageText);
            tvMessageTime = itemView.findViewById(R.id.tvMessageTime);
            ivMedia = itemView.findViewById(R.id.ivMedia);
        }

        /**
         * Each visibility is set in both branches because holders are recycled; otherwise an image
         * row's visible ivMedia would carry over to a text row bound later.
         */
        void bindMessage(MessageModel model) {
            tvMessageText.setText(model.getMessageText());
            tvMessageTime.setText(prettyTime.format(model.getMessageTime()));

            // Case is ignored here, so a stored type of "image" also shows the picture.
            if (model.getMessageType().equalsIgnoreCase(ZenlaRexConstants.MessageType.IMAGE)) {
                ivMedia.setVisibility(View.VISIBLE);

                Utils.handleMessageImage(itemView.getContext(), model.getMessageMedia(), ivMedia);
            } else {
                ivMedia.setVisibility(View.GONE);
            }

            if (model.getMessageText().equalsIgnoreCase("")) {
                // An image sent with empty text shows just the picture, without an empty text
                // bubble.
                tvMessageText.setVisibility(View.GONE);
            } else {
                tvMessageText.setVisibility(View.VISIBLE);
            }

        }
    }
}
