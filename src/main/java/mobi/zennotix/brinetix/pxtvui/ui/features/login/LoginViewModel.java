/*
 * Holds the login screen state as LiveData and, based on the outcome of the last WebView page
 * load, decides whether a tap starts the flow at once, waits for the page, or triggers a reload.
 * The activity reports taps through startLoginFlow and page loads through
 * onWebViewResponseReceived. Subclasses handle the authorization callback URL.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.login;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel;
import mobi.zennotix.brinetix.pxtvui.utils.livedata.SingleLiveEvent;

public abstract class LoginViewModel extends BaseViewModel {

    private final MutableLiveData<LoginState> loginFlowState = new MutableLiveData<>();
    private final MutableLiveData<String> authenticationUrl = new MutableLiveData<>();
    private final SingleLiveEvent<String> errorText = new SingleLiveEvent<>();
    private final SingleLiveEvent<Boolean> reloadUrl = new SingleLiveEvent<>();

    /**
     * True while a tap is waiting for a successful page load; cleared when the flow starts or is
     * cancelled.
     */
    private boolean shouldStartLogin;
    private LoginNetworkState loginNetworkState = LoginNetworkState.UNKNOWN;

    public abstract void onAuthorizationCodeReceived(String url);

    public void start(String loginUrl) {
        authenticationUrl.setValue(loginUrl);
    }

    /**
     * Example: a tap before any load (UNKNOWN) sets the flag and emits only INITIALIZED, and a
     * later successful load calls back here to emit STARTED. A tap while OFFLINE requests a reload
     * instead.
     */
    public void startLoginFlow() {
        shouldStartLogin = true;
        loginFlowState.setValue(LoginState.INITIALIZED);
        switch (loginNetworkState) {
            case ONLINE:
                loginFlowState.setValue(LoginState.STARTED);
                shouldStartLogin = false;
                break;
            case OFFLINE:
                reloadUrl.setValue(true);
                break;
        }
    }

    public void cancelLoginFlow() {
        shouldStartLogin = false;
        loginFlowState.setValue(LoginState.CANCELLED);
    }

    public void onWebViewResponseReceived(boolean success) {
        loginNetworkState = success ? LoginNetworkState.ONLINE : LoginNetworkState.OFFLINE;
        switch (loginNetworkState) {
            case ONLINE:
                if (shouldStartLogin) {
                    startLoginFlow();
                }
                break;
            case OFFLINE:
                // A failed load cancels a waiting tap or a flow already shown and posts the
                // no-internet message; a failed load with nothing pending stays silent.
                if (shouldStartLogin || loginFlowState.getValue() == LoginState.STARTED) {
                    loginFlowState.setValue(LoginState.CANCELLED);
                    errorText.setValue(getString(R.string.error_no_internet));
                }
                break;
            default:
                throw new IllegalStateException("loginNetworkState should be either online or offline");
        }
    }

    public LiveData<String> authenticationUrl() {
        return authenticationUrl;
    }

    public LiveData<String> errorText() {
        return errorText;
    }

    public LiveData<LoginState> getLoginFlowState() {
        return loginFlowState;
    }

    /**
     * This class itself never sets AUTHENTICATING or ENDED; writable access here is for
     * subclasses.
     */
    protected MutableLiveData<LoginState> getMutableLoginFlowState() {
        return loginFlowState;
    }

    public LiveData<Boolean> reloadUrl() {
        return reloadUrl;
    }
}
