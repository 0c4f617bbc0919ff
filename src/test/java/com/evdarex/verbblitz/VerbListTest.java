/*
 * Starts the launcher activity as a VerbList under Robolectric and checks the list it shows: load
 * order and sorting, regex search, the two sort buttons, long-press learnt marks that persist
 * across an application restart, and the intent sent on a tap. Rows are read by asking the adapter
 * for fresh views, so each check sees what getView draws for the adapter's current contents and
 * sort order.
 */
package com.evdarex.verbblitz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VerbListTest {
    private VerbList list;
    private ListView listView;

    @Before
    public void open() throws Exception {
        list = (VerbList) StartApp.launch();
        listView = list.findViewById(R.id.listView);
    }

    /**
     * A null convertView makes the adapter build a new row, so its text and background reflect the
     * current state.
     */
    private View row(int i) {
        return listView.getAdapter().getView(i, null, listView);
    }

    /**
     * Collects one TextView's text (text1 header or text2 subtitle) from each row the adapter
     * holds now, after any filtering.
     */
    private List<String> rows(int textId) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            texts.add(((TextView) row(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /**
     * Sorts a copy in String's natural order, leaving the input unchanged, so a list can be
     * compared with its own sorted self.
     */
    private List<String> sorted(List<String> texts) {
        List<String> copy = new ArrayList<String>(texts);
        Collections.sort(copy);
        return copy;
    }

    @Test
    public void startShowsEveryVerbLoadedInDocumentOrderSortedByPolish() {
        ArrayList<Verb> verbs = ((MyApplication) list.getApplication()).getVerbs();
        // Twelve verbs are loaded, and each position equals its index, which is the value a tap
        // passes on.
        assertEquals(12, verbs.size());
        for (int i = 0; i < verbs.size(); i++) {
            assertEquals(i, verbs.get(i).position);
        }
        assertEquals("być", verbs.get(0).key);
        assertEquals("uczyć_się", verbs.get(5).key);
        List<String> headers = rows(android.R.id.text1);
        assertEquals(verbs.size(), headers.size());
        // Headers are Polish and already in sorted order; być comes first, with its English gloss
        // be beneath it.
        assertEquals(sorted(headers), headers);
        assertEquals("być", headers.get(0));
        assertEquals("be", rows(android.R.id.text2).get(0));
    }

    @Test
    public void searchFiltersByEitherInfinitiveOrKeyAndKeepsTheListForAnUnfinishedPattern() {
        EditText search = list.findViewById(R.id.searchTerms);
        // The search text is a regular expression: ^(czy|look) matches czytać and szukać, whose
        // English starts with look, and _s matches the key uczyć_się, since the shown infinitive
        // has a space where the key has an underscore.
        search.setText("^(czy|look)|_s");
        List<String> found = Arrays.asList("czytać", "szukać", "uczyć się");
        assertEquals(found, rows(android.R.id.text1));
        // A lone ( is no valid pattern; the previous result stays instead of the list emptying.
        search.setText("(");
        assertEquals(found, rows(android.R.id.text1));
    }

    @Test
    public void sortButtonsClearTheFilterAndSwitchTheHeaderLanguage() {
        ((EditText) list.findViewById(R.id.searchTerms)).setText("^czy");
        // The English button shows all twelve verbs again despite the typed filter and moves
        // English into the header.
        list.findViewById(R.id.buttonSortEnglish).performClick();
        List<String> headers = rows(android.R.id.text1);
        assertEquals(12, headers.size());
        assertEquals(sorted(headers), headers);
        assertEquals("be", headers.get(0));
        assertEquals("być", rows(android.R.id.text2).get(0));

        ((EditText) list.findViewById(R.id.searchTerms)).setText("^czy");
        // The Polish button likewise clears the filter and brings Polish headers back.
        list.findViewById(R.id.buttonSortPolish).performClick();
        assertEquals(12, listView.getAdapter().getCount());
        assertEquals("być", rows(android.R.id.text1).get(0));
    }

    /**
     * Returns a plain colour background's colour, and 0 for any other drawable or none.
     */
    private static int colour(Drawable background) {
        return background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0;
    }

    /**
     * Builds a second MyApplication on the running app's base context and runs its onCreate, so
     * the mark is read back from storage, not from the in-memory Verb; attachBaseContext is
     * protected, so it is reached by reflection.
     */
    private boolean learntAfterRestart(String key) {
        MyApplication restarted = new MyApplication();
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, restarted, "attachBaseContext",
                ClassParameter.from(Context.class, list.getApplication().getBaseContext()));
        restarted.onCreate();
        for (Verb v : restarted.getVerbs()) {
            if (v.key.equals(key)) {
                return v.isLearnt;
            }
        }
        // An unknown key fails the test, with the key as the message.
        throw new AssertionError(key);
    }

    @Test
    public void longPressTogglesTheLearntMarkWhichSurvivesARestart() {
        // The row is found by header text because its index depends on the current sort.
        int row = rows(android.R.id.text1).indexOf("mieć");
        int learntColour = list.getColor(R.color.learnt);
        assertFalse(colour(row(row).getBackground()) == learntColour);

        // Each long press flips the mark: the first colours the row and stores true, the second
        // clears both.
        listView.getOnItemLongClickListener().onItemLongClick(listView, row(row), row, 0);
        assertEquals(learntColour, colour(row(row).getBackground()));
        assertTrue(learntAfterRestart("mieć"));

        listView.getOnItemLongClickListener().onItemLongClick(listView, row(row), row, 0);
        assertFalse(colour(row(row).getBackground()) == learntColour);
        assertFalse(learntAfterRestart("mieć"));
    }

    @Test
    public void tapOpensTheTableWithTheVerbsDocumentPosition() {
        // Sorting by English changes the row index of go but not its document position, 6, which
        // the intent must carry.
        list.findViewById(R.id.buttonSortEnglish).performClick();
        shadowOf(listView).performItemClick(rows(android.R.id.text1).indexOf("go"));
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(VerbTable.class.getName(), started.getComponent().getClassName());
        assertEquals(6, started.getIntExtra("position", -1));
    }
}
