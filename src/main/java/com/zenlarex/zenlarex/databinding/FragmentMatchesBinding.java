/*
 * Gives typed access to the fragment_matches layout: its root plus a button, a LinearLayout and
 * two TextViews. The inflate overloads create the view tree and defer to bind, which resolves all
 * four children and constructs the binding, or throws if any is absent. The layout uses the same
 * ID constants btnPrivateChat, tvGreetings and tvUsername as the help and home bindings, but each
 * binding searches only the tree it is given.
 */
package com.zenlarex.zenlarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlarex.zenlarex.R;

public final class FragmentMatchesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPrivateChat;

  @NonNull
  public final LinearLayout cardViewOuter;

  @NonNull
  public final TextView tvGreetings;

  @NonNull
  public final TextView tvUsername;

  private FragmentMatchesBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPrivateChat,
      @NonNull LinearLayout cardViewOuter, @NonNull TextView tvGreetings,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.btnPrivateChat = btnPrivateChat;
    this.cardViewOuter = cardViewOuter;
    this.tvGreetings = tvGreetings;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static FragmentMatchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_matches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit: any break jumps past the return to the code
    // that reports the ID held in id.
    missingId: {
      id = R.id.btnPrivateChat;
      Button btnPrivateChat = rootView.findViewById(id);
      if (btnPrivateChat == null) {
        break missingId;
      }

      id = R.id.card_view_outer;
      LinearLayout cardViewOuter = rootView.findViewById(id);
      if (cardViewOuter == null) {
        break missingId;
      }

      id = R.id.tvGreetings;
      TextView tvGreetings = rootView.findViewById(id);
      if (tvGreetings == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      return new FragmentMatchesBinding((RelativeLayout) rootView, btnPrivateChat, cardViewOuter,
          tvGreetings, tvUsername);
    }
    // For example, if tvGreetings is absent, id still equals R.id.tvGreetings when the block is
    // left, so the message names it, and tvUsername is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
