/*
 * Binds the stats team toggle layout and exposes its two option text views. inflate attaches the
 * layout to a required parent and binds on that parent. bind throws a NullPointerException naming
 * option1 or option2, whichever is checked first and missing.
 */
package com.dornemex.onrewind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornemex.onrewind.R;

public final class OnrewindViewStatsTeamToogleButtonBinding implements ViewBinding {
  private final View rootView;

  public final TextView option1;

  public final TextView option2;

  private OnrewindViewStatsTeamToogleButtonBinding(View rootView, TextView option1,
      TextView option2) {
    this.rootView = rootView;
    this.option1 = option1;
    this.option2 = option2;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static OnrewindViewStatsTeamToogleButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The parent is required because the layout is inflated into it and it then becomes the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.onrewind_view_stats_team_toogle_button, parent);
    return bind(parent);
  }

  public static OnrewindViewStatsTeamToogleButtonBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.option1;
      TextView option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.option2;
      TextView option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      return new OnrewindViewStatsTeamToogleButtonBinding(rootView, option1, option2);
    }
    // id is the one whose lookup returned null; if both views are missing, only option1 is
    // reported because the search stops at the first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
