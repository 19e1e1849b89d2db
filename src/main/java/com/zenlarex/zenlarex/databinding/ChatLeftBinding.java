/*
 * Holds typed references to the chat_left layout: a RelativeLayout root with media and translation
 * images, message text and time views, and a LinearLayout named view1. bind requires all five ids,
 * checking them in field order, and throws a NullPointerException naming the first absent one. The
 * inflate methods build the layout and then call bind.
 */
package com.zenlarex.zenlarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlarex.zenlarex.R;

/**
 * ivMedia, ivTranslation, tvMessageText and tvMessageTime are the same ids that MessagingAdapter's
 * holder looks up with findViewById after it inflates chat_left itself.
 */
public final class ChatLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMedia;

  @NonNull
  public final ImageView ivTranslation;

  @NonNull
  public final TextView tvMessageText;

  @NonNull
  public final TextView tvMessageTime;

  @NonNull
  public final LinearLayout view1;

  private ChatLeftBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMedia,
      @NonNull ImageView ivTranslation, @NonNull TextView tvMessageText,
      @NonNull TextView tvMessageTime, @NonNull LinearLayout view1) {
    this.rootView = rootView;
    this.ivMedia = ivMedia;
    this.ivTranslation = ivTranslation;
    this.tvMessageText = tvMessageText;
    this.tvMessageTime = tvMessageTime;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This is the same chat_left resource that the adapters inflate for left-hand messages.
    View root = inflater.inflate(R.layout.chat_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLeftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still set to the missing view, which then goes into the
    // message.
    missingId: {
      id = R.id.ivMedia;
      ImageView ivMedia = rootView.findViewById(id);
      if (ivMedia == null) {
        break missingId;
      }

      id = R.id.ivTranslation;
      ImageView ivTranslation = rootView.findViewById(id);
      if (ivTranslation == null) {
        break missingId;
      }

      id = R.id.tvMessageText;
      TextView tvMessageText = rootView.findViewById(id);
      if (tvMessageText == null) {
        break missingId;
      }

      id = R.id.tvMessageTime;
      TextView tvMessageTime = rootView.findViewById(id);
      if (tvMessageTime == null) {
        break missingId;
      }

      id = R.id.view1;
      LinearLayout view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // Each view passed here was checked for null above, and the root cast runs last, after all
      // five lookups.
      return new ChatLeftBinding((RelativeLayout) rootView, ivMedia, ivTranslation, tvMessageText,
          tvMessageTime, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
