// Stand-in for ML Kit's LanguageIdentifier: "en", "fr" or "nl" by counting words of the shared
// WordTable, "und" when no word of the text is in it.
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.nl.translate.WordTable;

/**
 * Has no close() or identifyPossibleLanguages, which ML Kit's identifier has.
 */
public class LanguageIdentifier {
    LanguageIdentifier() {
    }

    public Task<String> identifyLanguage(String text) {
        return Tasks.forResult(WordTable.identify(text));
    }
}
