/*
 * Holds references to the fragment_help layout's root and six child views: a button, three
 * LinearLayouts and two TextViews. Creation runs one way, from inflate to bind to the private
 * constructor. Bind can also be used on a view tree built elsewhere. Lookups happen once, in bind,
 * so later access through the fields needs no search.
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

public final class FragmentHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPrivateChat;

  @NonNull
  public final LinearLayout cardViewOuter;

  @NonNull
  public final LinearLayout llHowItWorks;

  @NonNull
  public final LinearLayout llOurStrategy;

  @NonNull
  public final TextView tvGreetings;

  @NonNull
  public final TextView tvUsername;

  private FragmentHelpBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPrivateChat,
      @NonNull LinearLayout cardViewOuter, @NonNull LinearLayout llHowItWorks,
      @NonNull LinearLayout llOurStrategy, @NonNull TextView tvGreetings,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.btnPrivateChat = btnPrivateChat;
    this.cardViewOuter = cardViewOuter;
    this.llHowItWorks = llHowItWorks;
    this.llOurStrategy = llOurStrategy;
    this.tvGreetings = tvGreetings;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout parameters from the parent
    // without adding the view; the addView below then attaches it only when attachToParent is
    // true, and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnPrivateChat;
      Button btnPrivateChat = rootView.findViewById(id);
      if (btnPrivateChat == null) {
        break missingId;
      }

      // The lookup uses the resource ID card_view_outer while the field is named cardViewOuter, so
      // searching the layouts for the field name will not find this view.
      id = R.id.card_view_outer;
      LinearLayout cardViewOuter = rootView.findViewById(id);
      if (cardViewOuter == null) {
        break missingId;
      }

      id = R.id.llHowItWorks;
      LinearLayout llHowItWorks = rootView.findViewById(id);
      if (llHowItWorks == null) {
        break missingId;
      }

      id = R.id.llOurStrategy;
      LinearLayout llOurStrategy = rootView.findViewById(id);
      if (llOurStrategy == null) {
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

      return new FragmentHelpBinding((RelativeLayout) rootView, btnPrivateChat, cardViewOuter,
          llHowItWorks, llOurStrategy, tvGreetings, tvUsername);
    }
    // getResourceName turns the numeric ID left in id into its full resource name for the message;
    // the checks stop at the first missing view, so only that one is reported even if several are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
