/*
 * Hosts a Miniplayer pinned to the bottom of this ConstraintLayout across its full width, and
 * keeps it drawn above children added after it. Callers set its visibility gate and ask whether
 * errors may be shown through two pass-through methods.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.miniplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public class MiniplayerWrapper extends ConstraintLayout {

    private Miniplayer miniplayer;

    public MiniplayerWrapper(Context context) {
        super(context);
        init(context);
    }

    public MiniplayerWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MiniplayerWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Layout previews skip creating the Miniplayer, which would throw without a LifecycleOwner
        // context. In that mode the miniplayer field stays null.
        if (isInEditMode()) {
            return;
        }

        setClipChildren(false);

        miniplayer = new Miniplayer(context);
        // Gives the bar a generated id, since ConstraintLayout needs ids to resolve constraints.
        miniplayer.setId(View.generateViewId());

        // Zero width with both start and end constrained to the parent makes the bar span the full
        // width.
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.startToStart = LayoutParams.PARENT_ID;
        params.endToEnd = LayoutParams.PARENT_ID;
        params.bottomToBottom = LayoutParams.PARENT_ID;

        addView(miniplayer, params);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);

        // This also guards bringChildToFront from the null miniplayer in edit mode.
        if (isInEditMode()) {
            return;
        }

        // Skips the Miniplayer itself, including the one added in init, as well as guidelines and
        // spaces, which draw nothing.
        if (!(child instanceof Miniplayer) &&
                !(child instanceof Guideline) &&
                !(child instanceof Space)) {
            // Keep the miniplayer as the last child, so it is always displayed on top.
            bringChildToFront(miniplayer);
        }
    }

    public void setAllowMiniplayerVisibility(boolean allow) {
        miniplayer.setAllowVisibility(allow);
    }

    public boolean isAllowedToShowErrors() {
        return miniplayer.isAllowedToShowErrors();
    }

}
