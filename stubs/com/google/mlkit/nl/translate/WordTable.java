// Stand-in for ML Kit's on-device language models: one small table of equivalent en/fr/nl words,
// used both to identify a text's language and to translate it word by word.
package com.google.mlkit.nl.translate;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WordTable {
    private static final String[] LANGUAGES = {"en", "fr", "nl"};

    // Each row: the same word in en, fr and nl (lower case).
    private static final String[][] ROWS = {
            {"hello", "bonjour", "hallo"},
            {"hi", "salut", "hoi"},
            {"thanks", "merci", "bedankt"},
            {"yes", "oui", "ja"},
            {"no", "non", "nee"},
            {"good", "bon", "goed"},
            {"bad", "mauvais", "slecht"},
            {"match", "match", "wedstrijd"},
            {"team", "équipe", "ploeg"},
            {"today", "aujourd'hui", "vandaag"},
            {"tomorrow", "demain", "morgen"},
            {"win", "gagner", "winnen"},
            {"lose", "perdre", "verliezen"},
            {"the", "le", "de"},
            {"a", "un", "een"},
            {"and", "et", "en"},
            {"is", "est", "is"},
            {"we", "nous", "wij"},
            {"you", "vous", "jij"},
            {"i", "je", "ik"},
            {"friend", "ami", "vriend"},
            {"game", "jeu", "spel"},
            {"ball", "ballon", "bal"},
            {"player", "joueur", "speler"},
            {"coach", "entraîneur", "trainer"},
            {"bet", "pari", "weddenschap"},
            {"tip", "conseil", "tip"},
            {"free", "gratuit", "gratis"},
            {"group", "groupe", "groep"},
            {"message", "message", "bericht"},
            {"week", "semaine", "week"},
            {"time", "temps", "tijd"},
            {"very", "très", "heel"},
            {"big", "grand", "groot"},
            {"new", "nouveau", "nieuw"},
            {"play", "jouer", "spelen"},
            {"home", "maison", "thuis"},
            {"night", "nuit", "nacht"},
            {"morning", "matin", "ochtend"},
            {"football", "football", "voetbal"},
            {"stadium", "stade", "stadion"},
            {"how", "comment", "hoe"},
            {"what", "quoi", "wat"},
            {"where", "où", "waar"},
            {"when", "quand", "wanneer"},
    };

    // A word: letters, possibly joined by apostrophes (aujourd'hui).
    private static final Pattern WORD = Pattern.compile("\\p{L}+(?:'\\p{L}+)*");

    private WordTable() {
    }

    /** "en", "fr" or "nl" for the language with most words of the text in the table; "und" when none is. */
    public static String identify(String text) {
        int[] hits = new int[LANGUAGES.length];
        Matcher m = WORD.matcher(text);
        while (m.find()) {
            String word = m.group().toLowerCase(Locale.ROOT);
            for (int lang = 0; lang < LANGUAGES.length; lang++) {
                if (rowOf(word, lang) >= 0) {
                    hits[lang]++;
                }
            }
        }
        int best = -1;
        for (int lang = 0; lang < LANGUAGES.length; lang++) {
            // Strict > keeps the earlier language on a tie: "is" counts for en and nl alike, so
            // "is" alone gives "en"; ML Kit weighs confidence instead.
            if (hits[lang] > 0 && (best < 0 || hits[lang] > hits[best])) {
                best = lang;
            }
        }
        return best < 0 ? "und" : LANGUAGES[best];
    }

    /** Replaces each word found in the source column by the same row's target word; everything else is kept. */
    public static String translate(String text, String source, String target) {
        int from = indexOf(source);
        int to = indexOf(target);
        // Unknown or null codes give the text back unchanged, since indexOf finds no column.
        if (from < 0 || to < 0) {
            return text;
        }
        StringBuilder out = new StringBuilder();
        Matcher m = WORD.matcher(text);
        int last = 0;
        while (m.find()) {
            out.append(text, last, m.start());
            int row = rowOf(m.group().toLowerCase(Locale.ROOT), from);
            // Matched words come out in lower case ("Hello" from en to fr gives "bonjour"), with
            // no change of grammar or word order, unlike ML Kit's sentence-level model.
            out.append(row >= 0 ? ROWS[row][to] : m.group());
            last = m.end();
        }
        out.append(text.substring(last));
        return out.toString();
    }

    private static int indexOf(String language) {
        for (int i = 0; i < LANGUAGES.length; i++) {
            if (LANGUAGES[i].equals(language)) {
                return i;
            }
        }
        return -1;
    }

    private static int rowOf(String word, int lang) {
        for (int row = 0; row < ROWS.length; row++) {
            if (ROWS[row][lang].equals(word)) {
                return row;
            }
        }
        return -1;
    }
}
