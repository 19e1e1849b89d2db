/*
 * Inflates the fragment_settings layout and turns each required view in it into a typed, non-null
 * public field, so callers reach views through fields instead of calling findViewById themselves.
 * Control runs from either inflate overload into bind, and from bind into the private constructor.
 * inflate builds the view tree. bind looks up every id under its root in a fixed order, then
 * either hands all the results to the constructor or throws, naming the first id it could not
 * find. The object holds only view references, and getRoot returns the same root that bind was
 * given.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zenlarex.zenlarex.R;

/**
 * Instances are fixed once built: every field is final and is set only by the private constructor,
 * so a binding cannot be pointed at another tree. Each new hierarchy needs a new inflate or bind
 * call. Holding a binding keeps its whole view tree reachable.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * The layout root, typed RelativeLayout because bind casts the view it receives to that class;
   * it is private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the id card_view_outer, the one field in this class whose name differs from its
   * resource id. Every other field uses an id spelled like the field, so renaming either side must
   * keep this pairing in bind.
   */
  @NonNull
  public final LinearLayout cardViewOuter;

  /**
   * The iv fields, like all fields here, are declared and checked in the string order of their
   * names. That order puts iv10, iv11 and iv110 before iv2, and puts iv9 just before ivUserAvatar.
   */
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv10;

  @NonNull
  public final ImageView iv11;

  @NonNull
  public final ImageView iv110;

  @NonNull
  public final ImageView iv12;

  @NonNull
  public final ImageView iv13;

  @NonNull
  public final ImageView iv14;

  @NonNull
  public final ImageView iv15;

  @NonNull
  public final ImageView iv16;

  @NonNull
  public final ImageView iv17;

  @NonNull
  public final ImageView iv18;

  @NonNull
  public final ImageView iv19;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv20;

  @NonNull
  public final ImageView iv21;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv5;

  @NonNull
  public final ImageView iv6;

  @NonNull
  public final ImageView iv7;

  @NonNull
  public final ImageView iv8;

  @NonNull
  public final ImageView iv9;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final RelativeLayout rlAboutUs;

  @NonNull
  public final RelativeLayout rlChangePassword;

  @NonNull
  public final RelativeLayout rlEmail;

  @NonNull
  public final RelativeLayout rlGender;

  @NonNull
  public final RelativeLayout rlLogOut;

  @NonNull
  public final RelativeLayout rlMembershipExpiry;

  @NonNull
  public final RelativeLayout rlMembershipType;

  @NonNull
  public final RelativeLayout rlPrivacyPolicy;

  @NonNull
  public final RelativeLayout rlTOS;

  @NonNull
  public final RelativeLayout rlUserId;

  @NonNull
  public final RelativeLayout rlUsername;

  /**
   * Each tv field is found by its own lookup on the root, not inside its rl namesake, so the text
   * view need not be a child of that RelativeLayout; bind only requires both to exist somewhere
   * under the root.
   */
  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvChangePassword;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvMembershipExpiry;

  @NonNull
  public final TextView tvMembershipType;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTOS;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUsername;

  /**
   * Typed as the androidx CardView, so the view under R.id.view2 must be that class or a subclass
   * for its assignment in bind to succeed.
   */
  @NonNull
  public final CardView view2;

  /**
   * Private, so bind is the only way to build a binding, and every argument has already been
   * checked non-null before it arrives. The constructor only stores references and performs no
   * lookups.
   */
  private FragmentSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cardViewOuter, @NonNull ImageView iv1, @NonNull ImageView iv10,
      @NonNull ImageView iv11, @NonNull ImageView iv110, @NonNull ImageView iv12,
      @NonNull ImageView iv13, @NonNull ImageView iv14, @NonNull ImageView iv15,
      @NonNull ImageView iv16, @NonNull ImageView iv17, @NonNull ImageView iv18,
      @NonNull ImageView iv19, @NonNull ImageView iv2, @NonNull ImageView iv20,
      @NonNull ImageView iv21, @NonNull ImageView iv3, @NonNull ImageView iv4,
      @NonNull ImageView iv5, @NonNull ImageView iv6, @NonNull ImageView iv7,
      @NonNull ImageView iv8, @NonNull ImageView iv9, @NonNull ImageView ivUserAvatar,
      @NonNull RelativeLayout rlAboutUs, @NonNull RelativeLayout rlChangePassword,
      @NonNull RelativeLayout rlEmail, @NonNull RelativeLayout rlGender,
      @NonNull RelativeLayout rlLogOut, @NonNull RelativeLayout rlMembershipExpiry,
      @NonNull RelativeLayout rlMembershipType, @NonNull RelativeLayout rlPrivacyPolicy,
      @NonNull RelativeLayout rlTOS, @NonNull RelativeLayout rlUserId,
      @NonNull RelativeLayout rlUsername, @NonNull TextView tvAboutUs,
      @NonNull TextView tvChangePassword, @NonNull TextView tvEmail, @NonNull TextView tvGender,
      @NonNull TextView tvMembershipExpiry, @NonNull TextView tvMembershipType,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvTOS, @NonNull TextView tvUserId,
      @NonNull TextView tvUsername, @NonNull CardView view2) {
    this.rootView = rootView;
    this.cardViewOuter = cardViewOuter;
    this.iv1 = iv1;
    this.iv10 = iv10;
    this.iv11 = iv11;
    this.iv110 = iv110;
    this.iv12 = iv12;
    this.iv13 = iv13;
    this.iv14 = iv14;
    this.iv15 = iv15;
    this.iv16 = iv16;
    this.iv17 = iv17;
    this.iv18 = iv18;
    this.iv19 = iv19;
    this.iv2 = iv2;
    this.iv20 = iv20;
    this.iv21 = iv21;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.iv6 = iv6;
    this.iv7 = iv7;
    this.iv8 = iv8;
    this.iv9 = iv9;
    this.ivUserAvatar = ivUserAvatar;
    this.rlAboutUs = rlAboutUs;
    this.rlChangePassword = rlChangePassword;
    this.rlEmail = rlEmail;
    this.rlGender = rlGender;
    this.rlLogOut = rlLogOut;
    this.rlMembershipExpiry = rlMembershipExpiry;
    this.rlMembershipType = rlMembershipType;
    this.rlPrivacyPolicy = rlPrivacyPolicy;
    this.rlTOS = rlTOS;
    this.rlUserId = rlUserId;
    this.rlUsername = rlUsername;
    this.tvAboutUs = tvAboutUs;
    this.tvChangePassword = tvChangePassword;
    this.tvEmail = tvEmail;
    this.tvGender = tvGender;
    this.tvMembershipExpiry = tvMembershipExpiry;
    this.tvMembershipType = tvMembershipType;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTOS = tvTOS;
    this.tvUserId = tvUserId;
    this.tvUsername = tvUsername;
    this.view2 = view2;
  }

  /**
   * Returns the exact view that bind was given. After inflate with attachToParent true, this is
   * the same object already added to parent, never parent itself.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from the layout's own layout_
   * attributes until it is added to some ViewGroup.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; with null, the addView call below throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so the inflater still builds LayoutParams for the
    // parent's type while returning the inflated root. With attachToRoot true the inflater would
    // return parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup fails the new root stays attached to parent even
    // though the exception propagates.
    return bind(root);
  }

  /**
   * Looks up every required view under rootView and fails fast on the first one that is absent.
   * rootView must itself be a RelativeLayout; anything else throws ClassCastException at the
   * constructor call, after all lookups pass. A view found under an id but of another class throws
   * ClassCastException where it is assigned, not the NullPointerException below.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // Each break skips the constructor call entirely. Reaching the return at the end of this block
    // is the only way out of bind without throwing.
    missingId: {
      // findViewById checks rootView and all its descendants and returns the first match, so a
      // duplicated id binds whichever copy the traversal meets first.
      id = R.id.card_view_outer;
      LinearLayout cardViewOuter = rootView.findViewById(id);
      if (cardViewOuter == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv10;
      ImageView iv10 = rootView.findViewById(id);
      if (iv10 == null) {
        break missingId;
      }

      id = R.id.iv11;
      ImageView iv11 = rootView.findViewById(id);
      if (iv11 == null) {
        break missingId;
      }

      id = R.id.iv110;
      ImageView iv110 = rootView.findViewById(id);
      if (iv110 == null) {
        break missingId;
      }

      id = R.id.iv12;
      ImageView iv12 = rootView.findViewById(id);
      if (iv12 == null) {
        break missingId;
      }

      id = R.id.iv13;
      ImageView iv13 = rootView.findViewById(id);
      if (iv13 == null) {
        break missingId;
      }

      id = R.id.iv14;
      ImageView iv14 = rootView.findViewById(id);
      if (iv14 == null) {
        break missingId;
      }

      id = R.id.iv15;
      ImageView iv15 = rootView.findViewById(id);
      if (iv15 == null) {
        break missingId;
      }

      id = R.id.iv16;
      ImageView iv16 = rootView.findViewById(id);
      if (iv16 == null) {
        break missingId;
      }

      id = R.id.iv17;
      ImageView iv17 = rootView.findViewById(id);
      if (iv17 == null) {
        break missingId;
      }

      id = R.id.iv18;
      ImageView iv18 = rootView.findViewById(id);
      if (iv18 == null) {
        break missingId;
      }

      id = R.id.iv19;
      ImageView iv19 = rootView.findViewById(id);
      if (iv19 == null) {
        break missingId;
      }

      // iv2 is checked after iv19 because lookups follow the names' string order. If iv2 and iv10
      // were both absent, the error would name iv10, the earlier check.
      id = R.id.iv2;
      ImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv20;
      ImageView iv20 = rootView.findViewById(id);
      if (iv20 == null) {
        break missingId;
      }

      id = R.id.iv21;
      ImageView iv21 = rootView.findViewById(id);
      if (iv21 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = rootView.findViewById(id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = rootView.findViewById(id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv5;
      ImageView iv5 = rootView.findViewById(id);
      if (iv5 == null) {
        break missingId;
      }

      id = R.id.iv6;
      ImageView iv6 = rootView.findViewById(id);
      if (iv6 == null) {
        break missingId;
      }

      id = R.id.iv7;
      ImageView iv7 = rootView.findViewById(id);
      if (iv7 == null) {
        break missingId;
      }

      id = R.id.iv8;
      ImageView iv8 = rootView.findViewById(id);
      if (iv8 == null) {
        break missingId;
      }

      id = R.id.iv9;
      ImageView iv9 = rootView.findViewById(id);
      if (iv9 == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.rlAboutUs;
      RelativeLayout rlAboutUs = rootView.findViewById(id);
      if (rlAboutUs == null) {
        break missingId;
      }

      id = R.id.rlChangePassword;
      RelativeLayout rlChangePassword = rootView.findViewById(id);
      if (rlChangePassword == null) {
        break missingId;
      }

      id = R.id.rlEmail;
      RelativeLayout rlEmail = rootView.findViewById(id);
      if (rlEmail == null) {
        break missingId;
      }

      id = R.id.rlGender;
      RelativeLayout rlGender = rootView.findViewById(id);
      if (rlGender == null) {
        break missingId;
      }

      id = R.id.rlLogOut;
      RelativeLayout rlLogOut = rootView.findViewById(id);
      if (rlLogOut == null) {
        break missingId;
      }

      id = R.id.rlMembershipExpiry;
      RelativeLayout rlMembershipExpiry = rootView.findViewById(id);
      if (rlMembershipExpiry == null) {
        break missingId;
      }

      id = R.id.rlMembershipType;
      RelativeLayout rlMembershipType = rootView.findViewById(id);
      if (rlMembershipType == null) {
        break missingId;
      }

      id = R.id.rlPrivacyPolicy;
      RelativeLayout rlPrivacyPolicy = rootView.findViewById(id);
      if (rlPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.rlTOS;
      RelativeLayout rlTOS = rootView.findViewById(id);
      if (rlTOS == null) {
        break missingId;
      }

      id = R.id.rlUserId;
      RelativeLayout rlUserId = rootView.findViewById(id);
      if (rlUserId == null) {
        break missingId;
      }

      id = R.id.rlUsername;
      RelativeLayout rlUsername = rootView.findViewById(id);
      if (rlUsername == null) {
        break missingId;
      }

      id = R.id.tvAboutUs;
      TextView tvAboutUs = rootView.findViewById(id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tvChangePassword;
      TextView tvChangePassword = rootView.findViewById(id);
      if (tvChangePassword == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tvMembershipExpiry;
      TextView tvMembershipExpiry = rootView.findViewById(id);
      if (tvMembershipExpiry == null) {
        break missingId;
      }

      id = R.id.tvMembershipType;
      TextView tvMembershipType = rootView.findViewById(id);
      if (tvMembershipType == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = rootView.findViewById(id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvTOS;
      TextView tvTOS = rootView.findViewById(id);
      if (tvTOS == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = rootView.findViewById(id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, every local above is known to be non-null.
      id = R.id.view2;
      CardView view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many share a type, so swapping
      // two of the same type still compiles and silently binds those fields to the wrong views.
      return new FragmentSettingsBinding((RelativeLayout) rootView, cardViewOuter, iv1, iv10, iv11,
          iv110, iv12, iv13, iv14, iv15, iv16, iv17, iv18, iv19, iv2, iv20, iv21, iv3, iv4, iv5,
          iv6, iv7, iv8, iv9, ivUserAvatar, rlAboutUs, rlChangePassword, rlEmail, rlGender, rlLogOut,
          rlMembershipExpiry, rlMembershipType, rlPrivacyPolicy, rlTOS, rlUserId, rlUsername,
          tvAboutUs, tvChangePassword, tvEmail, tvGender, tvMembershipExpiry, tvMembershipType,
          tvPrivacyPolicy, tvTOS, tvUserId, tvUsername, view2);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name for the message, and itself throws Resources.NotFoundException if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so code that catches failures from bind or
    // inflate must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
