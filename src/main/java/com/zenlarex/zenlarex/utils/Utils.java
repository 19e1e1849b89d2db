/*
 * Gathers small static helpers the screens share: dialogs and toasts, a time-of-day greeting,
 * copying to the clipboard, loading avatars and message pictures with Picasso, and stamping a
 * watermark onto a bitmap. None of them keeps state between calls. The image loaders hand the
 * download to Picasso's shared instance and return at once, so the picture appears later.
 */
package com.zenlarex.zenlarex.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zenlarex.zenlarex.R;
import com.squareup.picasso.Picasso;

import java.util.Calendar;

public class Utils {

    public static class Dialog {
        /**
         * A two-button question. Either button closes the dialog after its listener runs; a
         * cancelable dialog can also be closed with Back, which runs neither.
         */
        public static void show(Context context, boolean cancelable, String message,
                                String positiveText, DialogInterface.OnClickListener positiveListener,
                                String negativeText, DialogInterface.OnClickListener negativeListener) {
            new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setCancelable(cancelable)
                    .setPositiveButton(positiveText, positiveListener)
                    .setNegativeButton(negativeText, negativeListener)
                    .show();
        }
    }

    public static class Msg {
        public static void showToastLengthShort(Context context, String message) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }

        public static void showToastLengthLong(Context context, String message) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The greeting for the hour of the day on this device.
     */
    public static String greetings() {
        // Uses the device's default time zone with hours 0 to 23, so 11:59 is morning, 12:00 to
        // 16:59 is afternoon and 17:00 onward is evening; MainScreenTest expects this text plus a
        // comma in each header.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour < 12) {
            return "Good morning";
        } else if (hour < 17) {
            return "Good afternoon";
        }
        return "Good evening";
    }

    public static void copyData(Context context, String label, String text) {
        // The label describes the clip to the user; the copied content is plain text only.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    /**
     * A user with no photo has the text "null" stored as avatar (see updateUser); that user gets
     * the placeholder.
     */
    public static void handleUserAvatar(Context context, String userAvatar, ImageView imageView) {
        // A null or empty avatar is treated like the stored text "null"; otherwise Picasso shows
        // the logo while loading and again if the download fails.
        if (userAvatar == null || userAvatar.isEmpty() || userAvatar.equals("null")) {
            imageView.setImageResource(R.drawable.ic_splash_logo);
        } else {
            Picasso.get()
                    .load(userAvatar)
                    .placeholder(R.drawable.ic_splash_logo)
                    .error(R.drawable.ic_splash_logo)
                    .into(imageView);
        }
    }

    public static void handleMessageImage(Context context, String messageMedia, ImageView imageView) {
        if (messageMedia == null || messageMedia.isEmpty()) {
            // Clearing the drawable keeps a row without media from showing whatever picture the
            // view held before.
            imageView.setImageDrawable(null);
        } else {
            Picasso.get().load(messageMedia).into(imageView);
        }
    }

    /**
     * Returns a copy of source with the watermark drawn in its bottom-right corner, scaled so that
     * its width is ratio times the source's width.
     */
    public static Bitmap addWatermark(Bitmap source, Bitmap watermark, float ratio) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(source, 0, 0, null);

        // Example: a 1000x800 source, a 200x100 watermark and a ratio of 0.1 give a scale of 0.5,
        // so the mark is drawn at 100x50.
        float scale = width * ratio / watermark.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Translating after scaling moves the mark in output pixels, so the scaled mark's
        // bottom-right corner lands on the source's; in the example the offset is (900, 750).
        matrix.postTranslate(width - watermark.getWidth() * scale, height - watermark.getHeight() * scale);
        // FILTER_BITMAP_FLAG smooths the scaled watermark instead of sampling the nearest pixels.
        canvas.drawBitmap(watermark, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
