package mobi.zennotix.brinetix.pxtvui.ui.common.skeleton;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts another view (a skeleton) in the place of a target view in its parent, with the target's
 * layout parameters, and puts the target back on restore.
 */
public class ViewReplacer {

    private final View sourceView;
    private View currentView;

    public ViewReplacer(View sourceView) {
        this.sourceView = sourceView;
        this.currentView = sourceView;
    }

    public void replace(View targetView) {
        if (currentView == targetView) {
            return;
        }
        ViewGroup parent = (ViewGroup) currentView.getParent();
        if (parent == null) {
            Log.e("ViewReplacer", "the view to replace has no parent");
            return;
        }
        int index = parent.indexOfChild(currentView);
        if (targetView.getParent() != null) {
            ((ViewGroup) targetView.getParent()).removeView(targetView);
        }
        parent.removeView(currentView);
        parent.addView(targetView, index, sourceView.getLayoutParams());
        currentView = targetView;
    }

    public void restore() {
        replace(sourceView);
    }
}
