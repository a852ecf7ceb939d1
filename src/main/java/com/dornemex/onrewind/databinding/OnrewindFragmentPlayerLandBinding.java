/*
 * Gives typed fields for the landscape player layout, a ConstraintLayout holding the player
 * container, overlays and side panels. bind looks up each required child by ID in a fixed order
 * and builds the instance only when all are present; otherwise it throws NullPointerException
 * naming the first missing ID. Both inflate overloads end in bind, and
 * OnrewindFragmentPlayerBinding calls bind directly on the container view it finds. Fields are
 * never reassigned after construction.
 */
package com.dornemex.onrewind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornemex.onrewind.R;
import com.dornemex.onrewind.ui.markerfilter.MarkerFilterView;
import com.dornemex.onrewind.ui.matchcast.MatchcastView;
import com.dornemex.onrewind.ui.periodselector.PeriodSelectorView2;
import com.dornemex.onrewind.ui.player.mediacontroller.view.PlayPauseControlsView;
import com.dornemex.onrewind.ui.settings.SettingsView;
import com.dornemex.onrewind.ui.tutorial2.LandscapeTutorialView;

public final class OnrewindFragmentPlayerLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MarkerFilterView markerFilterView;

  @NonNull
  public final MatchcastView matchcastView;

  @NonNull
  public final PlayPauseControlsView minimizedPlayerPlayPauseControls;

  @NonNull
  public final PeriodSelectorView2 periodSelector;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final ImageView restorePlayer;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View restorePlayerOverlay;

  @NonNull
  public final SettingsView settingsView;

  @NonNull
  public final FrameLayout statsView;

  @NonNull
  public final LandscapeTutorialView tutorial2;

  /**
   * Private: instances come only from bind, after every child lookup has returned non-null.
   */
  private OnrewindFragmentPlayerLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull MarkerFilterView markerFilterView, @NonNull MatchcastView matchcastView,
      @NonNull PlayPauseControlsView minimizedPlayerPlayPauseControls,
      @NonNull PeriodSelectorView2 periodSelector, @NonNull FrameLayout playerContainer,
      @NonNull ImageView restorePlayer, @NonNull View restorePlayerOverlay,
      @NonNull SettingsView settingsView, @NonNull FrameLayout statsView,
      @NonNull LandscapeTutorialView tutorial2) {
    this.rootView = rootView;
    this.markerFilterView = markerFilterView;
    this.matchcastView = matchcastView;
    this.minimizedPlayerPlayPauseControls = minimizedPlayerPlayPauseControls;
    this.periodSelector = periodSelector;
    this.playerContainer = playerContainer;
    this.restorePlayer = restorePlayer;
    this.restorePlayerOverlay = restorePlayerOverlay;
    this.settingsView = settingsView;
    this.statsView = statsView;
    this.tutorial2 = tutorial2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnrewindFragmentPlayerLandBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not turned into layout parameters;
    // the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnrewindFragmentPlayerLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToRoot is false so the inflated root, not
    // the parent, is returned and handed to bind.
    View root = inflater.inflate(R.layout.onrewind_fragment_player_land, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, so attaching
      // requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnrewindFragmentPlayerLandBinding bind(@NonNull View rootView) {
    // Tracks the ID of the latest lookup so that, after a break, the error below can name the view
    // that was not found.
    int id;
    // A null lookup breaks out of this labelled block to the throw; only falling through to the
    // return means all ten children were found.
    missingId: {
      id = R.id.markerFilterView;
      // The search covers descendants of rootView but not rootView itself; the assignment casts
      // the result, so a view of another class under this ID throws ClassCastException instead of
      // the missing-ID error.
      MarkerFilterView markerFilterView = ViewBindings.findChildViewById(rootView, id);
      if (markerFilterView == null) {
        break missingId;
      }

      id = R.id.matchcastView;
      MatchcastView matchcastView = ViewBindings.findChildViewById(rootView, id);
      if (matchcastView == null) {
        break missingId;
      }

      id = R.id.minimizedPlayerPlayPauseControls;
      PlayPauseControlsView minimizedPlayerPlayPauseControls = ViewBindings.findChildViewById(rootView, id);
      if (minimizedPlayerPlayPauseControls == null) {
        break missingId;
      }

      id = R.id.periodSelector;
      PeriodSelectorView2 periodSelector = ViewBindings.findChildViewById(rootView, id);
      if (periodSelector == null) {
        break missingId;
      }

      id = R.id.playerContainer;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.restorePlayer;
      ImageView restorePlayer = ViewBindings.findChildViewById(rootView, id);
      if (restorePlayer == null) {
        break missingId;
      }

      id = R.id.restorePlayerOverlay;
      // Because the local is plain View, any view class is accepted here; only an absent ID can
      // make this lookup fail.
      View restorePlayerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (restorePlayerOverlay == null) {
        break missingId;
      }

      id = R.id.settingsView;
      SettingsView settingsView = ViewBindings.findChildViewById(rootView, id);
      if (settingsView == null) {
        break missingId;
      }

      id = R.id.statsView;
      FrameLayout statsView = ViewBindings.findChildViewById(rootView, id);
      if (statsView == null) {
        break missingId;
      }

      id = R.id.tutorial2;
      LandscapeTutorialView tutorial2 = ViewBindings.findChildViewById(rootView, id);
      if (tutorial2 == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException even when every child exists.
      return new OnrewindFragmentPlayerLandBinding((ConstraintLayout) rootView, markerFilterView,
          matchcastView, minimizedPlayerPlayPauseControls, periodSelector, playerContainer,
          restorePlayer, restorePlayerOverlay, settingsView, statsView, tutorial2);
    }
    // Example: if every lookup up to settingsView succeeds and statsView is absent, id holds
    // R.id.statsView and the message ends in ":id/statsView" after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
