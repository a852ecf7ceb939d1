package mobi.zennotix.brinetix.pxtvui.ui.common.listeners;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher for callers that only need onTextChanged.
 */
public abstract class TextChangedListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
