/*
 * Holds the two text views of one player row, name and number, under a LinearLayout root. inflate
 * builds the row and bind finds both children, returning the binding only when both exist and
 * otherwise throwing with the missing ID's resource name.
 */
package com.dornemex.onrewind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornemex.onrewind.R;

public final class OnrewindStatsFootballLineupsPlayerListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final TextView playerNumber;

  /**
   * Private; only bind creates instances, after both views are found.
   */
  private OnrewindStatsFootballLineupsPlayerListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playerName, @NonNull TextView playerNumber) {
    this.rootView = rootView;
    this.playerName = playerName;
    this.playerNumber = playerNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnrewindStatsFootballLineupsPlayerListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnrewindStatsFootballLineupsPlayerListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching, when asked for, is done below, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.onrewind_stats_football_lineups_player_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnrewindStatsFootballLineupsPlayerListItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out to the error code with id still set.
    missingId: {
      id = R.id.playerName;
      TextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      // Checked second, so when both views are missing the error names playerName.
      id = R.id.playerNumber;
      TextView playerNumber = ViewBindings.findChildViewById(rootView, id);
      if (playerNumber == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found; a root of another
      // type fails here.
      return new OnrewindStatsFootballLineupsPlayerListItemBinding((LinearLayout) rootView,
          playerName, playerNumber);
    }
    // For example, a missing playerNumber yields a message ending in ":id/playerNumber".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
