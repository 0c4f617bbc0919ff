/*
 * Screen that lists the application's verbs, filters them by a regular expression typed into the
 * search box and sorts them by infinitive or by English infinitive. displayVerbs is the list on
 * screen. Each search builds a new list from the application's verbs, sorts it with VerbComparator
 * and attaches a new adapter over it; the comparator reads the sortEnglish field at compare time.
 * Tapping a row opens VerbTable for that verb, and a long press flips the verb's learnt flag and
 * passes it to the application.
 */
package com.evdarex.verbblitz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class VerbList extends Activity {
    VerbAdapter verbAdapter;
    ListView listView;
    Button buttonSortEnglish;
    Button buttonSortPolish;
    EditText searchTerms;
    /**
     * Row positions from the list view index into this list, so it must be the list the current
     * adapter shows.
     */
    ArrayList<Verb> displayVerbs;

    /**
     * False sorts by infinitive and true by English infinitive. The adapter's header mode is set
     * from this field each time an adapter is made.
     */
    Boolean sortEnglish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verb_list);
        Toast.makeText(getApplicationContext(), "Long press an item to mark it as learnt."
                , Toast.LENGTH_SHORT).show();
        listView = findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row index only fits displayVerbs, which is filtered and sorted, so the
                // verb's own position from parsing is sent instead. The first verb in the XML is
                // sent as 0 whatever row it sits on.
                Verb v = displayVerbs.get(position);
                Log.d("MainActivity", "key: " + v.key);

                Intent i = new Intent(getApplicationContext(), VerbTable.class);
                i.putExtra("position", v.position);
                startActivity(i);
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Verb v = displayVerbs.get(position);
                // The flag is flipped on the shared Verb object, so the change shows in every list
                // holding that verb; notifyDataSetChanged redraws the rows.
                v.isLearnt = !v.isLearnt;
                setVerbIsLearnt(v, v.isLearnt);
                verbAdapter.notifyDataSetChanged();
                return true;
            }
        });

        buttonSortEnglish = findViewById(R.id.buttonSortEnglish);
        buttonSortEnglish.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                sortEnglish = true;
                // An empty pattern finds a match in every string, so this shows all verbs again in
                // the new order.
                search("");
            }
        });


        buttonSortPolish = findViewById(R.id.buttonSortPolish);
        buttonSortPolish.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                sortEnglish = false;
                search("");
            }
        });

        searchTerms = findViewById(R.id.searchTerms);
        searchTerms.setText("");
        searchTerms.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                Log.d("MainActivity", "Editable s is " + s);
                // Clearing the box runs no search, so the list keeps the last filter until a sort
                // button is pressed.
                if (s.length() > 0) {
                    search(s.toString());
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });


        resetVerbList();
        // Sorts with the starting sortEnglish of false, that is, by infinitive.
        Collections.sort(displayVerbs, new VerbComparator());
        verbAdapter = new VerbAdapter(this, displayVerbs);
        verbAdapter.headerIsEnglish = sortEnglish;
        listView.setAdapter(verbAdapter);
    }

    private void setVerbIsLearnt(Verb v, Boolean isLearnt) {
        MyApplication m = (MyApplication) getApplication();
        m.verbIsLearnt(v, v.isLearnt);
    }

    private void resetVerbList() {
        MyApplication m = (MyApplication) getApplication();
        displayVerbs = new ArrayList<Verb>();
        for (Verb v : m.getVerbs()) {
            displayVerbs.add(v);
        }
        Log.d("VerbList", "displayVerbs is " + displayVerbs.size() + " long");
    }

    private void searchGroup(int groupIndex, Boolean sortEnglish) {
        MyApplication m = (MyApplication) getApplication();
        displayVerbs = new ArrayList<Verb>();

        for (Verb v : m.getVerbs()) {
        }
        verbAdapter = new VerbAdapter(this, displayVerbs);
        this.sortEnglish = sortEnglish;
        verbAdapter.headerIsEnglish = sortEnglish;

        Collections.sort(displayVerbs, new VerbComparator());
        listView.setAdapter(verbAdapter);
    }

    private void search(String query) {
        Log.d("MainActivity", "Searching for " + query);
        Pattern p;
        try {
            // The text is used as a regular expression and matched case-sensitively.
            p = Pattern.compile(query);
        } catch (PatternSyntaxException e) {
            // incomplete search text such as "(" is not a valid pattern yet
            return;
        }
        ArrayList<Verb> newDisplayVerbs = new ArrayList<Verb>();

        for (Verb v : ((MyApplication) getApplication()).getVerbs()) {
            Matcher m = p.matcher(v.getEnglishInfinitive());
            Matcher m2 = p.matcher(v.getInfinitive());
            Matcher m3 = p.matcher(v.key);
            // find looks for the pattern anywhere in each string, so a verb is kept if its English
            // infinitive, infinitive or key contains a match. A reflexive verb's key also holds
            // the suffix added during parsing, so the key can match where the infinitive does not.
            // For example, the query ^b keeps verbs whose infinitive or English infinitive starts
            // with b.
            if (m.find() || m2.find() || m3.find()) {
                newDisplayVerbs.add(v);
            }
        }
        displayVerbs = newDisplayVerbs;
        Collections.sort(displayVerbs, new VerbComparator());
        verbAdapter = new VerbAdapter(this, displayVerbs);
        verbAdapter.headerIsEnglish = sortEnglish;
        listView.setAdapter(verbAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public class VerbComparator implements Comparator<Verb> {
        @Override
        public int compare(Verb v1, Verb v2) {
            if (sortEnglish) {
                // String.compareTo orders by character code, so capitals sort before lower case
                // and accented letters after plain Latin ones: Zebra comes before apple.
                return (v1.englishInfinitive.compareTo(v2.englishInfinitive));
            } else {
                return (v1.infinitive.compareTo(v2.infinitive));
            }
        }
    }
}
