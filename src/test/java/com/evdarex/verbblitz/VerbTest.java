/*
 * Gets the verbs from the application and keys them by their key. Checks derived Polish forms,
 * where się goes in reflexive verbs, that each verb renders a table, and how practice sentences
 * pair up across both languages tense by tense. Also covers the effect of a dash or a null in the
 * stored forms, and the dump in data-file tags. Some tests change fields of these Verb objects,
 * and the map is refilled before each test.
 */
package com.evdarex.verbblitz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** The verbs as MyApplication loads them from res/xml/verbs.xml. */
@RunWith(RobolectricTestRunner.class)
public class VerbTest {
    private final Map<String, Verb> verbs = new HashMap<String, Verb>();

    @Before
    public void load() {
        for (Verb v : ((MyApplication) RuntimeEnvironment.getApplication()).getVerbs()) {
            verbs.put(v.key, v);
        }
    }

    @Test
    public void tenseFormsAreDerivedFromTheInfinitivesEnding() {
        // Index 3 is the first person plural; masculine and feminine forms are joined by " / ".
        assertEquals("mieliśmy / miałyśmy", verbs.get("mieć").getPastTense()[3]);
        assertEquals("zaczęliśmy / zaczęłyśmy", verbs.get("zaczynać").getPastPerfectiveTense()[3]);
        assertEquals("zacząłem / zaczęłam", verbs.get("zaczynać").getPastPerfectiveTense()[0]);
        // false yields the imperfective conditional and true the perfective one, as poszlibyśmy
        // for iść shows.
        assertEquals("czytałbym / czytałabym", verbs.get("czytać").getConditionalMood(false)[0]);
        assertEquals("będę czytać", verbs.get("czytać").getFutureTense()[0]);
        // być has no perfective past, so the getter gives null rather than an array.
        assertNull(verbs.get("być").getPastPerfectiveTense());
        assertEquals("będę", verbs.get("być").getFutureTense()[0]);
        // iść's third person singular past lists three genders.
        assertEquals("szedł / szła / szło", verbs.get("iść").getPastTense()[2]);
        assertEquals("poszlibyśmy / poszłybyśmy", verbs.get("iść").getConditionalMood(true)[3]);
    }

    @Test
    public void reflexiveFormsTakeSieOnce() {
        // The key holds an underscore where the shown infinitive has a space.
        Verb learn = verbs.get("uczyć_się");
        assertEquals("uczyć się", learn.getInfinitive());
        assertEquals("uczę się", learn.getPresentTense()[0]);
        // się appears once, right after będę in the future and at the very end of the conditional.
        assertEquals("będę się uczyć", learn.getFutureTense()[0]);
        assertEquals("nauczyłbym / nauczyłabym się", learn.getConditionalMood(true)[0]);
    }

    @Test
    public void everyVerbHasATable() {
        for (Verb v : verbs.values()) {
            // The key is the failure message, naming the verb that lacks the table.
            assertTrue(v.key, v.getHTMLTable().contains("<h3>Present Tense</h3>"));
        }
    }

    @Test
    public void practiceSentencesMatchInBothLanguagesTenseByTense() {
        Verb look = verbs.get("szukać");
        look.includePastImp = true;
        look.includeFutureImp = true;
        look.includePastPerf = true;
        look.includeFuturePerf = true;
        ArrayList<String> polish = look.createAllPossibleSentences(false);
        ArrayList<String> english = look.createAllPossibleSentences(true);
        // Five tenses of six persons each: present, imperfective past, imperfective future,
        // perfective past and perfective future, in that order. Each tense starts at a multiple of
        // 6, which gives indices 6, 12, 18 and 24 below.
        assertEquals(30, polish.size());
        assertEquals(polish.size(), english.size());
        assertEquals("on/ona/ono szuka", polish.get(2));
        assertEquals("he/she/it looks for", english.get(2));
        assertEquals("ja szukałem / szukałam", polish.get(6));
        // English sentences mark aspect with (imp.) or (perf.); present sentences carry no mark.
        assertEquals("I looked for (imp.)", english.get(6));
        assertEquals("ja będę szukać", polish.get(12));
        assertEquals("I will look for (imp.)", english.get(12));
        assertEquals("ja poszukałem / poszukałam", polish.get(18));
        assertEquals("ja poszukam", polish.get(24));
        assertEquals("I will look for (perf.)", english.get(24));
    }

    @Test
    public void aDashOrAGapInTheStoredFormsKeepsBothLanguagesInStep() {
        Verb read = verbs.get("czytać");
        // The dash drops the second person singular from both lists, so five present sentences
        // fill indices 0 to 4 and on/ona/ono sits at 1.
        read.present = new String[]{"czytam", "-", "czyta", "czytamy", "czytacie", "czytają"};
        // Though this array holds only a first form and a null, the lists total 11, with the ty
        // form at index 6, so six perfective past sentences follow in each language.
        read.pastPerfective = new String[]{"przeczytałem / przeczytałam", null};
        read.includePastPerf = true;
        ArrayList<String> polish = read.createAllPossibleSentences(false);
        ArrayList<String> english = read.createAllPossibleSentences(true);
        assertEquals(11, polish.size());
        assertEquals(polish.size(), english.size());
        assertEquals("on/ona/ono czyta", polish.get(1));
        assertEquals("he/she/it reads", english.get(1));
        assertEquals("ty przeczytałeś / przeczytałaś", polish.get(6));
        assertEquals("you (sng.) read (perf.)", english.get(6));
    }

    @Test
    public void dumpWritesTheTagsOfTheDataFile() {
        // Each tense tag in the dump is followed by a newline, two tabs and an fps tag.
        String dump = verbs.get("uczyć_się").test();
        assertTrue(dump.contains("<english_simple_past>learned</english_simple_past>"));
        assertTrue(dump.contains("<is_reflexive>true</is_reflexive>"));
        for (String tag : new String[]{"present", "past", "future", "perfective_past", "perfective_future"}) {
            assertTrue(tag, dump.contains("<" + tag + ">\n\t\t<fps>"));
        }
    }
}
