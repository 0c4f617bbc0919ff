/*
 * Settings screen that shows a preferences fragment and copies four tense-inclusion flags from the
 * default shared preferences onto every verb held by the application. A change listener registered
 * in onCreate applies all four flags again whenever any preference changes. updateVerbs can also
 * be called directly with any Context and the application.
 */
package com.evdarex.verbblitz;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.Log;

public class Preferences extends PreferenceActivity {

	/**
	 * Keys for the four boolean settings read by updateVerbs; a key that has not been set counts
	 * as false.
	 */
	public static String PREF_INCLUDE_PAST_IMP = "pref_include_past_imperfective";
	public static String PREF_INCLUDE_FUTURE_IMP = "pref_include_future_imperfective";
	public static String PREF_INCLUDE_PAST_PERF = "pref_include_past_perfective";
	public static String PREF_INCLUDE_FUTURE_PERF = "pref_include_future_perfective";
	public MyApplication myApplication;
	public SharedPreferences prefs;
	public Context myContext;
	// SharedPreferences holds its listeners weakly, so the activity keeps this one.
	public SharedPreferences.OnSharedPreferenceChangeListener listener;
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The fragment replaces the activity's whole content view.
		getFragmentManager().beginTransaction().replace(android.R.id.content, new PreferencesFragment()).commit();
		
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		myContext = this;
		myApplication = (MyApplication) getApplication();
		
		prefs.registerOnSharedPreferenceChangeListener(
		        listener = new SharedPreferences.OnSharedPreferenceChangeListener() {

		            public void onSharedPreferenceChanged(
		                    SharedPreferences prefs, String key) {
		            	
		            	Log.d("Preferences","updated preference " + key);
		            	
		            	// The changed key is not checked, so every change rewrites all four flags
		            	// on all verbs.
		            	updateVerbs(myContext, myApplication);
		            }
		        });
	}

	public static void updateVerbs(Context c, MyApplication m) {
		Boolean pastImp;
		Boolean futureImp;
		Boolean pastPerf;
		Boolean futurePerf;
		SharedPreferences p =
		        PreferenceManager.getDefaultSharedPreferences(c);
		pastImp = p.getBoolean(PREF_INCLUDE_PAST_IMP, false);
		futureImp = p.getBoolean(PREF_INCLUDE_FUTURE_IMP, false);
		pastPerf = p.getBoolean(PREF_INCLUDE_PAST_PERF, false);
		futurePerf = p.getBoolean(PREF_INCLUDE_FUTURE_PERF, false);
		Log.d("Preferences", "updating verbs");
		// Each verb in the application's list gets the same four values read above.
		for (Verb v:m.getVerbs()) {
			v.includePastImp = pastImp;
			v.includeFutureImp = futureImp;
			v.includePastPerf = pastPerf;
			v.includeFuturePerf = futurePerf;
		}
	}
	
}
