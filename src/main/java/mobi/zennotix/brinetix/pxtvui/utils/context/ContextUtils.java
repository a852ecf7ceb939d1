package mobi.zennotix.brinetix.pxtvui.utils.context;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

/**
 * Context helpers.
 */
public final class ContextUtils {

    private ContextUtils() {
    }

    /**
     * The first context in the view's context chain that is a LifecycleOwner (usually its
     * activity), or null when there is none.
     */
    public static Context getLifeCycleAwareContextForView(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof LifecycleOwner) {
                return context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof LifecycleOwner ? context : null;
    }
}
