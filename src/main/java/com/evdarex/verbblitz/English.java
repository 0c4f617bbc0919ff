package com.evdarex.verbblitz;

import java.util.ArrayList;

/**
 * Regular English inflection for the glosses and practice sentences. An English infinitive may
 * hold a "|" marker that ends the word which inflects, e.g. "look| for"; what follows the marker
 * is kept as it is. Without a marker the last (usually the only) word inflects.
 */
public class English {

    public static String createRegularSimplePast(String englishInfinitive) {
        String[] parts = split(englishInfinitive);
        String word = parts[1];
        String past;
        if (word.endsWith("e")) {
            past = word + "d";
        } else if (endsWithConsonantY(word)) {
            past = word.substring(0, word.length() - 1) + "ied";
        } else if (doublesLastConsonant(word)) {
            past = word + word.charAt(word.length() - 1) + "ed";
        } else {
            past = word + "ed";
        }
        return parts[0] + past + parts[2];
    }

    public static String createEnglishGerund(String englishInfinitive) {
        String[] parts = split(englishInfinitive);
        String word = parts[1];
        String gerund;
        if (word.endsWith("ie")) {
            gerund = word.substring(0, word.length() - 2) + "ying";
        } else if (word.endsWith("e") && word.length() > 2 && !word.endsWith("ee")
                && !word.endsWith("oe") && !word.endsWith("ye")) {
            gerund = word.substring(0, word.length() - 1) + "ing";
        } else if (doublesLastConsonant(word)) {
            gerund = word + word.charAt(word.length() - 1) + "ing";
        } else {
            gerund = word + "ing";
        }
        return parts[0] + gerund + parts[2];
    }

    /**
     * One sentence per pronoun, "pronoun form", in the order of pronounsEnglish, whose index 0 is
     * "I" and index 2 the third person singular.
     */
    public static ArrayList<String> createEnglishPresentTense(String englishInfinitive,
                                                              String[] pronounsEnglish) {
        String[] parts = split(englishInfinitive);
        String word = parts[1];
        ArrayList<String> sentences = new ArrayList<String>();
        for (int i = 0; i < pronounsEnglish.length; i++) {
            String form = word;
            if (word.equals("be")) {
                form = (i == 0) ? "am" : (i == 2) ? "is" : "are";
            } else if (i == 2) {
                form = thirdPersonSingular(word);
            }
            sentences.add(pronounsEnglish[i] + " " + parts[0] + form + parts[2]);
        }
        return sentences;
    }

    private static String thirdPersonSingular(String word) {
        if (word.equals("have")) {
            return "has";
        }
        if (endsWithConsonantY(word)) {
            return word.substring(0, word.length() - 1) + "ies";
        }
        if (word.endsWith("s") || word.endsWith("x") || word.endsWith("z") || word.endsWith("ch")
                || word.endsWith("sh") || word.endsWith("o")) {
            return word + "es";
        }
        return word + "s";
    }

    /**
     * Splits into what stands before the inflecting word, the word, and what follows the marker.
     */
    private static String[] split(String englishInfinitive) {
        String head = englishInfinitive;
        String tail = "";
        int marker = englishInfinitive.indexOf("|");
        if (marker >= 0) {
            head = englishInfinitive.substring(0, marker);
            tail = englishInfinitive.substring(marker + 1).replace("|", "");
        }
        int space = head.lastIndexOf(" ");
        return new String[]{head.substring(0, space + 1), head.substring(space + 1), tail};
    }

    private static boolean isVowel(char c) {
        return "aeiou".indexOf(c) >= 0;
    }

    private static boolean endsWithConsonantY(String word) {
        return word.length() > 1 && word.endsWith("y") && !isVowel(word.charAt(word.length() - 2));
    }

    /**
     * A word of one syllable that ends consonant, vowel, consonant doubles that consonant (stop,
     * run), except w, x and y.
     */
    private static boolean doublesLastConsonant(String word) {
        int n = word.length();
        if (n < 3) {
            return false;
        }
        char last = word.charAt(n - 1);
        if (isVowel(last) || "wxy".indexOf(last) >= 0 || !isVowel(word.charAt(n - 2))
                || isVowel(word.charAt(n - 3))) {
            return false;
        }
        int vowels = 0;
        for (int i = 0; i < n; i++) {
            if (isVowel(word.charAt(i)) && (i == 0 || !isVowel(word.charAt(i - 1)))) {
                vowels++;
            }
        }
        return vowels == 1;
    }
}
