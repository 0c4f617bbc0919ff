package com.evdarex.verbblitz;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.ArrayList;

/**
 * Loads the verbs from res/xml/verbs.xml at start, restores their learnt marks and applies the
 * saved tense switches.
 */
public class MyApplication extends Application {
    private ArrayList<Verb> verbs;
    // Learnt marks live in a file of their own, so Preferences' listener does not see them.
    private SharedPreferences learnt;

    @Override
    public void onCreate() {
        super.onCreate();
        ParseVerbs parseVerbs = new ParseVerbs(getResources().getXml(R.xml.verbs));
        parseVerbs.parse();
        verbs = parseVerbs.verbs;
        learnt = getSharedPreferences("learnt", MODE_PRIVATE);
        for (Verb v : verbs) {
            v.isLearnt = learnt.getBoolean(v.key, false);
        }
        Preferences.updateVerbs(this, this);
    }

    /**
     * In document order, so a verb's position is its index here.
     */
    public ArrayList<Verb> getVerbs() {
        return verbs;
    }

    public void verbIsLearnt(Verb v, Boolean isLearnt) {
        learnt.edit().putBoolean(v.key, isLearnt).apply();
    }
}
