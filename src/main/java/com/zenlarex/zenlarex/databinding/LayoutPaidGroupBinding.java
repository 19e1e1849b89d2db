/*
 * Holds typed references to the views of the paid-group card layout, whose root is a CardView.
 * inflate builds the view tree from R.layout.layout_paid_group and passes its root to bind. bind
 * looks up thirteen child views by id, and only then creates the binding through the private
 * constructor. As a result, a binding is never created with a view missing: bind either returns a
 * complete object or throws. Callers read the public final fields directly and use getRoot to
 * place the card in a hierarchy.
 */
package com.zenlarex.zenlarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zenlarex.zenlarex.R;

/**
 * Every field is final and set once in the constructor, so the views a binding refers to never
 * change after bind returns.
 */
public final class LayoutPaidGroupBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, which narrows the ViewBinding
   * return type to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnJoinFree;

  @NonNull
  public final Button btnJoinFree2;

  @NonNull
  public final Button btnJoinFree3;

  @NonNull
  public final Button btnJoinFree4;

  @NonNull
  public final LinearLayout cardViewOuter;

  @NonNull
  public final ImageView ivGroup;

  @NonNull
  public final ImageView ivGroup2;

  @NonNull
  public final ImageView ivGroup3;

  @NonNull
  public final ImageView ivGroup4;

  @NonNull
  public final RelativeLayout rlGroupHighOddVIP;

  @NonNull
  public final RelativeLayout rlGroupTeamEngland;

  @NonNull
  public final RelativeLayout rlGroupTeamHolland;

  @NonNull
  public final RelativeLayout rlTeamZenlarex;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; it only
   * stores its arguments.
   */
  private LayoutPaidGroupBinding(@NonNull CardView rootView, @NonNull Button btnJoinFree,
      @NonNull Button btnJoinFree2, @NonNull Button btnJoinFree3, @NonNull Button btnJoinFree4,
      @NonNull LinearLayout cardViewOuter, @NonNull ImageView ivGroup, @NonNull ImageView ivGroup2,
      @NonNull ImageView ivGroup3, @NonNull ImageView ivGroup4,
      @NonNull RelativeLayout rlGroupHighOddVIP, @NonNull RelativeLayout rlGroupTeamEngland,
      @NonNull RelativeLayout rlGroupTeamHolland, @NonNull RelativeLayout rlTeamZenlarex) {
    this.rootView = rootView;
    this.btnJoinFree = btnJoinFree;
    this.btnJoinFree2 = btnJoinFree2;
    this.btnJoinFree3 = btnJoinFree3;
    this.btnJoinFree4 = btnJoinFree4;
    this.cardViewOuter = cardViewOuter;
    this.ivGroup = ivGroup;
    this.ivGroup2 = ivGroup2;
    this.ivGroup3 = ivGroup3;
    this.ivGroup4 = ivGroup4;
    this.rlGroupHighOddVIP = rlGroupHighOddVIP;
    this.rlGroupTeamEngland = rlGroupTeamEngland;
    this.rlGroupTeamHolland = rlGroupTeamHolland;
    this.rlTeamZenlarex = rlTeamZenlarex;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaidGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout attributes of the XML root are not resolved against
    // any container, and the caller attaches the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaidGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the inflater only uses parent to build the root's layout
    // parameters. Attaching is done separately through addView when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_paid_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh tree in both cases, so a layout that lacks any required id fails here
    // at once.
    return bind(root);
  }

  @NonNull
  public static LayoutPaidGroupBinding bind(@NonNull View rootView) {
    // Every required view is looked up in turn; the id of the first missing one is reported.
    int id;
    // Each successful lookup falls through to the next one, and a break leaves the labelled block
    // with id still holding the id that failed. For example, if btnJoinFree3 is absent, id equals
    // R.id.btnJoinFree3, the later ids are never looked up, and the exception names that view.
    missingId: {
      id = R.id.btnJoinFree;
      Button btnJoinFree = rootView.findViewById(id);
      if (btnJoinFree == null) {
        break missingId;
      }

      id = R.id.btnJoinFree2;
      Button btnJoinFree2 = rootView.findViewById(id);
      if (btnJoinFree2 == null) {
        break missingId;
      }

      id = R.id.btnJoinFree3;
      Button btnJoinFree3 = rootView.findViewById(id);
      if (btnJoinFree3 == null) {
        break missingId;
      }

      id = R.id.btnJoinFree4;
      Button btnJoinFree4 = rootView.findViewById(id);
      if (btnJoinFree4 == null) {
        break missingId;
      }

      id = R.id.card_view_outer;
      LinearLayout cardViewOuter = rootView.findViewById(id);
      if (cardViewOuter == null) {
        break missingId;
      }

      id = R.id.ivGroup;
      ImageView ivGroup = rootView.findViewById(id);
      if (ivGroup == null) {
        break missingId;
      }

      id = R.id.ivGroup2;
      ImageView ivGroup2 = rootView.findViewById(id);
      if (ivGroup2 == null) {
        break missingId;
      }

      id = R.id.ivGroup3;
      ImageView ivGroup3 = rootView.findViewById(id);
      if (ivGroup3 == null) {
        break missingId;
      }

      id = R.id.ivGroup4;
      ImageView ivGroup4 = rootView.findViewById(id);
      if (ivGroup4 == null) {
        break missingId;
      }

      id = R.id.rlGroupHighOddVIP;
      RelativeLayout rlGroupHighOddVIP = rootView.findViewById(id);
      if (rlGroupHighOddVIP == null) {
        break missingId;
      }

      id = R.id.rlGroupTeamEngland;
      RelativeLayout rlGroupTeamEngland = rootView.findViewById(id);
      if (rlGroupTeamEngland == null) {
        break missingId;
      }

      id = R.id.rlGroupTeamHolland;
      RelativeLayout rlGroupTeamHolland = rootView.findViewById(id);
      if (rlGroupTeamHolland == null) {
        break missingId;
      }

      id = R.id.rlTeamZenlarex;
      RelativeLayout rlTeamZenlarex = rootView.findViewById(id);
      if (rlTeamZenlarex == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast assumes the given root is
      // itself a CardView and throws ClassCastException otherwise.
      return new LayoutPaidGroupBinding((CardView) rootView, btnJoinFree, btnJoinFree2,
          btnJoinFree3, btnJoinFree4, cardViewOuter, ivGroup, ivGroup2, ivGroup3, ivGroup4,
          rlGroupHighOddVIP, rlGroupTeamEngland, rlGroupTeamHolland, rlTeamZenlarex);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
