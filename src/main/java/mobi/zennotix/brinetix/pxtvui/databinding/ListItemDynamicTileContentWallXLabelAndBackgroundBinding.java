/*
 * Binds the content wall label-and-background tile, a layout whose root is itself the single
 * button. The binding therefore holds that one view twice, as the root and as tileButton. inflate
 * creates the root and delegates to bind, which checks and casts the root but searches for no
 * children.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ListItemDynamicTileContentWallXLabelAndBackgroundBinding implements ViewBinding {
  @NonNull
  private final AppCompatButton rootView;

  /**
   * This is the same object as rootView, because bind casts the root instead of looking up a
   * child.
   */
  @NonNull
  public final AppCompatButton tileButton;

  private ListItemDynamicTileContentWallXLabelAndBackgroundBinding(
      @NonNull AppCompatButton rootView, @NonNull AppCompatButton tileButton) {
    this.rootView = rootView;
    this.tileButton = tileButton;
  }

  @Override
  @NonNull
  public AppCompatButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDynamicTileContentWallXLabelAndBackgroundBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDynamicTileContentWallXLabelAndBackgroundBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the button itself rather than parent; any attaching is
    // done just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_dynamic_tile_content_wall_x_label_and_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDynamicTileContentWallXLabelAndBackgroundBinding bind(
      @NonNull View rootView) {
    // This explicit guard makes a null root fail at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be an AppCompatButton, otherwise this cast throws ClassCastException.
    AppCompatButton tileButton = (AppCompatButton) rootView;

    return new ListItemDynamicTileContentWallXLabelAndBackgroundBinding((AppCompatButton) rootView,
        tileButton);
  }
}
