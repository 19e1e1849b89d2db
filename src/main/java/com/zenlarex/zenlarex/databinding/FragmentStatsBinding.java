/*
 * Inflates the fragment_stats layout and turns its button, linear layout and two text views into
 * typed, non-null public fields. inflate builds the tree and passes its root to bind. bind checks
 * each id under that root and throws NullPointerException naming the first id not found. Otherwise
 * it hands every view to the private constructor, with the root cast to RelativeLayout.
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

public final class FragmentStatsBinding implements ViewBinding {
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

  private FragmentStatsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPrivateChat,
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

  @NonNull
  public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stats, parent, false);
    // True requires a non-null parent. The root is attached before bind runs, so a failed lookup
    // leaves it inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatsBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnPrivateChat;
      Button btnPrivateChat = rootView.findViewById(id);
      if (btnPrivateChat == null) {
        break missingId;
      }

      // cardViewOuter comes from the id card_view_outer; the other three ids match their field
      // names.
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

      // A root that is not a RelativeLayout throws ClassCastException here, and only after all
      // four lookups have passed.
      return new FragmentStatsBinding((RelativeLayout) rootView, btnPrivateChat, cardViewOuter,
          tvGreetings, tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
