/*
 * Shows one verb's conjugation as an HTML page in a WebView and speaks a tapped form through the
 * platform text-to-speech engine. The verb comes from the "position" extra, used as an index into
 * the application's document-ordered verb list. The WebViewClient catches links that start with
 * PLAY, so a tap never navigates. The TextToSpeech made in onCreate is shut down in onDestroy.
 */
package com.evdarex.verbblitz;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows one verb's conjugation table. Tapping a form speaks it in Polish instead of following the
 * link.
 */
public class VerbTable extends Activity {
    // getHTMLTable links every form as this prefix followed by its text.
    static final String PLAY = "http://www.play.com/";
    private TextToSpeech textToSpeech;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "position" extra falls back to 0, the first verb in document order.
        Verb verb = ((MyApplication) getApplication()).getVerbs()
                .get(getIntent().getIntExtra("position", 0));

        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    textToSpeech.setLanguage(Verb.locale);
                }
            }
        });

        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith(PLAY)) {
                    // Uri.decode restores percent escapes, so a link ending in my%20jeste%C5%9Bmy
                    // speaks "my jesteśmy".
                    String text = Uri.decode(url.substring(PLAY.length()));
                    textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
                    // True keeps the WebView from loading the link; any other link gets false and
                    // loads as usual.
                    return true;
                }
                return false;
            }
        });
        webView.loadDataWithBaseURL(null, verb.getHTMLTable(), "text/html", "UTF-8", null);
        setContentView(webView);
    }

    @Override
    protected void onDestroy() {
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
