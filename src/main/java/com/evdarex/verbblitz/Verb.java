/*
 * Holds one Polish verb's dictionary data and derives its full conjugation from it. Each tense
 * getter fills six person slots in pronoun order (ja, ty, on/ona/ono, my, wy, oni/one). It prefers
 * a non-null stored override and otherwise generates the form: past from the infinitive's ending
 * via formPast, imperfective future from the "będę" forms plus the infinitive, and conditional
 * from the third-person past forms. The XML dump, the HTML table and the practice sentence lists
 * all read these same getters, so a change to a getter reaches every output. getEnglishSimplePast
 * and getEnglishPastParticiple write derived values back into their fields on first use.
 */
package com.evdarex.verbblitz;

import android.util.Log;

import java.util.ArrayList;
import java.util.Locale;

public class Verb {


    /**
     * Lookup key; getHTMLTable puts it in the page title.
     */
    public String key;
    public String englishInfinitive;
    /**
     * Defaults to empty so test() can write it unconditionally, and getHTMLTable appends ", extra"
     * to the heading only when it is non-empty.
     */
    public String englishInfinitiveExtra = "";
    public String englishSimplePast;
    public String englishPastParticiple;
    /**
     * Imperfective infinitive, which may contain "|" markers that getInfinitive and
     * getInfinitiveNoReflexivePronoun strip. getPastPerfectiveTense, future generation and
     * getHTMLTable all dereference it, so it must be set before they run.
     */
    public String infinitive;
    public String perfectiveInfinitive;
    /**
     * Stored override arrays, read by person index 0 to 5. A null array or a null entry means
     * "generate this slot", and entries past index 5 are ignored.
     */
    public String[] present;
    public String[] past;
    public String[] future;
    public String[] pastPerfective;
    /**
     * Unlike the other overrides there is no generator behind this one: getFuturePerfectiveTense
     * reads indices 0 to 5 directly, so when set it must hold at least six entries.
     */
    public String[] futurePerfective;
    public String notes;
    public String extraTranslations;
    public int position;
    public Boolean isReflexive = false;
    public Boolean isLearnt = false;
    public int confidenceLevel = 0;
    public int fails = 0;
    /**
     * When true, getHTMLTable adds CSS that gives rows 1 and 4, 2 and 5, and 3 and 6 the same
     * colour, pairing the singular and plural of each person.
     */
    public Boolean colourCodePersons = false;

    /**
     * These four flags filter only createAllPossibleSentences; present-tense sentences are always
     * included.
     */
    public Boolean includePastImp = true;
    public Boolean includeFutureImp = true;
    public Boolean includePastPerf = true;
    public Boolean includeFuturePerf = true;

    /**
     * Indexed in step with every six-slot tense array; used for HTML row labels and for the Polish
     * practice sentences.
     */
    public static String[] pronouns = {"ja", "ty", "on/ona/ono", "my", "wy", "oni/one"};
    /**
     * Same slot order as pronouns; passed to the English present-tense helper and prefixed to
     * English past and future sentences.
     */
    public String[] pronounsEnglish = {"I", "you (sng.)", "he/she/it", "we", "you (pl.)", "they/you (formal)"};
    /**
     * Appended after the form by the tense getters; getConditionalMood strips it out before adding
     * the particle and then re-adds it at the end.
     */
    public static String reflexivePronoun = "się";

    /**
     * Returns its argument unchanged.
     */
    public String transliterate(String inString) {
        return inString;
    }

    public static Locale locale = new Locale("pl", "PL");

    /**
     * Builds an XML-like record of the verb. The perfective, reflexive and notes elements appear
     * only when set, and each perfective tense block appears only when its getter returns
     * non-null. Because it goes through the getters, the emitted forms already carry "się" for
     * reflexive verbs. Calling it also caches the English past forms into their fields.
     */
    public String test() {
        String VERB_FRAME = "\n<verb>\n\t<infinitive>" + infinitive + "</infinitive>";
        if (perfectiveInfinitive != null) {
            VERB_FRAME += "\n\t<perfective>" + perfectiveInfinitive + "</perfective>";
        }
        VERB_FRAME += "\n\t<english_inf>" + englishInfinitive + "</english_inf>";
        VERB_FRAME += "\n\t<english_inf_extra>" + englishInfinitiveExtra + "</english_inf_extra>";
        VERB_FRAME += "\n\t<english_simple_past>" + getEnglishSimplePast() + "</english_simple_past>";
        VERB_FRAME += "\n\t<english_past_participle>" + getEnglishPastParticiple() + "</english_past_participle>";
        if (isReflexive) {
            VERB_FRAME += "\n\t<is_reflexive>true</is_reflexive>";
        }
        if (notes != null) {
            VERB_FRAME += "\n\t<notes>" + notes + "</notes>";
        }
        // Present, past and future getters always return six entries, so each loop emits exactly
        // six person lines.
        String[] present = getPresentTense();
        VERB_FRAME += "\n\t<present>";
        for (int i = 0; i < present.length; i++) {
            VERB_FRAME += "\n\t\t"+xmlPersonLine(i, present[i]);
        }
        VERB_FRAME += "\n\t</present>";
        String[] past = getPastTense();
        VERB_FRAME += "\n\t<past>";
        for (int i = 0; i < past.length; i++) {
            VERB_FRAME += "\n\t\t"+xmlPersonLine(i, past[i]);
        }
        VERB_FRAME += "\n\t</past>";
        String[] future = getFutureTense();
        VERB_FRAME += "\n\t<future>";
        for (int i = 0; i < future.length; i++) {
            VERB_FRAME += "\n\t\t"+xmlPersonLine(i, future[i]);
        }
        VERB_FRAME += "\n\t</future>";

        // The perfective blocks are skipped for verbs without a perfective infinitive or stored
        // perfective future, since those getters return null.
        String[] futurePerfective = getFuturePerfectiveTense();
        if (futurePerfective != null) {
            VERB_FRAME += "\n\t<perfective_future>";
            for (int i = 0; i < futurePerfective.length; i++) {
                VERB_FRAME += "\n\t\t"+xmlPersonLine(i, futurePerfective[i]);
            }
            VERB_FRAME += "\n\t</perfective_future>";
        }


        String[] pastPerfective = getPastPerfectiveTense();
        if (pastPerfective != null) {
            VERB_FRAME += "\n\t<perfective_past>";
            for (int i = 0; i < pastPerfective.length; i++) {
                VERB_FRAME += "\n\t\t"+xmlPersonLine(i, pastPerfective[i]);
            }
            VERB_FRAME += "\n\t</perfective_past>";

        }
        VERB_FRAME += "</verb>";
        return VERB_FRAME;
    }

    /**
     * Joins the array with ", " and writes it to the debug log under the given tag; {"a","b"} logs
     * "a, b" and an empty array logs "".
     */
    public void testSpool(String DEBUGTAG, String[] f) {
        String s = "";
        for (int i = 0; i < f.length; i++) {
            s += f[i];
            if (i < f.length - 1) {
                s += ", ";
            }
        }

        Log.d(DEBUGTAG, s);

    }

    /**
     * Same joining as testSpool but returns the string: {"a","b","c"} gives "a, b, c", and an
     * empty array gives "".
     */
    public String createStringFromArray(String[] f) {
        String s = "";
        for (int i = 0; i < f.length; i++) {
            s += f[i];
            if (i < f.length - 1) {
                s += ", ";
            }
        }
        return s;
    }

    /**
     * Wraps a form in the tag for its person slot, e.g. index 3 with "robimy" gives
     * "<fpp>robimy</fpp>". An index outside 0 to 5 throws ArrayIndexOutOfBoundsException.
     */
    private String xmlPersonLine(int index, String in) {
        String[] personXMLs = {"fps", "sps", "tps", "fpp", "spp", "tpp"};
        return "<" + personXMLs[index] + ">" + in + "</" + personXMLs[index] + ">";
    }

    /**
     * For each of the six slots it takes the stored present entry if one exists and otherwise uses
     * "...". It then appends " się" when reflexive, so stored entries must not already contain the
     * pronoun. It builds a new array and leaves the field untouched.
     */
    public String[] getPresentTense() {
        String[] p = {"", "", "", "", "", ""};
        for (int i = 0; i < 6; i++) {
            Boolean specialSet = false;
            if (present != null) {
                if (present.length > i) {
                    if (present[i] != null) {
                        specialSet = true;
                        p[i] = present[i];
                    }
                }
            }
            if (!specialSet) {
                p[i] = "...";
            }
            if (isReflexive) {
                p[i] += " " + reflexivePronoun;
            }
        }

        return p;
    }

    /**
     * A stored future entry is used verbatim. Otherwise the slot is the auxiliary plus the bare
     * infinitive, with "się" placed between them for reflexive verbs: for "robić", slot 1 gives
     * "będziesz robić". Unlike the past getters, no pronoun is appended after stored entries.
     */
    public String[] getFutureTense() {
        String[] f = {"", "", "", "", "", ""};
        String[] forms = {"będę", "będziesz", "będzie", "będziemy", "będziecie", "będą"};
        for (int i = 0; i < 6; i++) {
            Boolean specialSet = false;
            if (future != null) {
                if (future.length > i) {
                    if (future[i] != null) {
                        specialSet = true;
                        f[i] = future[i];
                    }
                }
            }
            if (!specialSet) {
                String refP = (isReflexive) ? reflexivePronoun + " " : "";
                f[i] = forms[i] + " " + refP + getInfinitiveNoReflexivePronoun();
            }
        }

        return f;
    }

    /**
     * Generates one person of the past tense from the imperfective or perfective infinitive. Based
     * on the last two characters it picks stem m (masculine singular), stem f (feminine and neuter
     * singular and non-virile plural) and stem n (virile plural), then adds the person endings. A
     * null infinitive yields "", and the infinitive must have at least two characters or substring
     * throws.
     */
    private String formPast(int whichPerson, Boolean perfective) {
        String infCpy = infinitive;
        if (perfective) {
            infCpy = perfectiveInfinitive;
        }
        String m = "";
        String f = "";
        String n = "";
        if (infCpy != null) {
            // Traces: "robić" (case "ić") gives m=f=n="robi"; "mieć" (case "eć") gives m=f="mia"
            // and n="mie"; "zacząć" (case "ąć") gives m="zaczą" and f=n="zaczę". The default case
            // drops only the last character for m and uses the whole infinitive for f and n.
            switch (infCpy.substring(infCpy.length() - 2)) {
                case "yć":
                    m = infCpy.substring(0, infCpy.length() - 1);
                    f = m;
                    n = m;
                    break;
                case "ać":
                    m = infCpy.substring(0, infCpy.length() - 1);
                    f = m;
                    n = m;
                    break;
                case "eć":
                    m = infCpy.substring(0, infCpy.length() - 2)+"a";
                    f = m;
                    n = infCpy.substring(0, infCpy.length() - 1);
                    break;
                case "uć":
                    m = infCpy.substring(0, infCpy.length() - 1);
                    f = m;
                    n = m;
                    break;
                case "ić":
                    m = infCpy.substring(0, infCpy.length() - 1);
                    f = m;
                    n = m;
                    break;
                case "ąć":
                    m = infCpy.substring(0, infCpy.length() - 1);
                    f = infCpy.substring(0, infCpy.length() - 2)+"ę";
                    n = f;
                    break;
                default:
                    m = infCpy.substring(0, infCpy.length() - 1);
                    f = infCpy;
                    n = infCpy;
            }

            // Singular slots give masculine / feminine forms, with neuter added in slot 2, while
            // plural slots give virile / non-virile forms. For "mieć", slot 2 gives "miał / miała
            // / miało" and slot 3 gives "mieliśmy / miałyśmy"; for "zacząć", slot 0 gives
            // "zacząłem / zaczęłam". getConditionalMood depends on slot 2 having three and slot 5
            // having two "/"-separated parts.
            switch (whichPerson) {
                case 0:
                    return m + "łem / " + f + "łam";
                case 1:
                    return m + "łeś / " + f + "łaś";
                case 2:
                    return m + "ł / " + f + "ła / " + f + "ło";
                case 3:
                    return n + "liśmy / " + f + "łyśmy";
                case 4:
                    return n + "liście / " + f + "łyście";
                case 5:
                    return n + "li / " + f + "ły";
                default:
                    return "...";
            }
        }
        return "";
    }



    /**
     * Uses the stored past entry or formPast on the imperfective infinitive, then appends " się"
     * to stored and generated forms alike when reflexive. It never returns null.
     */
    public String[] getPastTense() {
        String[] f = {"", "", "", "", "", ""};
        for (int i = 0; i < 6; i++) {
            Boolean specialSet = false;
            if (past != null) {
                if (past.length > i) {
                    if (past[i] != null) {
                        specialSet = true;
                        f[i] = past[i];
                    }
                }
            }
            if (!specialSet) {
                f[i] = formPast(i, false);
            }
            if (isReflexive) {
                f[i] += " " + reflexivePronoun;
            }
        }

        return f;
    }



    /**
     * Returns null for "być" in any letter case, or when no perfective infinitive is set;
     * otherwise it fills slots as getPastTense does but from the perfective infinitive. It calls
     * equalsIgnoreCase on infinitive, so infinitive must be non-null.
     */
    public String[] getPastPerfectiveTense() {
        if (infinitive.equalsIgnoreCase("być")) {
            return null;
        } else {
            if (perfectiveInfinitive == null) {
                return null;
            } else {
                String[] f = {"", "", "", "", "", ""};
                for (int i = 0; i < 6; i++) {
                    Boolean specialSet = false;
                    if (pastPerfective != null) {
                        if (pastPerfective.length > i) {
                            if (pastPerfective[i] != null) {
                                specialSet = true;
                                f[i] = pastPerfective[i];
                            }
                        }
                    }
                    if (!specialSet) {
                        f[i] = formPast(i, true);
                    }

                    if (isReflexive) {
                        f[i] += " " + reflexivePronoun;
                    }
                }

                return f;
            }
        }
    }

    /**
     * Returns null when nothing is stored, since there is no rule to generate this tense.
     * Otherwise it copies the first six stored entries, adding " się" when reflexive.
     */
    public String[] getFuturePerfectiveTense() {
        String[] f = {"", "", "", "", "", ""};
        String[] futurePerfective = getFuturePerfective();
        if (futurePerfective == null) {
            return null;
        } else {
            for (int i = 0; i < 6; i++) {
                f[i] = futurePerfective[i];
                if (isReflexive) {
                    f[i] += " " + reflexivePronoun;
                }
            }

            return f;
        }
    }



    /**
     * Returns null when the infinitive of the requested aspect is missing. Otherwise it derives
     * all six persons from slots 2 and 5 of the matching past table. For "robić", slot 2 "robił /
     * robiła / robiło" splits into three stems and slot 5 "robili / robiły" into two, and each
     * stem gets a particle. This gives, for example, "robiłbym / robiłabym" and "robilibyśmy /
     * robiłybyśmy".
     */
    public String[] getConditionalMood(Boolean perfective) {
        if (perfective) {
            if (perfectiveInfinitive == null) {
                return null;
            }
        } else {
            if (infinitive == null) {
                return null;
            }
        }
        String[] f = {"", "", "", "", "", ""};
        String[] pastTense = getPastTense();
        if (perfective) {
            pastTense = getPastPerfectiveTense();
        }

        // Every "się" is removed first so that it cannot end up between the stem and the particle.
        // Stored past overrides must keep the "/" layout, or the index reads below throw.
        String[] p3sg = {pastTense[2].replace(reflexivePronoun,""), pastTense[5].replace(reflexivePronoun,"")};
        String[] forms = {"bym", "byś", "by", "byśmy", "byście", "by"};

        String[] mfn = p3sg[0].split("/");
        String[] pm = p3sg[1].split("/");

        String m = mfn[0];
        String f2 = mfn[1];
        String n = mfn[2];
        String mp = pm[0];
        String nvp = pm[1];

        // Before cleanup, "robił " + "bym" + " / " + " robiła " + "bym" gives "robił bym /  robiła
        // bym"; removeSpaces turns this into "robiłbym / robiłabym".
        String[] computed = {
                m + forms[0] + " / " + f2 + forms[0],
                m + forms[1] + " / " + f2 + forms[1],
                m + forms[2] + " / " + f2 + forms[2] + " / " + n + forms[2],
                mp + forms[3] + " / " + nvp + forms[3],
                mp + forms[4] + " / " + nvp + forms[4],
                mp + forms[5] + " / " + nvp + forms[5]};

        //remove the spaces before / and after
        computed = removeSpaces(computed);

        //add reflexive pronouns as appropriate
        if (isReflexive) {
            // Reflexive verbs get the pronoun back once, at the end of each slot.
            for (int i = 0; i < computed.length; i++) {
                computed[i] += " " + reflexivePronoun;
            }
        }

        return computed;
    }

    /**
     * Removes every space, including any inside a multi-word form, then pads each "/" to " / ".
     * Output always has six slots, so input may hold at most six entries, and any missing entries
     * stay "".
     */
    public String[] removeSpaces(String[] t) {
        String[] r = {"", "", "", "", "", ""};
        for (int i = 0; i < t.length; i++) {
            r[i] = t[i].replace(" ", "").replace("/", " / ");
        }
        return r;
    }

    /**
     * Builds a self-contained HTML page in a fixed order: present, imperfective past, future,
     * perfective past, perfective future, then imperfective and perfective conditional. Each table
     * row gets class personN (1 to 6) so the optional colour rules apply, and each form links to a
     * fixed base address plus the pronoun and the form. Any exception thrown while building, such
     * as a null English infinitive or a malformed stored past form, is caught, its stack trace is
     * printed and a generic error page is returned instead.
     */
    public String getHTMLTable() {
        try {
            String HTML = "<html><head><title>Verb Table for " + key + "</title>";
            HTML += "<style>";
            HTML+="body { color: #000000; text-align: center; padding-bottom: 100px; }";
            HTML+="table { width: 100%; margin: 10dp auto; }";
            HTML+="h2 { font-style: italic; }";
            HTML+="h3 { width: 100%; border-bottom: 1px solid black; margin-bottom: 5px; }";
            HTML+="h4 { font-style: italic; }";
            HTML+="h4.gloss { color: #BBBBBB; margin-top: 0; }";
            HTML+="td { width: 50%; }";
            HTML+="td.pronoun { width: 40%; text-align: right; color: #999999; }";
            HTML+="td.verb { width: 60%; font-weight: bold; }";
            HTML+="a { text-decoration: none; color: inherit; }";
            if (colourCodePersons) {
                HTML+="tr.person1, tr.person4 { color: #990000 }";
                HTML+="tr.person2, tr.person5 { color: #009900 }";
                HTML+="tr.person3, tr.person6 { color: #000099 }";
                HTML+="tr.person1 td.pronoun, tr.person4 td.pronoun { color: #990000 }";
                HTML+="tr.person2 td.pronoun, tr.person5 td.pronoun { color: #009900 }";
                HTML+="tr.person3 td.pronoun, tr.person6 td.pronoun { color: #000099 }";
            }
            HTML += "</style>";
            HTML += "</head>";
            HTML += "<body>";
            HTML += "<h1><a href=\"http://www.play.com/" + getInfinitive() + "\">" + getInfinitive() + "</a></h1>";
            HTML += "<h2>" + getEnglishInfinitive();
            // The extra gloss is appended after a comma only when it is not the empty string.
            HTML+=(!"".equals(englishInfinitiveExtra)) ? ", "+englishInfinitiveExtra : "";
            HTML += "</h2>";
            String perfectiveLine = (getPerfectiveInfinitive() != null) ? "<h4>Perfective: " + getPerfectiveInfinitive() + "</h4>" : "";
            HTML += perfectiveLine;
            HTML += (notes != null && notes.length() > 0) ? "<h4>Notes</h4>" + "<p>" + notes + "</p>" : "";
            HTML += "<h3>Present Tense</h3>";
            HTML += "<h4 class=\"gloss\">" + getEnglishInfinitive() + "</h4>";
            String[] pt = getPresentTense();
            HTML += "<table>";
            for (int i = 0; i < pt.length; i++) {
                String link = "http://www.play.com/" + pronouns[i] + " " + pt[i];
                HTML += "<tr class=\"person" + (i + 1) + "\"><td class=\"pronoun\">" + pronouns[i] + "</td><td class=\"verb\"><a href=\"" + link + "\">" + pt[i] + "</a></td></tr>";
            }
            HTML += "</table>";
            String[] pst = getPastTense();
            if (pst != null) {
                HTML += "<h3>Past Tense (Imperfective)</h3>";
                // The English gloss uses the gerund helper; for the infinitive "be" the gerund is
                // left out of the gloss.
                String gerund = English.createEnglishGerund(englishInfinitive);
                String imperfective = (englishInfinitive.equalsIgnoreCase("be")) ? "" : gerund;
                String gloss = "was " + imperfective + ", used to " + getEnglishInfinitive();
                HTML += "<h4 class=\"gloss\">" + gloss + "</h4>";
                HTML += "<table>";
                for (int i = 0; i < pst.length; i++) {
                    String link = "http://www.play.com/" + pronouns[i] + " " + pst[i];
                    HTML += "<tr class=\"person" + (i + 1) + "\"><td class=\"pronoun\">" + pronouns[i] + "</td><td class=\"verb\"><a href=\"" + link + "\">" + pst[i] + "</a></td></tr>";
                }
                HTML += "</table>";
            }
            String[] fut = getFutureTense();
            if (fut != null) {
                HTML += "<h3>Future Tense</h3>";
                String gerund = English.createEnglishGerund(englishInfinitive);
                String imperfective = (englishInfinitive.equalsIgnoreCase("be")) ? "" : gerund;
                String gloss = "will be " + imperfective;
                HTML += "<h4 class=\"gloss\">" + gloss + "</h4>";
                HTML += "<table>";
                for (int i = 0; i < fut.length; i++) {
                    String link = "http://www.play.com/" + pronouns[i] + " " + fut[i];
                    HTML += "<tr class=\"person" + (i + 1) + "\"><td class=\"pronoun\">" + pronouns[i] + "</td><td class=\"verb\"><a href=\"" + link + "\">" + fut[i] + "</a></td></tr>";
                }
                HTML += "</table>";
            }
            // Perfective sections appear only when their getters return non-null, that is, for
            // verbs with perfective data.
            String[] pastPerf = getPastPerfectiveTense();
            if (pastPerf != null) {
                HTML += "<h3>Past Tense (Perfective)</h3>";
                // The perfective past is glossed with the English simple past, which this call may
                // also cache into its field.
                String gloss = getEnglishSimplePast();
                HTML += "<h4 class=\"gloss\">" + gloss + "</h4>";
                HTML += "<table>";
                for (int i = 0; i < pastPerf.length; i++) {
                    String link = "http://www.play.com/" + pronouns[i] + " " + pastPerf[i];
                    HTML += "<tr class=\"person" + (i + 1) + "\"><td class=\"pronoun\">" + pronouns[i] + "</td><td class=\"verb\"><a href=\"" + link + "\">" + pastPerf[i] + "</a></td></tr>";
                }
                HTML += "</table>";
            }

            String[] futPerf = getFuturePerfectiveTense();
            if (futPerf != null) {
                HTML += "<h3>Future Tense (Perfective)</h3>";
                String gloss = "will " + getEnglishInfinitive();
                HTML += "<h4 class=\"gloss\">" + gloss + "</h4>";
                HTML += "<table>";
                for (int i = 0; i < futPerf.length; i++) {
                    String link = "http://www.play.com/" + pronouns[i] + " " + futPerf[i];
                    HTML += "<tr class=\"person" + (i + 1) + "\"><td class=\"pronoun\">" + pronouns[i] + "</td><td class=\"verb\"><a href=\"" + link + "\">" + futPerf[i] + "</a></td></tr>";
                }
                HTML += "</table>";
            }

            // Both conditional sections share the gloss "would" plus the English infinitive; the
            // perfective one is added only when a perfective infinitive exists.
            String[] cond = getConditionalMood(false);
            if (cond != null) {
                HTML += "<h3>Conditional Mood (Imperfective)</h3>";
                String gloss = "would " + getEnglishInfinitive();
                HTML += "<h4 class=\"gloss\">" + gloss + "</h4>";

                HTML += "<table>";
                for (int i = 0; i < cond.length; i++) {
                    String link = "http://www.play.com/" + pronouns[i] + " " + cond[i];
                    HTML += "<tr class=\"person" + (i + 1) + "\"><td class=\"pronoun\">" + pronouns[i] + "</td><td class=\"verb\"><a href=\"" + link + "\">" + cond[i] + "</a></td></tr>";
                }
                HTML += "</table>";
            }

            String[] condp = getConditionalMood(true);
            if (condp != null) {
                HTML += "<h3>Conditional Mood (Perfective)</h3>";
                String gloss = "would " + getEnglishInfinitive();
                HTML += "<h4 class=\"gloss\">" + gloss + "</h4>";

                HTML += "<table>";
                for (int i = 0; i < condp.length; i++) {
                    String link = "http://www.play.com/" + pronouns[i] + " " + condp[i];
                    HTML += "<tr class=\"person" + (i + 1) + "\"><td class=\"pronoun\">" + pronouns[i] + "</td><td class=\"verb\"><a href=\"" + link + "\">" + condp[i] + "</a></td></tr>";
                }
                HTML += "</table>";
            }


            HTML = HTML + "</body>";
            HTML = HTML + "</html>";
            return HTML;
        } catch (Exception Ex) {
            Ex.printStackTrace();
        }
        return "<html><head></head><body><p>Error parsing verb table. Please go back and try again.</p></body></html>";
    }



    /**
     * Builds parallel Polish and English sentence lists so that entry i of one translates entry i
     * of the other, and returns whichever list is asked for. Calling it once with each argument
     * value gives aligned lists only while the verb's data and include flags stay unchanged
     * between the calls. Slots whose form is "-" in any case are skipped in both lists together,
     * which keeps them aligned. For "robić" / "do", future slot 1 yields "ty będziesz robić" and
     * "you (sng.) will do (imp.)".
     */
    public ArrayList<String> createAllPossibleSentences(Boolean returnEnglish) {
        ArrayList<String> presentSentences = new ArrayList<String>();
        ArrayList<String> presentSentencesEn = new ArrayList<String>();
        ArrayList<String> pastSentences = new ArrayList<String>();
        ArrayList<String> pastSentencesEn = new ArrayList<String>();
        ArrayList<String> futureSentences = new ArrayList<String>();
        ArrayList<String> futureSentencesEn = new ArrayList<String>();
        ArrayList<String> futurePerfectiveSentences = new ArrayList<String>();
        ArrayList<String> futurePerfectiveSentencesEn = new ArrayList<String>();
        ArrayList<String> pastPerfectiveSentences = new ArrayList<String>();
        ArrayList<String> pastPerfectiveSentencesEn = new ArrayList<String>();

        String[] presentSTense = getPresentTense();
        // The English helper's result is read by slot index, so it must return at least as many
        // entries as there are present slots.
        ArrayList<String> presentEn = English.createEnglishPresentTense(englishInfinitive, pronounsEnglish);
        //add present tense stuff
        for (int i = 0; i < presentSTense.length; i++) {
            if (!presentSTense[i].equalsIgnoreCase("-")) {
                presentSentences.add(pronouns[i] + " " + presentSTense[i]);
                presentSentencesEn.add(presentEn.get(i));
            }
        }
        String[] pastTense = getPastTense();
        if (pastTense != null) {
            for (int i = 0; i < pastTense.length; i++) {
                if (!pastTense[i].equalsIgnoreCase("-")) {
                    pastSentences.add(pronouns[i] + " " + pastTense[i]);
                    // Both past aspects use the English simple past and are told apart only by the
                    // "(imp.)" and "(perf.)" suffixes.
                    pastSentencesEn.add(pronounsEnglish[i] + " " + getEnglishSimplePast() + " (imp.)");
                }
            }
        }
        String[] futureTense = getFutureTense();
        if (futureTense != null) {
            for (int i = 0; i < futureTense.length; i++) {
                if (!futureTense[i].equalsIgnoreCase("-")) {
                    futureSentences.add(pronouns[i] + " " + futureTense[i]);
                    futureSentencesEn.add(pronounsEnglish[i] + " will " + getEnglishInfinitive() + " (imp.)");
                }
            }
        }
        String[] pastPerfective = getPastPerfectiveTense();
        if (pastPerfective != null) {
            for (int i = 0; i < pastPerfective.length; i++) {
                if (!pastPerfective[i].equalsIgnoreCase("-")) {
                    pastPerfectiveSentences.add(pronouns[i] + " " + pastPerfective[i]);
                    pastPerfectiveSentencesEn.add(pronounsEnglish[i] + " " + getEnglishSimplePast() + " (perf.)");
                }
            }
        }
        String[] futurePerfectiveTense = getFuturePerfectiveTense();
        if (futurePerfectiveTense != null) {
            for (int i = 0; i < futurePerfectiveTense.length; i++) {
                if (!futurePerfectiveTense[i].equalsIgnoreCase("-")) {
                    futurePerfectiveSentences.add(pronouns[i] + " " + futurePerfectiveTense[i]);
                    futurePerfectiveSentencesEn.add(pronounsEnglish[i] + " will " + getEnglishInfinitive() + " (perf.)");
                }
            }
        }

        // Lists are joined in the order present, imperfective past, imperfective future,
        // perfective past, perfective future, applying the same include flags to both languages.
        ArrayList<String> allSentences = new ArrayList<String>();
        ArrayList<String> allSentencesEn = new ArrayList<String>();
        allSentences.addAll(presentSentences);
        allSentencesEn.addAll(presentSentencesEn);
        if (includePastImp) {
            allSentences.addAll(pastSentences);
            allSentencesEn.addAll(pastSentencesEn);
        }
        if (includeFutureImp) {
            allSentences.addAll(futureSentences);
            allSentencesEn.addAll(futureSentencesEn);
        }
        if (includePastPerf) {
            allSentences.addAll(pastPerfectiveSentences);
            allSentencesEn.addAll(pastPerfectiveSentencesEn);
        }
        if (includeFuturePerf) {
            allSentences.addAll(futurePerfectiveSentences);
            allSentencesEn.addAll(futurePerfectiveSentencesEn);
        }
        if (returnEnglish) {
            return allSentencesEn;
        } else {
            return allSentences;
        }
    }
    // *********************** G / S ********************************* //

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }
    /**
     * Removes every "|" marker, so "a|b" becomes "ab". englishInfinitive must be non-null.
     */
    public String getEnglishInfinitive() {
        String e = englishInfinitive;
        if (e.indexOf("|")>=0) {
            e = e.replace("|","");
        }
        return e;
    }

    public void setEnglishInfinitive(String englishInfinitive) {
        this.englishInfinitive = englishInfinitive;
    }

    /**
     * If no simple past is stored, it computes the regular form and stores it in the field, so
     * later reads return that cached value.
     */
    public String getEnglishSimplePast() {
        if (englishSimplePast==null) {
            englishSimplePast = English.createRegularSimplePast(englishInfinitive);
        }
        return englishSimplePast;
    }

    /**
     * Falls back first to the stored or cached simple past, so an irregular stored "went" is also
     * returned as the participle, and only then to the regular form. Either order of calls with
     * getEnglishSimplePast gives the same result.
     */
    public String getEnglishPastParticiple() {
        if (englishPastParticiple==null) {
            if (englishSimplePast!=null) {
                englishPastParticiple = englishSimplePast;
            } else {
                englishPastParticiple = English.createRegularSimplePast(englishInfinitive);
            }
        }
        return englishPastParticiple;
    }

    public void setEnglishSimplePast(String englishSimplePast) {
        this.englishSimplePast = englishSimplePast;
    }

    /**
     * Bare infinitive without "|" markers and without "się"; future generation places the pronoun
     * itself.
     */
    public String getInfinitiveNoReflexivePronoun() {
        return infinitive.replace("|","");
    }
    /**
     * Adds " się" for reflexive verbs before stripping "|" markers; the result is used for the
     * HTML heading.
     */
    public String getInfinitive() {
        String inf = infinitive + "";
        if (isReflexive) {
            inf += " " + reflexivePronoun;
        }
        return inf.replace("|","");
    }

    public void setInfinitive(String infinitive) {
        this.infinitive = infinitive;
    }

    /**
     * Returns the raw stored override array, which may be null or sparse, not the filled table
     * that getPresentTense builds.
     */
    public String[] getPresent() {
        return present;
    }

    public void setPresent(String[] present) {
        this.present = present;
    }

    public String[] getFuture() {
        return future;
    }

    public void setFuture(String[] future) {
        this.future = future;
    }



    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getConfidenceLevel() {
        return confidenceLevel;
    }

    public void setConfidenceLevel(int confidenceLevel) {
        this.confidenceLevel = confidenceLevel;
    }

    public int getFails() {
        return fails;
    }

    public void setFails(int fails) {
        this.fails = fails;
    }

    public Boolean getIsLearnt() {
        return isLearnt;
    }

    public void setIsLearnt(Boolean isLearnt) {
        this.isLearnt = isLearnt;
    }



    public void setEnglishPastParticiple(String englishPastParticiple) {
        this.englishPastParticiple = englishPastParticiple;
    }

    public String getPerfectiveInfinitive() {
        return perfectiveInfinitive;
    }

    public void setPerfectiveInfinitive(String perfectiveInfinitive) {
        this.perfectiveInfinitive = perfectiveInfinitive;
    }

    public String[] getPast() {
        return past;
    }

    public void setPast(String[] past) {
        this.past = past;
    }

    public String[] getPastPerfective() {
        return pastPerfective;
    }

    public void setPastPerfective(String[] pastPerfective) {
        this.pastPerfective = pastPerfective;
    }

    /**
     * Raw stored perfective future; getFuturePerfectiveTense reads it through this getter and
     * returns null when it is null.
     */
    public String[] getFuturePerfective() {
        return futurePerfective;
    }

    public void setFuturePerfective(String[] futurePerfective) {
        this.futurePerfective = futurePerfective;
    }

    public String getExtraTranslations() {
        return extraTranslations;
    }

    public void setExtraTranslations(String extraTranslations) {
        this.extraTranslations = extraTranslations;
    }

}
