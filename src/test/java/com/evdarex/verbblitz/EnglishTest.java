/*
 * Checks the English inflection rules with plain JUnit calls and no Android runtime. Each input is
 * picked to reach one branch of the spelling rules for the simple past, the gerund and the present
 * tense. The "look| for" cases check that the text after the marker is carried over unchanged.
 */
package com.evdarex.verbblitz;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

public class EnglishTest {

    @Test
    public void simplePastTakesEdWithItsSpellingRules() {
        assertEquals("liked", English.createRegularSimplePast("like"));
        // try ends in consonant plus y, so y becomes ied; play has a vowel before its y and just
        // takes ed.
        assertEquals("tried", English.createRegularSimplePast("try"));
        assertEquals("played", English.createRegularSimplePast("play"));
        // stop is one syllable ending consonant, vowel, consonant, so its p doubles; open has two
        // vowel groups, so nothing doubles.
        assertEquals("stopped", English.createRegularSimplePast("stop"));
        assertEquals("opened", English.createRegularSimplePast("open"));
        assertEquals("looked for", English.createRegularSimplePast("look| for"));
    }

    @Test
    public void gerundTakesIngWithItsSpellingRules() {
        assertEquals("making", English.createEnglishGerund("make"));
        assertEquals("lying", English.createEnglishGerund("lie"));
        // see keeps its e because it ends in ee, and be keeps it because the e-dropping rule needs
        // more than two letters.
        assertEquals("seeing", English.createEnglishGerund("see"));
        assertEquals("being", English.createEnglishGerund("be"));
        assertEquals("running", English.createEnglishGerund("run"));
        assertEquals("looking for", English.createEnglishGerund("look| for"));
    }

    @Test
    public void presentTenseInflectsTheThirdPersonSingularAndBe() {
        String[] pronouns = new Verb().pronounsEnglish;
        assertEquals(Arrays.asList("I am", "you (sng.) are", "he/she/it is", "we are",
                "you (pl.) are", "they/you (formal) are"),
                English.createEnglishPresentTense("be", pronouns));
        assertEquals("we look for", English.createEnglishPresentTense("look| for", pronouns).get(3));
        assertEquals("he/she/it looks for", English.createEnglishPresentTense("look| for", pronouns).get(2));
        assertEquals("he/she/it has", English.createEnglishPresentTense("have", pronouns).get(2));
        // go ends in o and watch in ch, so both take es; try turns its y into ies.
        assertEquals("he/she/it goes", English.createEnglishPresentTense("go", pronouns).get(2));
        assertEquals("he/she/it watches", English.createEnglishPresentTense("watch", pronouns).get(2));
        assertEquals("he/she/it tries", English.createEnglishPresentTense("try", pronouns).get(2));
    }
}
