/*
 * Binds list_item_channel_icon, whose views are inflated straight into a caller-supplied parent
 * rather than under a root of their own, so the parent becomes the binding's root. Three children
 * are exposed: the channel icon image, the channel number text and a selected-bar view. With no
 * standalone root there is no parameterless inflate and no attach flag, and bind accepts any View
 * without casting it.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ListItemChannelIconBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView imageviewChannelIcon;

    @NonNull
    public final TextView textviewChannelNumber;

    @NonNull
    public final View viewSelectedBar;

    private ListItemChannelIconBinding(@NonNull View rootView, @NonNull ImageView imageviewChannelIcon,
                                       @NonNull TextView textviewChannelNumber, @NonNull View viewSelectedBar) {
        this.rootView = rootView;
        this.imageviewChannelIcon = imageviewChannelIcon;
        this.textviewChannelNumber = textviewChannelNumber;
        this.viewSelectedBar = viewSelectedBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemChannelIconBinding inflate(@NonNull LayoutInflater inflater,
                                                     @NonNull ViewGroup parent) {
        // A parent is mandatory because the inflated views are added directly into it. The
        // explicit check fails before inflation, with a message naming the argument.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This two-argument form attaches the inflated content to parent, and bind then searches
        // parent for the three ids.
        inflater.inflate(R.layout.list_item_channel_icon, parent);
        return bind(parent);
    }

    @NonNull
    public static ListItemChannelIconBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves id naming the child that was missing,
        // checked in the order icon, number, then bar.
        missingId:
        {
            id = R.id.imageview_channel_icon;
            ImageView imageviewChannelIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageviewChannelIcon == null) {
                break missingId;
            }

            id = R.id.textview_channel_number;
            TextView textviewChannelNumber = ViewBindings.findChildViewById(rootView, id);
            if (textviewChannelNumber == null) {
                break missingId;
            }

            id = R.id.view_selected_bar;
            View viewSelectedBar = ViewBindings.findChildViewById(rootView, id);
            if (viewSelectedBar == null) {
                break missingId;
            }

            // rootView is stored without a cast, so getRoot returns whatever view bind was given.
            // When the call comes from inflate, that view is the parent.
            return new ListItemChannelIconBinding(rootView, imageviewChannelIcon, textviewChannelNumber,
                    viewSelectedBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
