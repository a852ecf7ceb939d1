/*
 * Binds the list_item_cast_device_selection row, a ConstraintLayout with a cast icon image and a
 * title text. Fresh inflation and rebinding of an existing view both go through bind. bind looks
 * up the two children in a fixed order and throws on the first one absent, so a returned binding
 * always has both fields set.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ListItemCastDeviceSelectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageviewCastIcon;

    @NonNull
    public final TextView textviewTitle;

    private ListItemCastDeviceSelectionBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull ImageView imageviewCastIcon, @NonNull TextView textviewTitle) {
        this.rootView = rootView;
        this.imageviewCastIcon = imageviewCastIcon;
        this.textviewTitle = textviewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemCastDeviceSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params until it is later added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemCastDeviceSelectionBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_cast_device_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemCastDeviceSelectionBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The icon is checked before the title, so if both are absent the error names
            // imageview_cast_icon, because the block exits at the first failed check.
            id = R.id.imageview_cast_icon;
            ImageView imageviewCastIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageviewCastIcon == null) {
                break missingId;
            }

            id = R.id.textview_title;
            TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textviewTitle == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a ConstraintLayout; a passed-in view
            // with a different root type fails here with ClassCastException.
            return new ListItemCastDeviceSelectionBinding((ConstraintLayout) rootView, imageviewCastIcon,
                    textviewTitle);
        }
        // Reached only through break, so id still holds the resource id of the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
