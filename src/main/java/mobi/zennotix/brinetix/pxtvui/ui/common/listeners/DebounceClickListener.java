/*
 * Forwards a click to onClickCallBack only when more than 1000 ms have passed since the last
 * forwarded click.
 */
package mobi.zennotix.brinetix.pxtvui.ui.common.listeners;

import android.view.View;

public abstract class DebounceClickListener implements View.OnClickListener {

    private long previousClickTimestamp = 0;

    @Override
    public final void onClick(View v) {

        long now = System.currentTimeMillis();

        // Zero means no click has been forwarded yet, so the first click always passes; a click
        // 400 ms after the last forwarded one is dropped.
        if (previousClickTimestamp == 0 || Math.abs(now - previousClickTimestamp) > 1000) {
            onClickCallBack(v);
            previousClickTimestamp = now;
        }
    }

    public abstract void onClickCallBack(View v);
}
