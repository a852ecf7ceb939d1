package mobi.zennotix.brinetix.pxtvui.ui.features.login;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.animation.Animator;
import androidx.core.animation.AnimatorSet;
import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType;
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModelActivity;
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener;
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.thirdpartyconsents.ThirdPartyConsentsHandler;
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.thirdpartyconsents.ThirdPartyConsentsHandlerImplementation;
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.thirdpartyconsents.ThirdPartyConsentsInitParam;
import mobi.zennotix.brinetix.pxtvui.ui.features.splash.SplashActivity;
import mobi.zennotix.brinetix.pxtvui.ui.views.FullScreenInformationView;
import mobi.zennotix.brinetix.pxtvui.utils.animations.AnimationUtils;
import mobi.zennotix.brinetix.pxtvui.utils.animations.AnimatorEndListener;
import mobi.zennotix.brinetix.pxtvui.utils.animations.AnimatorStartListener;
import mobi.zennotix.brinetix.pxtvui.utils.keyboard.KeyboardUtils;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenName;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState;

public class LoginActivity extends BaseViewModelActivity<LoginViewModel> {

    /**
     * Intent extra key written by getIntent and read back in create and onNewIntent.
     */
    private static final String PARAM_LOGIN_URL = "authentication_url";

    private WebView webViewLogin;
    private LoginWebViewClient loginWebViewClient;
    private Toolbar toolbar;
    private LottieAnimationView progressBar;
    private Button btnLogin;
    private View webViewOverlay;
    private LottieAnimationView webViewProgressbar;
    private FullScreenInformationView informationView;

    // Animations
    private AnimatorSet loginViewAnimateInSet;
    /**
     * Both animator sets are built lazily on first use and then replayed, so each is created at
     * most once per activity instance.
     */
    private AnimatorSet loginViewAnimateOutSet;

    /**
     * Consent handler used by sendConsentToWebView before and after every navigation in the login
     * WebView.
     */
    private ThirdPartyConsentsHandler thirdPartyConsentsHandler = new ThirdPartyConsentsHandlerImplementation();

    /**
     * The caller supplies the URL the WebView will load; it reaches the view model through create
     * or onNewIntent.
     */
    public static Intent getIntent(Context context, String loginUrl) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(PARAM_LOGIN_URL, loginUrl);
        return intent;
    }

    @Override
    protected void create(@Nullable Bundle savedInstanceState) {
        super.create(savedInstanceState);
        setContentView(R.layout.activity_login);

        webViewLogin = findViewById(R.id.webview_login);
        // Must be assigned before prepareWebView, which installs this client on the WebView.
        loginWebViewClient = new LoginWebViewClient();
        prepareWebView();

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextAppearance(this, R.style.Pickx_TextView_Toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // Used to enabled the back button in the toolbar
        actionBar.setDisplayHomeAsUpEnabled(true);

        progressBar = findViewById(R.id.progress_bar);
        webViewOverlay = findViewById(R.id.webview_overlay);
        webViewProgressbar = findViewById(R.id.webview_progress_bar);
        btnLogin = findViewById(R.id.button_login);
        // A tap only notifies the view model; all visible changes come back through
        // getLoginStateObserver.
        btnLogin.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View v) {
                // Start the login flow
                viewModel.startLoginFlow();
            }
        });

        informationView = (FullScreenInformationView) findViewById(R.id.info_view);

        // Get the login url from the intent
        String loginUrl = getIntent().getStringExtra(PARAM_LOGIN_URL);
        // Set the loginUrl on viewModel
        viewModel.start(loginUrl);

        // Add observers
        viewModel.authenticationUrl().observe(this, authenticationUrlObserver);
        // Each login state change is routed through getLoginStateObserver to exactly one UI
        // method; until the first tap the state holds no value.
        viewModel.getLoginFlowState().observe(this, getLoginStateObserver);
        viewModel.errorText().observe(this, errorTextObserver);
        viewModel.reloadUrl().observe(this, reloadUrlObserver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new URL replaces the view model's value, and authenticationUrlObserver then loads it
        // into the WebView.
        super.onNewIntent(intent);

        // Get the login url from the intent
        String loginUrl = intent.getStringExtra(PARAM_LOGIN_URL);
        // Set the loginUrl on viewModel
        viewModel.start(loginUrl);
    }

    @Override
    public void onBackPressed() {
        // Back only acts while the flow is STARTED. It steps back through WebView history, and
        // once none is left it cancels the flow; onPageFinished clears history on the
        // authentication page. In every other state the press is consumed without effect.
        if (viewModel.getLoginFlowState().getValue() == LoginState.STARTED) {
            if (webViewLogin.canGoBack()) {
                webViewLogin.goBack();
            } else {
                viewModel.cancelLoginFlow();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuId = item.getItemId();
        if (menuId == android.R.id.home) {
            onUpButtonTapped();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onUpButtonTapped() {
        // Up is ignored while credentials are being authenticated so that step is not interrupted;
        // in any other state, including before the first tap, it cancels the flow.
        if (viewModel.getLoginFlowState().getValue() != LoginState.AUTHENTICATING) {
            viewModel.cancelLoginFlow();
        }
    }

    @Override
    protected TrackState getAnalyticsTrackState() {
        return null;
    }

    @Override
    protected Class<LoginViewModel> getViewModelClass() {
        return LoginViewModel.class;
    }

    /**
     * Called on create and again on each cancel so every attempt starts without cookies from the
     * previous one; removeAllCookies completes asynchronously and its callback only logs the
     * result.
     */
    private void prepareWebView() {

        // remove cookies
        CookieManager.getInstance().removeAllCookies(success -> Log.d("PrepareWebView", "Received value callback after removing all cookies: " + success));

        // set webViewClient
        webViewLogin.setWebViewClient(loginWebViewClient);

        // set saving user input to false and enable JavaScript
        WebSettings webSettings = webViewLogin.getSettings();
        // Form data is not stored, so the WebView keeps no typed credentials for later autofill.
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
    }

    private void performInAnimations() {
        // Duration comes from an integer resource; the WebView and the toolbar slide in together
        // as one parallel set.
        if (loginViewAnimateInSet == null) {
            Integer animationDuration = getResources().getInteger(R.integer.login_animation_duration);

            Animator animLoginViewIn = AnimationUtils.createSlideInFromRightAnimationForView(webViewLogin, animationDuration,
                    new AnimatorStartListener(webViewLogin));
            Animator animToolbarIn = AnimationUtils.createSlideInFromRightAnimationForView(toolbar, animationDuration,
                    new AnimatorStartListener(toolbar));

            loginViewAnimateInSet = AnimationUtils.createParallelAnimatorSetWithAnimations(animationDuration, animLoginViewIn, animToolbarIn);
        }
        loginViewAnimateInSet.start();
    }

    private void performOutAnimations() {
        // Mirror of performInAnimations for the slide-out direction, reusing the same duration
        // resource.
        if (loginViewAnimateOutSet == null) {
            Integer animationDuration = getResources().getInteger(R.integer.login_animation_duration);

            Animator animLoginViewOut = AnimationUtils.createSlideOutToRightAnimationForView(webViewLogin, animationDuration,
                    new AnimatorEndListener(webViewLogin));
            Animator animToolbarOut = AnimationUtils.createSlideOutToRightAnimationForView(toolbar, animationDuration,
                    new AnimatorEndListener(toolbar));

            loginViewAnimateOutSet = AnimationUtils.createParallelAnimatorSetWithAnimations(animationDuration, animLoginViewOut, animToolbarOut);
        }
        loginViewAnimateOutSet.start();
    }

    /**
     * Runs for INITIALIZED, which the view model emits on every tap; the button stays disabled
     * until cancelLoginFlow or a new authentication URL enables it again.
     */
    private void initializeLoginFlow() {
        // Disable the login button
        btnLogin.setEnabled(false);
        // Show progress circle
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * The slide-in only runs from INVISIBLE, so a repeated STARTED while the WebView is already
     * shown does not replay it.
     */
    private void startLoginFlow() {
        // Animate the web view view in
        if (webViewLogin.getVisibility() == View.INVISIBLE) {
            performInAnimations();
        }
    }

    /**
     * Shown for AUTHENTICATING; cancelLoginFlow is the method that hides this overlay and spinner
     * again.
     */
    private void setAuthenticatingCredentials() {
        // Show overlay on the webview
        webViewOverlay.setVisibility(View.VISIBLE);
        // Show progress circle
        webViewProgressbar.setVisibility(View.VISIBLE);
    }

    private void cancelLoginFlow() {
        // Enable the login button
        btnLogin.setEnabled(true);
        // Hide progressbar
        progressBar.setVisibility(View.GONE);
        // Hide webview overlay
        webViewOverlay.setVisibility(View.GONE);
        // Hide progress circle for webview
        webViewProgressbar.setVisibility(View.GONE);


        // The reset only happens when the WebView was shown. For example, a tap followed by a
        // failed page load cancels before STARTED, the WebView is still hidden, and no slide-out
        // or reload takes place.
        if (webViewLogin.getVisibility() == View.VISIBLE) {
            // Animate the web view view out
            performOutAnimations();
            // Cookies are cleared again and the authentication URL reloaded, so a later attempt
            // starts on a fresh login page rather than where the user stopped.
            prepareWebView();
            // Make sure to reset the web view
            webViewLogin.loadUrl(viewModel.authenticationUrl().getValue());
        }

        // Try to hide the keyboard from the current focus (if any).
        KeyboardUtils.hideKeyboard(this);
    }

    /**
     * If the login screen is the first activity of its task, the splash screen is started before
     * finishing so the task is not left empty; otherwise finishing returns to the caller.
     */
    private void endLoginFlow() {
        // Only show the splash screen if this activity is the root of its task
        if (isTaskRoot()) {
            // Show the splash screen
            Intent intent = SplashActivity.getIntent(this);
            startActivity(intent);
        }
        // Dismiss the login screen
        finish();
    }

    @Override
    public void onPrimaryActionButtonClicked() {
        // For LOGIN_INVALID the OK tap is tracked and then the error is hidden.
        // ACCOUNT_CONFIGURATION delegates to the base activity and returns early, leaving the
        // error on screen. Any other error type is simply hidden.
        if (informationView.getLastErrorType() == ErrorType.LOGIN_INVALID) {
            AdobeTrackingHelper.track(TrackingData.startActionWithDefaults(new TrackAction.NoTVCustomerScreenOk())
                    .setScreenName(ScreenName.NO_TV_CUSTOMER_SCREEN)
                    .build());
        } else if (informationView.getLastErrorType() == ErrorType.ACCOUNT_CONFIGURATION) {
            super.onPrimaryActionButtonClicked();
            return;
        }
        hideFullscreenError();
    }

    @Override
    public void onHelpActionButtonClicked() {
        // Help taps are only tracked for LOGIN_INVALID; nothing else is handled here.
        if (informationView.getLastErrorType() == ErrorType.LOGIN_INVALID) {
            AdobeTrackingHelper.track(TrackingData.startActionWithDefaults(new TrackAction.NoTVCustomerScreenContactUs())
                    .setScreenName(ScreenName.NO_TV_CUSTOMER_SCREEN)
                    .build());
        }
    }

    @Override
    public void onLinkActionButtonClicked() {
        // Link taps are likewise only tracked for LOGIN_INVALID.
        if (informationView.getLastErrorType() == ErrorType.LOGIN_INVALID) {
            AdobeTrackingHelper.track(TrackingData.startActionWithDefaults(new TrackAction.NoTVCustomerScreenMoreInfo())
                    .setScreenName(ScreenName.NO_TV_CUSTOMER_SCREEN)
                    .build());
        }
    }

    /**
     * Listeners
     */
    private final Observer<String> authenticationUrlObserver = new Observer<String>() {
        // Fires for each URL passed to start, including those from onNewIntent. The button is
        // enabled again because a new load may follow an INITIALIZED state that disabled it.
        @Override
        public void onChanged(String loginUrl) {
            // Reset login button (could be reloading the webview)
            btnLogin.setEnabled(true);

            // Sets the url for the webview
            webViewLogin.loadUrl(loginUrl);
        }
    };

    private final Observer<LoginState> getLoginStateObserver = new Observer<LoginState>() {
        @Override
        public void onChanged(LoginState status) {
            // No default branch is needed because every LoginState constant has its own case.
            switch (status) {
                case INITIALIZED:
                    initializeLoginFlow();
                    break;
                case STARTED:
                    startLoginFlow();
                    break;
                case AUTHENTICATING:
                    setAuthenticatingCredentials();
                    break;
                case CANCELLED:
                    cancelLoginFlow();
                    break;
                case ENDED:
                    endLoginFlow();
                    break;

            }
        }
    };

    private final Observer<String> errorTextObserver = new Observer<String>() {
        @Override
        public void onChanged(String errorText) {
            // Null values are skipped, so a toast only appears for an actual message.
            if (errorText != null) {
                Toast.makeText(LoginActivity.this, errorText, Toast.LENGTH_LONG).show();
            }
        }
    };

    private final Observer<Boolean> reloadUrlObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean shouldReload) {
            // The view model sets this when a tap arrives after a failed page load; the reload
            // starts a new load whose outcome returns through onWebViewResponseReceived.
            if (shouldReload) {
                webViewLogin.loadUrl(viewModel.authenticationUrl().getValue());
            }
        }
    };

    private class LoginWebViewClient extends WebViewClient {

        /**
         * Set by main-frame or SSL errors during a load, then read and reset in onPageFinished, so
         * each load reports its own outcome.
         */
        private boolean receivedErrors = false;

        /**
         * Older callback variant; both overloads push consent first and then let handleUrl decide.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            sendConsentToWebView();
            return handleUrl(url);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            sendConsentToWebView();
            return handleUrl(request.getUrl().toString());
        }

        private boolean handleUrl(String url) {
            boolean shouldOverride = false;
            // Returning true for the callback scheme keeps the WebView from loading it, and the
            // whole URL, including any query, goes to the view model. Every other URL returns
            // false and loads normally.
            if (url.startsWith("brinetix.tv://auth_callback")) {
                shouldOverride = true;
                // Notify the viewModel the authCode has been received
                viewModel.onAuthorizationCodeReceived(url);
            }
            return shouldOverride;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            sendConsentToWebView();
            // Let the viewModel know the webview has finished loading
            viewModel.onWebViewResponseReceived(!receivedErrors);
            // Reset after reporting so an error from this load does not mark the next load as
            // failed.
            receivedErrors = false;

            // Both URLs are decoded before comparing so encoded and plain forms of the
            // authentication URL match. On a match, history is cleared and this page becomes the
            // bottom of the back stack, so back then cancels the flow.
            try {
                String decodedUrl = URLDecoder.decode(url, "UTF-8");
                String decodedAuthUrl = URLDecoder.decode(viewModel.authenticationUrl().getValue(), "UTF-8");

                if (decodedUrl.equals(decodedAuthUrl)) {
                    webViewLogin.clearHistory();
                }
            } catch (UnsupportedEncodingException e) {
                // No logging of any sort
            }

        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame errors count; failing subresources such as images or scripts do not
            // mark the page load as failed.
            if (request.isForMainFrame()) {
                receivedErrors = true;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default handler cancels the load; the flag makes the following onPageFinished
            // report a failure to the view model.
            super.onReceivedSslError(view, handler, error);
            receivedErrors = true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Consent is pushed here before the page starts, and again when the page finishes and
            // on each navigation request.
            sendConsentToWebView();
            super.onPageStarted(view, url, favicon);
        }

    }

    /**
     * Builds a new parameter object on each call and passes it, together with the WebView and this
     * activity, to the consent handler.
     */
    private void sendConsentToWebView() {
        ThirdPartyConsentsInitParam thirdPartyConsentsInitParam = new ThirdPartyConsentsInitParam("cdn.cookielaw.org", "YOUR_COOKIELAW_DOMAIN_KEY");
        thirdPartyConsentsHandler.sendConsentToWebView(webViewLogin, this, thirdPartyConsentsInitParam);
    }
}
