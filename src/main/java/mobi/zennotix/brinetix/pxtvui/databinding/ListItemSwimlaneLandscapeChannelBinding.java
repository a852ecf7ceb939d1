/*
 * Binds a small landscape channel item: a ConstraintLayout root holding a logo image and a
 * channel-number text view. Both inflate overloads end in bind, which resolves the two children in
 * order and is the only path to the private constructor. A missing child raises a
 * NullPointerException that names its id.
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

public final class ListItemSwimlaneLandscapeChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup result is cast to ImageView on assignment, so a view of another class under
   * imageview_logo_small makes bind fail with a ClassCastException.
   */
  @NonNull
  public final ImageView imageviewLogoSmall;

  @NonNull
  public final TextView textviewChannelNumber;

  private ListItemSwimlaneLandscapeChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewLogoSmall, @NonNull TextView textviewChannelNumber) {
    this.rootView = rootView;
    this.imageviewLogoSmall = imageviewLogoSmall;
    this.textviewChannelNumber = textviewChannelNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSwimlaneLandscapeChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSwimlaneLandscapeChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred until after inflation so that root stays the item view; inflating with
    // attachToRoot true would return parent instead.
    View root = inflater.inflate(R.layout.list_item_swimlane_landscape_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSwimlaneLandscapeChannelBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.imageview_logo_small;
      ImageView imageviewLogoSmall = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLogoSmall == null) {
        break missingId;
      }

      // Reached only once the logo is found, so when both children are missing the message names
      // imageview_logo_small, never textview_channel_number.
      id = R.id.textview_channel_number;
      TextView textviewChannelNumber = ViewBindings.findChildViewById(rootView, id);
      if (textviewChannelNumber == null) {
        break missingId;
      }

      return new ListItemSwimlaneLandscapeChannelBinding((ConstraintLayout) rootView,
          imageviewLogoSmall, textviewChannelNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
