/*
 * Reads verb entries from an Android XML resource pull parser into a list of Verb objects in
 * document order. parse() walks the event stream once. It keeps three pieces of local state: the
 * verb being built, the current tense and a six-slot array of person forms. A start tag opens a
 * verb or a tense block and clears the pending text, a text event holds the latest text, and an
 * end tag copies that text into the matching Verb field or person slot. A verb joins the list only
 * when its closing tag is reached, and a tense's forms go to the Verb when its tpp tag closes.
 */
package com.evdarex.verbblitz;

import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

public class ParseVerbs {
    /**
     * Filled by parse(). It stays empty if the parser is null, and it keeps every verb completed
     * before a failure.
     */
    public ArrayList<Verb> verbs;
    private XmlResourceParser xrp;

    /**
     * NONE is the state before any tense tag. A tpp that closes while still in NONE matches no
     * switch case, so its forms are not stored.
     */
    private enum Tense {
        PRESENT, PAST, FUTURE, PAST_PERFECTIVE, FUTURE_PERFECTIVE, NONE
    };

    public ParseVerbs(XmlResourceParser xrp) {
        this.xrp = xrp;
        verbs = new ArrayList<Verb>();
    }

    public void parse() {
        Verb currentVerb = null;
        // Counts every verb start tag, so each Verb gets its zero-based place in the document: the
        // third verb element gets position 2.
        int currentPosition = 0;
        Tense currentTense = Tense.NONE;
        String currentText = "";
        // Slots follow the person tags: fps, sps, tps, fpp, spp and tpp fill indices 0 through 5.
        String[] currentEndings = new String[6];
        String currentTagName;
        // End tags are acted on only while this is true, so closing tags before the first verb or
        // between verbs are ignored.
        boolean insideVerb = false;
        if (xrp != null) {

            try {
                Log.d("ParseVerbs", "trying to parse from xrp");
                int eventType = xrp.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {

                    currentTagName = xrp.getName();
                    if (eventType == XmlPullParser.START_TAG) {
                        // Tag names match case-insensitively here and below, so VERB and verb are
                        // treated the same.
                        if (currentTagName.equalsIgnoreCase("verb")) {
                            currentVerb = new Verb();
                            currentVerb.position = currentPosition;
                            currentPosition++;
                            insideVerb = true;
                        }
                        if (currentTagName.equalsIgnoreCase("present")) {
                            currentTense = Tense.PRESENT;
                            // Each tense block gets a fresh array, so the array passed to one
                            // tense setter is not written into by the next block.
                            currentEndings = new String[6];
                        }
                        if (currentTagName.equalsIgnoreCase("past")) {
                            currentTense = Tense.PAST;
                            currentEndings = new String[6];
                        }
                        if (currentTagName.equalsIgnoreCase("future")) {
                            currentTense = Tense.FUTURE;
                            currentEndings = new String[6];
                        }
                        if (currentTagName.equalsIgnoreCase("perfective_future")) {
                            currentTense = Tense.FUTURE_PERFECTIVE;
                            currentEndings = new String[6];
                        }
                        if (currentTagName.equalsIgnoreCase("perfective_past")) {
                            currentTense = Tense.PAST_PERFECTIVE;
                            currentEndings = new String[6];
                        }
                        // Clearing the text on every start tag stops an empty element such as
                        // notes from picking up the previous element's text.
                        currentText = "";
                    } else if (eventType == XmlPullParser.TEXT) {
                        currentText = xrp.getText();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (insideVerb) {
                            currentTagName = currentTagName.toLowerCase();
                            if (currentTagName.equalsIgnoreCase("verb")) {
                                // The reflexive key is built at the verb's close, after both
                                // infinitive and is_reflexive have been read, so it works
                                // whichever order those tags come in. It replaces the plain key
                                // set when the infinitive closed.
                                if (currentVerb.isReflexive) {
                                    currentVerb.setKey(currentVerb.infinitive
                                            + "_"
                                            + Verb.reflexivePronoun);
                                }
                                Log.e("ParseVerbs", "key: " + currentVerb.key);
                                verbs.add(currentVerb);
                                insideVerb = false;
                            }
                            if (currentTagName.equalsIgnoreCase("infinitive")) {
                                currentVerb.setInfinitive(currentText);
                                currentVerb.setKey(currentText);
                            }
                            if (currentTagName.equalsIgnoreCase("perfective")) {
                                currentVerb
                                        .setPerfectiveInfinitive(currentText);
                            }
                            if (currentTagName.equalsIgnoreCase("is_reflexive")) {
                                // Only the text true, in any letter case, marks a verb reflexive;
                                // any other value leaves the flag as it was.
                                if (currentText.equalsIgnoreCase("true")) {
                                    currentVerb.isReflexive = true;
                                }
                            }
                            if (currentTagName.equalsIgnoreCase("english_inf")) {
                                currentVerb.setEnglishInfinitive(currentText);
                            }

                            if (currentTagName.equalsIgnoreCase("english_simple_past")) {
                                currentVerb.setEnglishSimplePast(currentText);
                            }
                            if (currentTagName.equalsIgnoreCase("english_past_participle")) {
                                currentVerb.setEnglishPastParticiple(currentText);
                            }
                            if (currentTagName.equalsIgnoreCase("english_inf_extra")) {
                                currentVerb.englishInfinitiveExtra = currentText;
                            }
                            if (currentTagName.equalsIgnoreCase("notes")) {
                                currentVerb.setNotes(currentText);
                            }

                            if (currentTagName.equalsIgnoreCase("fps")) {
                                // Each person tag writes into the array of the tense block most
                                // recently opened. A person tag before any tense block writes into
                                // the initial array.
                                currentEndings[0] = currentText;
                            }
                            if (currentTagName.equalsIgnoreCase("sps")) {
                                currentEndings[1] = currentText;
                            }
                            if (currentTagName.equalsIgnoreCase("tps")) {
                                currentEndings[2] = currentText;
                            }
                            if (currentTagName.equalsIgnoreCase("fpp")) {
                                currentEndings[3] = currentText;
                            }
                            if (currentTagName.equalsIgnoreCase("spp")) {
                                currentEndings[4] = currentText;
                            }
                            if (currentTagName.equalsIgnoreCase("tpp")) {
                                currentEndings[5] = currentText;
                            }

                            // the last person closes a tense block, so store the collected forms
                            if (currentTagName.equalsIgnoreCase("tpp")) {
                                // The setter is chosen by the last tense start tag seen. A tense
                                // block with no tpp tag never reaches a setter.
                                switch (currentTense) {
                                    case PRESENT:
                                        currentVerb.setPresent(currentEndings);
                                        break;
                                    case PAST:
                                        currentVerb.setPast(currentEndings);
                                        break;
                                    case FUTURE:
                                        currentVerb.setFuture(currentEndings);
                                        break;
                                    case PAST_PERFECTIVE:
                                        currentVerb.setPastPerfective(currentEndings);
                                        break;
                                    case FUTURE_PERFECTIVE:
                                        currentVerb.setFuturePerfective(currentEndings);
                                        break;
                                }
                            }

                        }
                    }
                    eventType = xrp.next();
                }
                Log.d("ParseVerbs", "parser finished with " + verbs.size()
                        + " verbs");

            } catch (Exception e) {
                // Any exception from the parser or from reading the tags ends parsing here, and
                // the verbs already added stay in the list.
                Log.e("ParseVerbs", "Error parsing verbs.");
                e.printStackTrace();
            }
        }

    }
}
