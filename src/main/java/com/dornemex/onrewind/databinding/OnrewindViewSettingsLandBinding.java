/*
 * Binds the landscape settings layout to typed fields for a close button, a background view, two
 * recycler views and a view animator. inflate attaches the layout under a required parent and then
 * binds on that parent. bind looks each view up by id beneath the given root, in field order, and
 * succeeds only when all five are found; otherwise it throws a NullPointerException naming the
 * first id whose lookup failed.
 */
package com.dornemex.onrewind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornemex.onrewind.R;

public final class OnrewindViewSettingsLandBinding implements ViewBinding {
  /**
   * The view bind was called with; after inflate this is the parent passed in, because the layout
   * is attached into that parent rather than returned as a separate view.
   */
  private final View rootView;

  public final ImageView closeSettings;

  public final View settingsBkg;

  public final RecyclerView settingsItemsRecycler;

  public final RecyclerView settingsRecycler;

  public final ViewAnimator settingsViewAnimator;

  private OnrewindViewSettingsLandBinding(View rootView, ImageView closeSettings, View settingsBkg,
      RecyclerView settingsItemsRecycler, RecyclerView settingsRecycler,
      ViewAnimator settingsViewAnimator) {
    this.rootView = rootView;
    this.closeSettings = closeSettings;
    this.settingsBkg = settingsBkg;
    this.settingsItemsRecycler = settingsItemsRecycler;
    this.settingsRecycler = settingsRecycler;
    this.settingsViewAnimator = settingsViewAnimator;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static OnrewindViewSettingsLandBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent is rejected before inflating, since the two-argument inflate attaches the
    // layout to parent and bind then searches that same parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.onrewind_view_settings_land, parent);
    return bind(parent);
  }

  public static OnrewindViewSettingsLandBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.closeSettings;
      ImageView closeSettings = ViewBindings.findChildViewById(rootView, id);
      if (closeSettings == null) {
        break missingId;
      }

      id = R.id.settingsBkg;
      View settingsBkg = ViewBindings.findChildViewById(rootView, id);
      if (settingsBkg == null) {
        break missingId;
      }

      id = R.id.settingsItemsRecycler;
      RecyclerView settingsItemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemsRecycler == null) {
        break missingId;
      }

      id = R.id.settingsRecycler;
      RecyclerView settingsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (settingsRecycler == null) {
        break missingId;
      }

      id = R.id.settingsViewAnimator;
      ViewAnimator settingsViewAnimator = ViewBindings.findChildViewById(rootView, id);
      if (settingsViewAnimator == null) {
        break missingId;
      }

      return new OnrewindViewSettingsLandBinding(rootView, closeSettings, settingsBkg,
          settingsItemsRecycler, settingsRecycler, settingsViewAnimator);
    }
    // Reached only through a break, so id still holds the last id tried: if settingsRecycler is
    // absent, the message names that id even though the three views before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
