/*
 * Opens the activity that the manifest registers for ACTION_APPLICATION_PREFERENCES and flips the
 * past perfective switch on and then off. After each flip it checks the flags on every loaded verb
 * and the practice sentences of czytać. The main looper is idled after each step so that queued
 * main-thread work runs before the assertions.
 */
package com.evdarex.verbblitz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.TwoStatePreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @SuppressWarnings("deprecation")
    @Test
    public void aTenseSwitchSetsItsFlagOnEveryVerbAndItsSentences() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent settings = new Intent(Intent.ACTION_APPLICATION_PREFERENCES)
                .setPackage(app.getPackageName());
        // resolveActivity gives null if no activity in the package handles the settings action, so
        // the test fails at once in that case.
        ResolveInfo target = app.getPackageManager().resolveActivity(settings, 0);
        Activity screen = Robolectric.buildActivity(
                Class.forName(target.activityInfo.name).asSubclass(Activity.class), settings)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is looked up in android.R.id.content, the activity's root container.
        PreferencesFragment fragment = (PreferencesFragment) screen.getFragmentManager()
                .findFragmentById(android.R.id.content);
        TwoStatePreference pastPerfective =
                (TwoStatePreference) fragment.findPreference(Preferences.PREF_INCLUDE_PAST_PERF);

        ArrayList<Verb> verbs = ((MyApplication) app).getVerbs();
        // Index 2 in document order is czytać.
        Verb czytac = verbs.get(2);
        assertFalse(pastPerfective.isChecked());
        // With every optional tense off, six sentences remain, one per pronoun of the present
        // tense.
        assertEquals(6, czytac.createAllPossibleSentences(false).size());

        // the runtime may collect garbage while the screen is open
        System.gc();
        pastPerfective.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        // A single switch changes the flag on every verb, and includePastImp stays false.
        for (Verb v : verbs) {
            assertTrue(v.includePastPerf);
            assertFalse(v.includePastImp);
        }
        ArrayList<String> polish = czytac.createAllPossibleSentences(false);
        ArrayList<String> english = czytac.createAllPossibleSentences(true);
        assertEquals(12, polish.size());
        assertEquals(polish.size(), english.size());
        assertEquals("ja przeczytałem / przeczytałam", polish.get(6));
        assertEquals("I read (perf.)", english.get(6));

        // Switching off removes those six sentences again.
        pastPerfective.setChecked(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(czytac.includePastPerf);
        assertEquals(6, czytac.createAllPossibleSentences(true).size());
    }
}
