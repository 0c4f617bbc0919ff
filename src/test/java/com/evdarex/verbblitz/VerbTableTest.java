/*
 * Follows the path from the list to the table. A tap on the first row yields the intent, and
 * VerbTable is started from it. The test then reads the HTML given to the WebView and drives the
 * shadow text-to-speech engine through init. It passes a form link to the WebViewClient and checks
 * that destroying the activity shuts the engine down.
 */
package com.evdarex.verbblitz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class VerbTableTest {

    @Test
    public void verbOpenedFromTheListShowsItsTableAndSpeaksATappedForm() throws Exception {
        VerbList list = (VerbList) StartApp.launch();
        ListView listView = list.findViewById(R.id.listView);
        // być is the first row, sorted by Polish
        shadowOf(listView).performItemClick(0);
        Intent tap = shadowOf(list).getNextStartedActivity();

        ActivityController<VerbTable> controller =
                Robolectric.buildActivity(VerbTable.class, tap).setup();
        // VerbTable sets the WebView as its whole content view, so it is the first child of
        // android.R.id.content.
        WebView webView = (WebView) ((ViewGroup) controller.get()
                .findViewById(android.R.id.content)).getChildAt(0);
        ShadowWebView shadowWebView = shadowOf(webView);
        // The page goes in through loadDataWithBaseURL, so the shadow's record of that call holds
        // the HTML.
        String page = shadowWebView.getLastLoadDataWithBaseURL().data;
        // Forms appear as link text, such as jesteśmy, and the error text must be absent.
        assertTrue(page.contains(">jesteśmy</a>"));
        assertFalse(page.contains("Error parsing verb table"));

        // The most recently created TextToSpeech is the one VerbTable made in onCreate.
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // the engine reports that it is ready
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Verb.locale, speech.getCurrentLanguage());
        WebViewClient client = shadowWebView.getWebViewClient();
        // The link is PLAY plus a percent-encoded form; true means it was consumed, and the null
        // loaded URL confirms the WebView never navigated.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://www.play.com/my%20jeste%C5%9Bmy"));
        assertEquals("my jesteśmy", speech.getLastSpokenText());
        assertNull(shadowWebView.getLastLoadedUrl());
        // any other link is left to the WebView
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://example.org/"));

        controller.destroy();
        assertTrue(speech.isShutdown());
    }
}
