// Stand-in for ML Kit's Translator: translates word by word through WordTable; nothing to download.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.model.DownloadConditions;

public class Translator {
    private final TranslatorOptions options;

    Translator(TranslatorOptions options) {
        this.options = options;
    }

    public Task<Void> downloadModelIfNeeded(DownloadConditions conditions) {
        // Ignores the conditions and completes at once, where ML Kit downloads the model under
        // them.
        return Tasks.forResult(null);
    }

    /** Nothing is held here to release. */
    public void close() {
    }

    public Task<String> translate(String text) {
        return Tasks.forResult(WordTable.translate(text, options.getSourceLanguage(), options.getTargetLanguage()));
    }
}
