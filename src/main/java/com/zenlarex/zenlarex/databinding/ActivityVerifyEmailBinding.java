/*
 * Holds typed references to the activity_verify_email layout's two buttons, logo image and email
 * text, under a RelativeLayout root. bind finds each view by id in that order and throws a
 * NullPointerException naming the first missing id. inflate builds the layout and calls bind.
 */
package com.zenlarex.zenlarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlarex.zenlarex.R;

public final class ActivityVerifyEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final Button btnResendEmail;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvEmail;

  /**
   * Private constructor, so instances come only from bind.
   */
  private ActivityVerifyEmailBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogout,
      @NonNull Button btnResendEmail, @NonNull ImageView ivLogo, @NonNull TextView tvEmail) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.btnResendEmail = btnResendEmail;
    this.ivLogo = ivLogo;
    this.tvEmail = tvEmail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_verify_email, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out leaves id holding the id of the view just found missing, and the message below
    // names it.
    missingId: {
      id = R.id.btnLogout;
      Button btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnResendEmail;
      Button btnResendEmail = rootView.findViewById(id);
      if (btnResendEmail == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      // No container alias is kept here, so the root is cast only when the binding is built. A
      // root of another type therefore fails with ClassCastException only after all four views are
      // found.
      return new ActivityVerifyEmailBinding((RelativeLayout) rootView, btnLogout, btnResendEmail,
          ivLogo, tvEmail);
    }
    // The message carries the full resource name, for example "com.zenlarex.zenlarex:id/tvEmail".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
