/*
 * Wraps the fragment_home layout, exposing its RelativeLayout root and four child views, among
 * them a ViewFlipper, as final fields. A binding is created only through bind, which every inflate
 * path ends in, and bind returns one only after all four lookups succeed. Callers either inflate a
 * fresh tree here or hand bind a view they already have; in both cases the same checks run.
 */
package com.zenlarex.zenlarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlarex.zenlarex.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPrivateChat;

  @NonNull
  public final TextView tvGreetings;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final ViewFlipper viewFlipper;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPrivateChat,
      @NonNull TextView tvGreetings, @NonNull TextView tvUsername,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.btnPrivateChat = btnPrivateChat;
    this.tvGreetings = tvGreetings;
    this.tvUsername = tvUsername;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants with findViewById in field order; the first null result
   * ends the search and raises an exception naming that view's ID, so a returned binding never
   * holds a null field.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnPrivateChat;
      Button btnPrivateChat = rootView.findViewById(id);
      if (btnPrivateChat == null) {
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

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = rootView.findViewById(id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here instead of returning a binding.
      return new FragmentHomeBinding((RelativeLayout) rootView, btnPrivateChat, tvGreetings,
          tvUsername, viewFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
