/*
 * Binds list_item_dynamic_layout_swimlane_sticky_x_label_and_background, whose root is a
 * LinearLayout holding a RecyclerView and a separator view. Inflation, with or without attaching
 * to a parent, hands the new root to bind, and bind can also be called on an existing root. It
 * looks up both children in order and builds the binding only when both are present; otherwise it
 * throws, naming the first one missing.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ListItemDynamicLayoutSwimlaneStickyXLabelAndBackgroundBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final View viewCategorySeparator;

    private ListItemDynamicLayoutSwimlaneStickyXLabelAndBackgroundBinding(@NonNull LinearLayout rootView,
                                                                          @NonNull RecyclerView recyclerview, @NonNull View viewCategorySeparator) {
        this.rootView = rootView;
        this.recyclerview = recyclerview;
        this.viewCategorySeparator = viewCategorySeparator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemDynamicLayoutSwimlaneStickyXLabelAndBackgroundBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is not attached and gets no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemDynamicLayoutSwimlaneStickyXLabelAndBackgroundBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself: parent only supplies layout params, and the
        // conditional addView does the attach, which needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_dynamic_layout_swimlane_sticky_x_label_and_background, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemDynamicLayoutSwimlaneStickyXLabelAndBackgroundBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.view_category_separator;
            // Typed as a plain View since only its presence is required, so a view of any type
            // with this id passes the check.
            View viewCategorySeparator = ViewBindings.findChildViewById(rootView, id);
            if (viewCategorySeparator == null) {
                break missingId;
            }

            // The cast requires the root element to be a LinearLayout; a root of another type
            // throws ClassCastException here.
            return new ListItemDynamicLayoutSwimlaneStickyXLabelAndBackgroundBinding((LinearLayout) rootView,
                    recyclerview, viewCategorySeparator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
