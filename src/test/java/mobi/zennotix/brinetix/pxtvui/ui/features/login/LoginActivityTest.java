/*
 * Robolectric test of LoginActivity. The activity, built from LoginActivity.getIntent with a login
 * URL, loads that URL into its WebView. Its WebViewClient lets ordinary https navigation proceed
 * and intercepts the callback scheme, passing the full callback URL to the view model.
 * ManagedLogin records what reaches the view model.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

import mobi.zennotix.brinetix.pxtvui.ManagedStart;
import mobi.zennotix.brinetix.pxtvui.R;
import oblatec.LoginViewModelImpl;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LoginActivityTest.ManagedLogin.class)
public class LoginActivityTest {

    /** The managed login view model: it keeps the redirects that carry an authorization code. */
    @Implements(LoginViewModelImpl.class)
    public static class ManagedLogin {
        /**
         * The static list keeps the full URLs received, in order.
         */
        static final List<String> codes = new ArrayList<>();

        @Implementation
        protected void n_onAuthorizationCodeReceived(String url) {
            codes.add(url);
        }
    }

    @Test
    public void loadsTheLoginPageAndHandsOnlyTheCallbackToTheManagedSide() {
        ManagedStart.appInitialized();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.getIntent(RuntimeEnvironment.getApplication(), "https://login.example.test/authorize")).setup().get();

        WebView webView = activity.findViewById(R.id.webview_login);
        assertEquals("https://login.example.test/authorize", shadowOf(webView).getLastLoadedUrl());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // false means the WebView loads the page itself. The final equality shows this URL was not
        // handed over.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://login.example.test/next"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "brinetix.tv://auth_callback?code=42"));
        // Only the callback URL, query included, reached the view model.
        assertEquals(List.of("brinetix.tv://auth_callback?code=42"), ManagedLogin.codes);
    }
}
