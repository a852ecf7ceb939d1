/*
 * Shows a web page inside the app, with its title and URL taken from the intent that getIntent
 * builds. create clears the WebView's stored state, turns on JavaScript and DOM and database
 * storage, installs the inner client and then loads the URL. The inner client sends consent data
 * to the page through the consents handler when a page starts, on each navigation and when a page
 * finishes, so one page load can send it several times.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.base.activity.BaseActivity;
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.thirdpartyconsents.ThirdPartyConsentsHandler;
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.thirdpartyconsents.ThirdPartyConsentsHandlerImplementation;
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.thirdpartyconsents.ThirdPartyConsentsInitParam;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState;

public class WebViewActivity extends BaseActivity
{
    private WebView webView;
    private Toolbar toolbar;
    private TextView textViewToolbarTitle;

    //instance of the third party consents handler
    private ThirdPartyConsentsHandler thirdPartyConsentsHandler = new ThirdPartyConsentsHandlerImplementation();

    /**
     * The extra keys set here must match the keys create reads back, or the title and URL come
     * back null.
     */
    public static Intent getIntent(Context context, String title, String url)
    {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(Intent.EXTRA_TITLE, title);
        intent.putExtra("extraUrl", url);
        return intent;
    }

    @Override
    protected void create(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_webview);
        webView = findViewById(R.id.webview);
        toolbar = findViewById(R.id.toolbar);
        textViewToolbarTitle = findViewById(R.id.textview_toolbar_title);

        //reset cache
        webView.clearFormData();
        webView.clearHistory();
        // Passing true also removes cached files on disk, not just those in memory, so the first
        // load after this goes to the network.
        webView.clearCache(true);
        // After the clear above, this mode serves any resource cached in this session even if it
        // has expired, and only fetches it when it is not cached.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        //adding custom web view client
        webView.setWebViewClient(new OTWebViewClient());

        webView.getSettings().setJavaScriptEnabled(true);
        final String title = getIntent().getStringExtra(Intent.EXTRA_TITLE);
        textViewToolbarTitle.setText(title);

        // The toolbar's back arrow closes the activity instead of going back in the page history.
        toolbar.setNavigationOnClickListener(view -> finish());
        final String url = getIntent().getStringExtra("extraUrl");
        webView.loadUrl(url);
    }

    private void sendConsentToWebView()
    {
        // The handler gets the WebView and this activity together with fixed setup values, on
        // every call from the client.
        thirdPartyConsentsHandler.sendConsentToWebView(webView, this, new ThirdPartyConsentsInitParam("cdn.cookielaw.org", "YOUR_ONETRUST_DOMAIN_ID"));
    }

    private class OTWebViewClient extends WebViewClient
    {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            sendConsentToWebView();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
        {
            sendConsentToWebView();
            // The default result is false, so the WebView still loads the request itself after
            // consent is sent.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // This older form loads the URL in this same view and returns true, so the WebView
            // does not also handle the navigation.
            view.loadUrl(url);
            sendConsentToWebView();
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            sendConsentToWebView();
            super.onPageFinished(view, url);
        }
    }

    @Override
    protected TrackState getAnalyticsTrackState() {
        return null;
    }
}
