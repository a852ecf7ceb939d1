/*
 * Wraps the fast-forward button's four views in a ViewBinding and exposes each one as a final
 * field. A binding can only be built through inflate or bind, because the constructor is private.
 * inflate adds the layout's views straight into the caller's parent and then binds that parent, so
 * getRoot returns the parent rather than a newly created view. bind looks up each id in a fixed
 * order, stops at the first one that is absent and throws with that view's resource name.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ComponentFastForwardButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Space clickableSpaceDisabledFastForwardButton;

  @NonNull
  public final AppCompatImageView imageviewFastForwardButtonBackground;

  @NonNull
  public final AppCompatImageView imageviewFastForwardButtonForeground;

  @NonNull
  public final TextView textviewFastForwardButtonLabel;

  private ComponentFastForwardButtonBinding(@NonNull View rootView,
      @NonNull Space clickableSpaceDisabledFastForwardButton,
      @NonNull AppCompatImageView imageviewFastForwardButtonBackground,
      @NonNull AppCompatImageView imageviewFastForwardButtonForeground,
      @NonNull TextView textviewFastForwardButtonLabel) {
    this.rootView = rootView;
    this.clickableSpaceDisabledFastForwardButton = clickableSpaceDisabledFastForwardButton;
    this.imageviewFastForwardButtonBackground = imageviewFastForwardButtonBackground;
    this.imageviewFastForwardButtonForeground = imageviewFastForwardButtonForeground;
    this.textviewFastForwardButtonLabel = textviewFastForwardButtonLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentFastForwardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so this guard throws with the message
    // "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root adds the inflated views to parent. That is why
    // bind searches parent instead of a returned view.
    inflater.inflate(R.layout.component_fast_forward_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentFastForwardButtonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup either keeps its view or breaks out of this block. Only the return at the end
    // leaves the block normally, so code after the block runs only when a required view was
    // missing.
    missingId: {
      id = R.id.clickable_space_disabled_fast_forward_button;
      Space clickableSpaceDisabledFastForwardButton = ViewBindings.findChildViewById(rootView, id);
      if (clickableSpaceDisabledFastForwardButton == null) {
        break missingId;
      }

      id = R.id.imageview_fast_forward_button_background;
      AppCompatImageView imageviewFastForwardButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageviewFastForwardButtonBackground == null) {
        break missingId;
      }

      id = R.id.imageview_fast_forward_button_foreground;
      AppCompatImageView imageviewFastForwardButtonForeground = ViewBindings.findChildViewById(rootView, id);
      if (imageviewFastForwardButtonForeground == null) {
        break missingId;
      }

      id = R.id.textview_fast_forward_button_label;
      TextView textviewFastForwardButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewFastForwardButtonLabel == null) {
        break missingId;
      }

      return new ComponentFastForwardButtonBinding(rootView, clickableSpaceDisabledFastForwardButton,
          imageviewFastForwardButtonBackground, imageviewFastForwardButtonForeground,
          textviewFastForwardButtonLabel);
    }
    // For example, if the label TextView is absent, id still holds
    // R.id.textview_fast_forward_button_label. getResourceName turns that into a
    // "package:id/textview_fast_forward_button_label" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
