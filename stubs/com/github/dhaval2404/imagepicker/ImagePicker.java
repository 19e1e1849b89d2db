// Stand-in for the dhaval2404 ImagePicker: no picker UI of its own; it asks the system for an image
// with an ACTION_GET_CONTENT intent. Crop and compression options are kept but not applied: the
// picked Uri comes back unchanged.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImagePicker {
    private ImagePicker() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity, null);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(null, fragment);
    }

    public static class Builder {
        private final Activity activity;
        private final Fragment fragment;
        /**
         * Recorded but never read: the system picker here never offers a camera, unlike the
         * library, which lets the user choose camera or gallery unless galleryOnly() is called.
         */
        private boolean galleryOnly;
        private boolean crop;
        private boolean cropSquare;
        private int maxSizeKb;
        private String[] mimeTypes = new String[0];

        private Builder(Activity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        public Builder galleryOnly() {
            galleryOnly = true;
            return this;
        }

        public Builder crop() {
            crop = true;
            return this;
        }

        public Builder cropSquare() {
            crop = true;
            cropSquare = true;
            return this;
        }

        public Builder compress(int maxSizeKb) {
            this.maxSizeKb = maxSizeKb;
            return this;
        }

        public Builder galleryMimeTypes(String[] mimeTypes) {
            this.mimeTypes = mimeTypes.clone();
            return this;
        }

        public void start(int requestCode) {
            Intent intent = pickIntent();
            if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                fragment.startActivityForResult(intent, requestCode);
            }
        }

        public void createIntent(Function1<? super Intent, Unit> onResult) {
            onResult.invoke(pickIntent());
        }

        private Intent pickIntent() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            if (mimeTypes.length > 0) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            }
            return intent;
        }
    }
}
