/*
 * Holds typed references to the views of the activity_messaging layout, with the root
 * RelativeLayout exposed both through getRoot and as container. inflate builds that layout and
 * hands the root to bind, which looks up twelve child views by id in a fixed order and builds the
 * binding only when all of them are found. The first missing view stops the search, and its
 * resource name goes into a NullPointerException, so each call reports at most one missing id.
 */
package com.zenlarex.zenlarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenlarex.zenlarex.R;

public final class ActivityMessagingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * container is the same object as rootView. The cast that produces it runs before any lookup, so
   * a root of another type fails at once with ClassCastException.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final ImageView ivAddMedia;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGroup;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final LinearLayout llSendMessageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvOnlineStatus;

  @NonNull
  public final CardView view2;

  /**
   * Private, so bindings come only from bind or from the inflate methods that call it.
   */
  private ActivityMessagingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull EditText etMessage,
      @NonNull ImageView ivAddMedia, @NonNull ImageView ivBack, @NonNull ImageView ivGroup,
      @NonNull ImageView ivSend, @NonNull LinearLayout llSendMessageView,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlToolbar,
      @NonNull RecyclerView rvMessages, @NonNull TextView tvGroupName,
      @NonNull TextView tvOnlineStatus, @NonNull CardView view2) {
    this.rootView = rootView;
    this.container = container;
    this.etMessage = etMessage;
    this.ivAddMedia = ivAddMedia;
    this.ivBack = ivBack;
    this.ivGroup = ivGroup;
    this.ivSend = ivSend;
    this.llSendMessageView = llSendMessageView;
    this.progressBar = progressBar;
    this.rlToolbar = rlToolbar;
    this.rvMessages = rvMessages;
    this.tvGroupName = tvGroupName;
    this.tvOnlineStatus = tvOnlineStatus;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessagingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not turned into layout parameters, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only creates the view tree here. Attachment happens below and only when
    // attachToParent is true, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_messaging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessagingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    RelativeLayout container = (RelativeLayout) rootView;

    int id;
    // Each lookup sets id before searching, so when a break leaves this block, id names the view
    // that was not found; for example, if etMessage and ivSend were both absent, only etMessage
    // would be reported.
    missingId: {
      id = R.id.etMessage;
      EditText etMessage = rootView.findViewById(id);
      if (etMessage == null) {
        break missingId;
      }

      // findViewById searches the whole tree under the root, not only its direct children.
      id = R.id.ivAddMedia;
      ImageView ivAddMedia = rootView.findViewById(id);
      if (ivAddMedia == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivGroup;
      ImageView ivGroup = rootView.findViewById(id);
      if (ivGroup == null) {
        break missingId;
      }

      id = R.id.ivSend;
      ImageView ivSend = rootView.findViewById(id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.llSendMessageView;
      LinearLayout llSendMessageView = rootView.findViewById(id);
      if (llSendMessageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = rootView.findViewById(id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.rvMessages;
      RecyclerView rvMessages = rootView.findViewById(id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvOnlineStatus;
      TextView tvOnlineStatus = rootView.findViewById(id);
      if (tvOnlineStatus == null) {
        break missingId;
      }

      id = R.id.view2;
      CardView view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // Every field is final and was checked for null above, so a binding never holds a null view.
      return new ActivityMessagingBinding((RelativeLayout) rootView, container, etMessage,
          ivAddMedia, ivBack, ivGroup, ivSend, llSendMessageView, progressBar, rlToolbar,
          rvMessages, tvGroupName, tvOnlineStatus, view2);
    }
    // getResourceName gives the "package:type/entry" form, for example
    // "com.zenlarex.zenlarex:id/etMessage".
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is thrown although nothing was dereferenced, and callers of inflate
    // or bind see it as the missing-view failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
