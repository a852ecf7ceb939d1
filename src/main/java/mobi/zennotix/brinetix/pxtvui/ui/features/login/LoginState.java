/*
 * Login flow steps, set by LoginViewModel and rendered by LoginActivity's state observer.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.login;

public enum LoginState {
    INITIALIZED, STARTED, AUTHENTICATING, CANCELLED, ENDED
}
