/*
 * Binds the sticky swimlane label-and-background tile, whose root view is the only view the
 * binding exposes. rootView and tileButton refer to one AppCompatRadioButton. inflate produces the
 * root and hands it to bind, which checks and casts it without looking for children.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ListItemDynamicTileSwimlaneStickyXLabelAndBackgroundBinding implements ViewBinding {
  @NonNull
  private final AppCompatRadioButton rootView;

  /**
   * This is not a child of the root; bind stores the root itself here, so state set through either
   * reference shows on both.
   */
  @NonNull
  public final AppCompatRadioButton tileButton;

  private ListItemDynamicTileSwimlaneStickyXLabelAndBackgroundBinding(
      @NonNull AppCompatRadioButton rootView, @NonNull AppCompatRadioButton tileButton) {
    this.rootView = rootView;
    this.tileButton = tileButton;
  }

  @Override
  @NonNull
  public AppCompatRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDynamicTileSwimlaneStickyXLabelAndBackgroundBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDynamicTileSwimlaneStickyXLabelAndBackgroundBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the radio button itself is returned rather than parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.list_item_dynamic_tile_swimlane_sticky_x_label_and_background, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDynamicTileSwimlaneStickyXLabelAndBackgroundBinding bind(
      @NonNull View rootView) {
    // Rejects a null root with the message "rootView" before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not an AppCompatRadioButton.
    AppCompatRadioButton tileButton = (AppCompatRadioButton) rootView;

    return new ListItemDynamicTileSwimlaneStickyXLabelAndBackgroundBinding((AppCompatRadioButton) rootView,
        tileButton);
  }
}
