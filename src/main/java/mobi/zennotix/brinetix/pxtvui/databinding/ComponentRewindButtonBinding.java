/*
 * Finds the four child views of the rewind button layout under a caller-supplied root and holds
 * them for direct access. inflate puts the layout's views straight into parent and then binds
 * parent itself, so getRoot returns the caller's view group rather than a new view. bind searches
 * for the children in a fixed order and throws on the first one it cannot find, naming that id.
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

public final class ComponentRewindButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Space clickableSpaceDisabledRewindButton;

  @NonNull
  public final AppCompatImageView imageviewRewindButtonBackground;

  @NonNull
  public final AppCompatImageView imageviewRewindButtonForeground;

  @NonNull
  public final TextView textviewRewindButtonLabel;

  private ComponentRewindButtonBinding(@NonNull View rootView,
      @NonNull Space clickableSpaceDisabledRewindButton,
      @NonNull AppCompatImageView imageviewRewindButtonBackground,
      @NonNull AppCompatImageView imageviewRewindButtonForeground,
      @NonNull TextView textviewRewindButtonLabel) {
    this.rootView = rootView;
    this.clickableSpaceDisabledRewindButton = clickableSpaceDisabledRewindButton;
    this.imageviewRewindButtonBackground = imageviewRewindButtonBackground;
    this.imageviewRewindButtonForeground = imageviewRewindButtonForeground;
    this.textviewRewindButtonLabel = textviewRewindButtonLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentRewindButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why parent, not the
    // returned view, is passed to bind.
    inflater.inflate(R.layout.component_rewind_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentRewindButtonBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error below.
    int id;
    // With, for example, the background image absent, the first lookup succeeds, the second breaks
    // out with id still set to the background id, and the foreground and label are never searched.
    missingId: {
      id = R.id.clickable_space_disabled_rewind_button;
      // The found view is cast to the declared type on assignment, so a view with this id but
      // another class throws ClassCastException instead of counting as missing.
      Space clickableSpaceDisabledRewindButton = ViewBindings.findChildViewById(rootView, id);
      if (clickableSpaceDisabledRewindButton == null) {
        break missingId;
      }

      id = R.id.imageview_rewind_button_background;
      AppCompatImageView imageviewRewindButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageviewRewindButtonBackground == null) {
        break missingId;
      }

      id = R.id.imageview_rewind_button_foreground;
      AppCompatImageView imageviewRewindButtonForeground = ViewBindings.findChildViewById(rootView, id);
      if (imageviewRewindButtonForeground == null) {
        break missingId;
      }

      id = R.id.textview_rewind_button_label;
      TextView textviewRewindButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewRewindButtonLabel == null) {
        break missingId;
      }

      return new ComponentRewindButtonBinding(rootView, clickableSpaceDisabledRewindButton,
          imageviewRewindButtonBackground, imageviewRewindButtonForeground,
          textviewRewindButtonLabel);
    }
    // getResourceName gives the id's full package:type/name form, so the message shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
