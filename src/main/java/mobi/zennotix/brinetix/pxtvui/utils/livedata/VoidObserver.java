/*
 * Observer that discards each delivered value and calls onCalled, for payload-free events.
 */
package mobi.zennotix.brinetix.pxtvui.utils.livedata;

import androidx.lifecycle.Observer;

public abstract class VoidObserver implements Observer {

    protected abstract void onCalled();

    @Override
    public final void onChanged(Object value) {
        onCalled();
    }
}
