/*
 * Wraps the list_item_app_rating layout, whose top-level element is itself an AppRatingView, so
 * the binding has no child fields and getRoot returns that view directly. Both inflate overloads
 * end in bind, which only null-checks its argument and casts it.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.views.apprating.AppRatingView;

public final class ListItemAppRatingBinding implements ViewBinding {
    @NonNull
    private final AppRatingView rootView;

    private ListItemAppRatingBinding(@NonNull AppRatingView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public AppRatingView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemAppRatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemAppRatingBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params. The attach happens below,
        // and passing attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.list_item_app_rating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemAppRatingBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ListItemAppRatingBinding((AppRatingView) rootView);
    }
}
