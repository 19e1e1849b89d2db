/*
 * Inflates the layout_free_group layout, whose root is a CardView, and turns its buttons, image
 * views and relative layouts into typed, non-null public fields. Control runs from inflate to bind
 * to the private constructor. bind checks each id under the root in a fixed order, then either
 * passes every view to the constructor or throws NullPointerException naming the first id not
 * found. getRoot returns the root typed as CardView, the class bind casts it to.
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

public final class LayoutFreeGroupBinding implements ViewBinding {
  /**
   * The root is typed CardView, so the cast in bind requires the layout's top-level view to be
   * that class or a subclass, or it throws ClassCastException after every lookup has passed.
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

  /**
   * Bound from the id card_view_outer; every other field here uses an id spelled exactly like the
   * field name.
   */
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
  public final RelativeLayout rlGroupAnalysed;

  @NonNull
  public final RelativeLayout rlGroupBuy;

  @NonNull
  public final RelativeLayout rlGroupBuy2;

  @NonNull
  public final RelativeLayout rlGroupFree;

  /**
   * Private; bind is its only caller, and bind calls it only after every argument has been found
   * non-null.
   */
  private LayoutFreeGroupBinding(@NonNull CardView rootView, @NonNull Button btnJoinFree,
      @NonNull Button btnJoinFree2, @NonNull Button btnJoinFree3, @NonNull Button btnJoinFree4,
      @NonNull LinearLayout cardViewOuter, @NonNull ImageView ivGroup, @NonNull ImageView ivGroup2,
      @NonNull ImageView ivGroup3, @NonNull ImageView ivGroup4,
      @NonNull RelativeLayout rlGroupAnalysed, @NonNull RelativeLayout rlGroupBuy,
      @NonNull RelativeLayout rlGroupBuy2, @NonNull RelativeLayout rlGroupFree) {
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
    this.rlGroupAnalysed = rlGroupAnalysed;
    this.rlGroupBuy = rlGroupBuy;
    this.rlGroupBuy2 = rlGroupBuy2;
    this.rlGroupFree = rlGroupFree;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFreeGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFreeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams for the root. Attaching is left
    // to the check below, so bind receives the inflated root and not parent.
    View root = inflater.inflate(R.layout.layout_free_group, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException, and a later failure
    // in bind leaves the root attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFreeGroupBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // Lookups run in the string order of the field names: the four buttons first, then
    // card_view_outer, the images and the layouts. If btnJoinFree3 and ivGroup were both absent,
    // the message would name btnJoinFree3.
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

      // A view under this id that is not a LinearLayout throws ClassCastException on this
      // assignment, before the null check is reached.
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

      id = R.id.rlGroupAnalysed;
      RelativeLayout rlGroupAnalysed = rootView.findViewById(id);
      if (rlGroupAnalysed == null) {
        break missingId;
      }

      id = R.id.rlGroupBuy;
      RelativeLayout rlGroupBuy = rootView.findViewById(id);
      if (rlGroupBuy == null) {
        break missingId;
      }

      id = R.id.rlGroupBuy2;
      RelativeLayout rlGroupBuy2 = rootView.findViewById(id);
      if (rlGroupBuy2 == null) {
        break missingId;
      }

      id = R.id.rlGroupFree;
      RelativeLayout rlGroupFree = rootView.findViewById(id);
      if (rlGroupFree == null) {
        break missingId;
      }

      // Arguments go in constructor order. Several share a type, so a swap still compiles and
      // binds the wrong view to a field.
      return new LayoutFreeGroupBinding((CardView) rootView, btnJoinFree, btnJoinFree2,
          btnJoinFree3, btnJoinFree4, cardViewOuter, ivGroup, ivGroup2, ivGroup3, ivGroup4,
          rlGroupAnalysed, rlGroupBuy, rlGroupBuy2, rlGroupFree);
    }
    // getResourceName gives the full resource name for the message and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
