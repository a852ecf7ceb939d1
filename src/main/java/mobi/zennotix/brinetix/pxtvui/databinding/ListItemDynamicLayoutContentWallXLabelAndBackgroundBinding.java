/*
 * Binds list_item_dynamic_layout_content_wall_x_label_and_background, a ConstraintLayout row
 * holding a RecyclerView and a title text. The row is either inflated, optionally attached to a
 * parent, or wrapped from an already inflated view. Both routes end in bind, which finds the two
 * children by id and throws if either is absent, so callers never get a half-filled binding.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ListItemDynamicLayoutContentWallXLabelAndBackgroundBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final TextView textviewTitle;

    private ListItemDynamicLayoutContentWallXLabelAndBackgroundBinding(@NonNull ConstraintLayout rootView,
                                                                       @NonNull RecyclerView recyclerview, @NonNull TextView textviewTitle) {
        this.rootView = rootView;
        this.recyclerview = recyclerview;
        this.textviewTitle = textviewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemDynamicLayoutContentWallXLabelAndBackgroundBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the caller must add the returned root to a
        // container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemDynamicLayoutContentWallXLabelAndBackgroundBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true, so parent gives layout params
        // and the addView below performs the attach. true with a null parent fails there.
        View root = inflater.inflate(R.layout.list_item_dynamic_layout_content_wall_x_label_and_background, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemDynamicLayoutContentWallXLabelAndBackgroundBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // recyclerview is checked before textview_title, so if both are missing the error
            // names recyclerview.
            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.textview_title;
            TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textviewTitle == null) {
                break missingId;
            }

            return new ListItemDynamicLayoutContentWallXLabelAndBackgroundBinding((ConstraintLayout) rootView, recyclerview, textviewTitle);
        }
        // Only the break paths reach here. id holds the lookup that returned null, and
        // getResourceName makes it readable in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
