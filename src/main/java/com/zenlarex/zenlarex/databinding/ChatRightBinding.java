/*
 * Turns the chat_right layout into a holder for its root and five child views, so callers reach
 * them through fields rather than repeated lookups. Both inflate overloads build the view tree and
 * then pass its root to bind. Bind finds each child by ID and only then calls the private
 * constructor, so a binding exists only when every child was found. The fields are final, so one
 * binding stays tied to the one view tree it was built from.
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

public final class ChatRightBinding implements ViewBinding {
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

  private ChatRightBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMedia,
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
  public static ChatRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater with attach set to false, so the parent only supplies layout
   * parameters, then adds the view itself when asked; attachToParent true with a null parent fails
   * with a NullPointerException at addView.
   */
  @NonNull
  public static ChatRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRightBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // naming the first view that was not found, which the code after the block reports.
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

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ChatRightBinding((RelativeLayout) rootView, ivMedia, ivTranslation, tvMessageText,
          tvMessageTime, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
