/*
 * Lets the user pick a target language and translates a text on the device with ML Kit.
 * showBottomSheetDialog offers English, French and Dutch; a tap closes the sheet and calls
 * handleTranslation, which first identifies the text's language and then hands off to translate.
 * translate shows a blocking spinner, downloads the language model if needed, translates, and
 * gives the result to the caller's listener. The listener is called only on success: a failure
 * ends with a toast or a log entry, and unidentified text ends silently.
 */
package com.zenlarex.zenlarex.managers;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenlarex.zenlarex.R;
import com.zenlarex.zenlarex.utils.Utils;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.nl.languageid.LanguageIdentification;
import com.google.mlkit.nl.languageid.LanguageIdentifier;
import com.google.mlkit.nl.translate.Translation;
import com.google.mlkit.nl.translate.Translator;
import com.google.mlkit.nl.translate.TranslatorOptions;

public class TranslationHandler {
    /**
     * The source language is detected first because the translator must be built with an explicit
     * source code.
     */
    private static void handleTranslation(Context context, String languageToBe, String textToTranslate, OnSuccessListener<String> listener) {
        LanguageIdentifier languageIdentifier = LanguageIdentification.getClient();

        languageIdentifier.identifyLanguage(textToTranslate)
                .addOnSuccessListener(languageCode -> {
                    // "und" is what ML Kit returns when it cannot identify the language; nothing
                    // is translated then, no dialog or message is shown, and the listener is never
                    // called.
                    if (languageCode.equals("und")) {
                        Log.i("GloxeyTag", "Can't identify language.");
                    } else {
                        Log.i("GloxeyTag", "Language: " + languageCode);
                        translate(context, languageToBe, textToTranslate, languageCode, listener);
                    }
                })
                .addOnFailureListener(e -> e.printStackTrace());

    }

    /**
     * Every exit path dismisses the progress dialog and closes the translator, which is created
     * anew for each call.
     */
    private static void translate(Context context, String languageToBe, String textToTranslate, String detectedLanguage, OnSuccessListener<String> listener) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        // Not cancelable, so the user cannot close the spinner while the download or translation
        // runs; only the callbacks below dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.downloading_translations));
        progressDialog.setTitle(context.getString(R.string.please_wait));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        TranslatorOptions options =
                new TranslatorOptions.Builder()
                        .setSourceLanguage(detectedLanguage)
                        .setTargetLanguage(languageToBe)
                        .build();
        final Translator translator =
                Translation.getClient(options);

        // Default conditions put no requirement such as Wi-Fi on the model download.
        DownloadConditions conditions = new DownloadConditions.Builder().build();
        translator.downloadModelIfNeeded(conditions)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        // Translation starts only after the model download task succeeds, chaining
                        // the two tasks.
                        translator.translate(textToTranslate)
                                .addOnSuccessListener(new OnSuccessListener<String>() {
                                    @Override
                                    public void onSuccess(String s) {
                                        progressDialog.dismiss();
                                        translator.close();
                                        // The result reaches the caller only here; both failure
                                        // paths show a retry toast instead.
                                        listener.onSuccess(s);
                                        Log.i("GloxeyTag", "translatedString: " + s);
                                    }
                                })
                                .addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception e) {
                                        progressDialog.dismiss();
                                        translator.close();
                                        Utils.Msg.showToastLengthShort(context, context.getString(R.string.please_try_again_later));
                                    }
                                });
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        progressDialog.dismiss();
                        translator.close();
                        Utils.Msg.showToastLengthShort(context, context.getString(R.string.please_try_again_later));
                    }
                });


    }

    /**
     * Each option dismisses the sheet and starts detection and translation into its language code
     * ("en", "fr" or "nl"), passing the caller's listener through unchanged.
     */
    public static void showBottomSheetDialog(Context context, String textToTranslate, OnSuccessListener<String> onSuccessListener) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_language);
        // These views must exist in bottom_sheet_language, since findViewById returns null
        // otherwise and setting a click listener on null throws.
        TextView tvEnglish = bottomSheetDialog.findViewById(R.id.tvEnglish);
        TextView tvFrench = bottomSheetDialog.findViewById(R.id.tvFrench);
        TextView tvDutch = bottomSheetDialog.findViewById(R.id.tvDutch);
        tvEnglish.setOnClickListener(v -> {
            // The check avoids dismissing a sheet that is no longer showing.
            if (bottomSheetDialog.isShowing()) {
                bottomSheetDialog.dismiss();
            }
            handleTranslation(context, "en", textToTranslate, onSuccessListener);
        });
        tvFrench.setOnClickListener(v -> {
            if (bottomSheetDialog.isShowing()) {
                bottomSheetDialog.dismiss();
            }
            handleTranslation(context, "fr", textToTranslate, onSuccessListener);
        });
        tvDutch.setOnClickListener(v -> {
            if (bottomSheetDialog.isShowing()) {
                bottomSheetDialog.dismiss();
            }
            handleTranslation(context, "nl", textToTranslate, onSuccessListener);
        });
        bottomSheetDialog.show();
    }
}
