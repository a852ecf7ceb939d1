// Stand-in for the NexPlayer SDK's NexVideoRenderer (the proprietary engine's video surface, not served): a plain view that layouts can hold and code can find; it renders nothing.
package com.lanlaza.nexplayerengine;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NexVideoRenderer extends FrameLayout {

    public NexVideoRenderer(Context context) {
        super(context);
    }

    public NexVideoRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
