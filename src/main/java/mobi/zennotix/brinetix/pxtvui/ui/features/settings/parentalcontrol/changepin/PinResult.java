/*
 * Mutable holder for one PIN-entry outcome: whether it is a confirmation step, whether the change
 * succeeded, and an optional error.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.settings.parentalcontrol.changepin;

import androidx.annotation.Nullable;

import mobi.zennotix.brinetix.pxtvui.enums.ErrorType;

public class PinResult {
    /**
     * These are boxed Booleans, so either can be null, and a caller that unboxes them must check
     * first.
     */
    private Boolean isConfirmation;
    private Boolean pinChangeSuccess;
    /**
     * The annotation permits null, and the constructor and setter store whatever they are given.
     */
    @Nullable private ErrorType error;

    public PinResult(Boolean isConfirmation, Boolean pinChangeSuccess, @Nullable ErrorType error) {
        this.isConfirmation = isConfirmation;
        this.pinChangeSuccess = pinChangeSuccess;
        this.error = error;
    }

    public Boolean getConfirmation() {
        return isConfirmation;
    }

    @Nullable
    public ErrorType getError() {
        return error;
    }

    public Boolean getPinChangeSuccess() {
        return pinChangeSuccess;
    }

    public void setConfirmation(Boolean confirmation) {
        isConfirmation = confirmation;
    }

    public void setError(@Nullable ErrorType error) {
        this.error = error;
    }

    public void setPinChangeSuccess(Boolean pinChangeSuccess) {
        this.pinChangeSuccess = pinChangeSuccess;
    }
}
