/*
 * Binds list_item_dynamic_layout_content_wall_x_airing, a ConstraintLayout holding a RecyclerView,
 * a progress indicator and an empty state made of an image, a title and a description plus a
 * constraint Group. bind resolves six children by id in declaration order and jumps to a shared
 * error path at the first one missing. The progress indicator is an included layout, so its view
 * is wrapped in its own nested binding before the outer binding is built. Both inflate overloads
 * end in bind, so the same checks apply to new and reused rows.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ListItemDynamicLayoutContentWallXAiringBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group draws nothing itself; setting its visibility applies to every view
     * it references, so a whole block can be shown or hidden at once.
     */
    @NonNull
    public final Group emptyListView;

    @NonNull
    public final TextView noContentDescription;

    @NonNull
    public final ImageView noContentImage;

    @NonNull
    public final TextView noContentTitle;

    /**
     * Held as a nested binding rather than a view, so the indicator's inner views are reached
     * through this field and its root through its getRoot.
     */
    @NonNull
    public final ComponentLoadingIndicatorBinding progressbar;

    @NonNull
    public final RecyclerView recyclerview;

    private ListItemDynamicLayoutContentWallXAiringBinding(@NonNull ConstraintLayout rootView,
                                                           @NonNull Group emptyListView, @NonNull TextView noContentDescription,
                                                           @NonNull ImageView noContentImage, @NonNull TextView noContentTitle,
                                                           @NonNull ComponentLoadingIndicatorBinding progressbar, @NonNull RecyclerView recyclerview) {
        this.rootView = rootView;
        this.emptyListView = emptyListView;
        this.noContentDescription = noContentDescription;
        this.noContentImage = noContentImage;
        this.noContentTitle = noContentTitle;
        this.progressbar = progressbar;
        this.recyclerview = recyclerview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemDynamicLayoutContentWallXAiringBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemDynamicLayoutContentWallXAiringBinding inflate(@NonNull LayoutInflater inflater,
                                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here. The attach, if requested, happens in the
        // next step and needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_dynamic_layout_content_wall_x_airing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemDynamicLayoutContentWallXAiringBinding bind(@NonNull View rootView) {
        // Records the id being looked up, so the error after the block names the first missing
        // child.
        int id;
        missingId:
        {
            id = R.id.emptyListView;
            Group emptyListView = ViewBindings.findChildViewById(rootView, id);
            if (emptyListView == null) {
                break missingId;
            }

            id = R.id.no_content_description;
            TextView noContentDescription = ViewBindings.findChildViewById(rootView, id);
            if (noContentDescription == null) {
                break missingId;
            }

            id = R.id.no_content_image;
            ImageView noContentImage = ViewBindings.findChildViewById(rootView, id);
            if (noContentImage == null) {
                break missingId;
            }

            id = R.id.no_content_title;
            TextView noContentTitle = ViewBindings.findChildViewById(rootView, id);
            if (noContentTitle == null) {
                break missingId;
            }

            id = R.id.progressbar;
            // Looked up as a plain View and then handed to ComponentLoadingIndicatorBinding.bind,
            // so that nested binding is built before recyclerview is looked up.
            View progressbar = ViewBindings.findChildViewById(rootView, id);
            if (progressbar == null) {
                break missingId;
            }
            ComponentLoadingIndicatorBinding binding_progressbar = ComponentLoadingIndicatorBinding.bind(progressbar);

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            return new ListItemDynamicLayoutContentWallXAiringBinding((ConstraintLayout) rootView, emptyListView,
                    noContentDescription, noContentImage, noContentTitle, binding_progressbar, recyclerview);
        }
        // Reached only by break, with id still set to the failed lookup. For example, a missing
        // recyclerview is reported after the first five lookups succeed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
