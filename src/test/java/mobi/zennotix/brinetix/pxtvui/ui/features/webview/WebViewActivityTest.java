/*
 * Checks that WebViewActivity, built from its getIntent factory, shows the given title in its
 * toolbar and loads the given URL with JavaScript enabled. It also checks that the screen handles
 * link navigation through its own WebViewClient. The second test pins down the return value of
 * shouldOverrideUrlLoading: true tells the WebView not to load the URL itself, so a link is loaded
 * only once, by the client.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mobi.zennotix.brinetix.pxtvui.ManagedStart;
import mobi.zennotix.brinetix.pxtvui.R;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsThePageUnderItsTitleAndKeepsItsLinksInside() {
        ManagedStart.appInitialized();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.getIntent(RuntimeEnvironment.getApplication(), "Privacy", "https://help.example.test/privacy")).setup().get();

        assertEquals("Privacy", ((TextView) activity.findViewById(R.id.textview_toolbar_title)).getText().toString());
        WebView webView = activity.findViewById(R.id.webview);
        // getLastLoadedUrl reports the URL of the shadow WebView's most recent load.
        assertEquals("https://help.example.test/privacy", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        // a link inside the page stays in this screen
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://help.example.test/cookies");
        assertEquals("https://help.example.test/cookies", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aLinkInsideThePageIsLoadedByTheScreenAloneNotASecondTimeByTheWebView() {
        ManagedStart.appInitialized();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.getIntent(RuntimeEnvironment.getApplication(), "Privacy", "https://help.example.test/privacy")).setup().get();
        WebView webView = activity.findViewById(R.id.webview);

        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://help.example.test/cookies"));
    }
}
