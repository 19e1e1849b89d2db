/*
 * Holds typed references to the bottom_sheet_language layout: a LinearLayout root and three text
 * views, tvDutch, tvEnglish and tvFrench. bind requires all three ids, checking them in that
 * order, and throws a NullPointerException naming the first absent one. inflate builds the layout
 * and calls bind.
 */
package com.zenlarex.zenlarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlarex.zenlarex.R;

public final class BottomSheetLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDutch;

  @NonNull
  public final TextView tvEnglish;

  @NonNull
  public final TextView tvFrench;

  private BottomSheetLanguageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDutch,
      @NonNull TextView tvEnglish, @NonNull TextView tvFrench) {
    this.rootView = rootView;
    this.tvDutch = tvDutch;
    this.tvEnglish = tvEnglish;
    this.tvFrench = tvFrench;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root is a LinearLayout here, so getRoot returns that type rather than a RelativeLayout.
    return rootView;
  }

  @NonNull
  public static BottomSheetLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so attaching depends on attachToParent alone.
    View root = inflater.inflate(R.layout.bottom_sheet_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLanguageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tvDutch;
      TextView tvDutch = rootView.findViewById(id);
      if (tvDutch == null) {
        break missingId;
      }

      id = R.id.tvEnglish;
      TextView tvEnglish = rootView.findViewById(id);
      if (tvEnglish == null) {
        break missingId;
      }

      id = R.id.tvFrench;
      TextView tvFrench = rootView.findViewById(id);
      if (tvFrench == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout throws ClassCastException
      // only after all three lookups pass.
      return new BottomSheetLanguageBinding((LinearLayout) rootView, tvDutch, tvEnglish, tvFrench);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
