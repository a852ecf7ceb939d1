/*
 * Holds typed references to the views of a football game-stats layout whose root is a ScrollView,
 * so callers reach each stat row without their own lookups. Both inflate overloads build the view
 * tree and pass it to bind, which resolves every required child in a fixed order and either
 * returns a fully filled binding or throws. Eight rows are exposed as nested bindings built by
 * those classes' own bind methods, while the separator and the scroll container are plain views.
 * Every field is final and set once, so a binding stays tied to the one tree it was built from.
 */
package com.dornemex.onrewind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornemex.onrewind.R;

public final class OnrewindStatsFootballGameStatsCellBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Nested binding for the cards row; cards and shots share the double-stats item type, so their
   * inner views are reached through cards or shots rather than directly on this class.
   */
  @NonNull
  public final OnrewindStatsFootballGameDoubleStatsItemBinding cards;

  @NonNull
  public final OnrewindStatsFootballGameSingleStatsListItemBinding corners;

  @NonNull
  public final OnrewindStatsFootballGameSingleStatsListItemBinding fouls;

  @NonNull
  public final OnrewindStatsFootballGameSingleStatsListItemBinding freekicks;

  /**
   * Same object as rootView: bind passes the one root for both, so this is not a separate child
   * view.
   */
  @NonNull
  public final ScrollView gameStatsContent;

  @NonNull
  public final OnrewindStatsFootballGameSingleStatsListItemBinding offsides;

  @NonNull
  public final OnrewindStatsFootballGamePossessionListItemBinding possession;

  @NonNull
  public final OnrewindStatsFootballGameScoreListItemBinding score;

  /**
   * Plain View with no nested binding; bind only checks that a view with this ID exists.
   */
  @NonNull
  public final View scoreBlockSeparator;

  @NonNull
  public final OnrewindStatsFootballGameDoubleStatsItemBinding shots;

  /**
   * Private, so instances come only from bind after every argument has been found; it stores
   * references and does no lookup of its own.
   */
  private OnrewindStatsFootballGameStatsCellBinding(@NonNull ScrollView rootView,
      @NonNull OnrewindStatsFootballGameDoubleStatsItemBinding cards,
      @NonNull OnrewindStatsFootballGameSingleStatsListItemBinding corners,
      @NonNull OnrewindStatsFootballGameSingleStatsListItemBinding fouls,
      @NonNull OnrewindStatsFootballGameSingleStatsListItemBinding freekicks,
      @NonNull ScrollView gameStatsContent,
      @NonNull OnrewindStatsFootballGameSingleStatsListItemBinding offsides,
      @NonNull OnrewindStatsFootballGamePossessionListItemBinding possession,
      @NonNull OnrewindStatsFootballGameScoreListItemBinding score,
      @NonNull View scoreBlockSeparator,
      @NonNull OnrewindStatsFootballGameDoubleStatsItemBinding shots) {
    this.rootView = rootView;
    this.cards = cards;
    this.corners = corners;
    this.fouls = fouls;
    this.freekicks = freekicks;
    this.gameStatsContent = gameStatsContent;
    this.offsides = offsides;
    this.possession = possession;
    this.score = score;
    this.scoreBlockSeparator = scoreBlockSeparator;
    this.shots = shots;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnrewindStatsFootballGameStatsCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes take effect only once the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnrewindStatsFootballGameStatsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachment
    // is always false here and done below by addView, so bind sees the same tree either way.
    View root = inflater.inflate(R.layout.onrewind_stats_football_game_stats_cell, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnrewindStatsFootballGameStatsCellBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the ID of the view that was
    // missing.
    int id;
    // Labeled block: the first failed lookup breaks out to the error code after it and skips all
    // later lookups; reaching the return means every required view was found.
    missingId: {
      id = R.id.cards;
      View cards = ViewBindings.findChildViewById(rootView, id);
      if (cards == null) {
        break missingId;
      }
      // Each nested row is bound as soon as it is found, before later IDs are checked, so anything
      // that nested bind raises comes ahead of the later lookups.
      OnrewindStatsFootballGameDoubleStatsItemBinding binding_cards = OnrewindStatsFootballGameDoubleStatsItemBinding.bind(cards);

      id = R.id.corners;
      View corners = ViewBindings.findChildViewById(rootView, id);
      if (corners == null) {
        break missingId;
      }
      OnrewindStatsFootballGameSingleStatsListItemBinding binding_corners = OnrewindStatsFootballGameSingleStatsListItemBinding.bind(corners);

      id = R.id.fouls;
      View fouls = ViewBindings.findChildViewById(rootView, id);
      if (fouls == null) {
        break missingId;
      }
      OnrewindStatsFootballGameSingleStatsListItemBinding binding_fouls = OnrewindStatsFootballGameSingleStatsListItemBinding.bind(fouls);

      id = R.id.freekicks;
      View freekicks = ViewBindings.findChildViewById(rootView, id);
      if (freekicks == null) {
        break missingId;
      }
      OnrewindStatsFootballGameSingleStatsListItemBinding binding_freekicks = OnrewindStatsFootballGameSingleStatsListItemBinding.bind(freekicks);

      // The root itself is the scroll container, so it is taken by cast rather than searched among
      // children; a root that is not a ScrollView fails here with ClassCastException, not the
      // missing-view error.
      ScrollView gameStatsContent = (ScrollView) rootView;

      id = R.id.offsides;
      View offsides = ViewBindings.findChildViewById(rootView, id);
      if (offsides == null) {
        break missingId;
      }
      OnrewindStatsFootballGameSingleStatsListItemBinding binding_offsides = OnrewindStatsFootballGameSingleStatsListItemBinding.bind(offsides);

      id = R.id.possession;
      View possession = ViewBindings.findChildViewById(rootView, id);
      if (possession == null) {
        break missingId;
      }
      OnrewindStatsFootballGamePossessionListItemBinding binding_possession = OnrewindStatsFootballGamePossessionListItemBinding.bind(possession);

      id = R.id.score;
      View score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }
      OnrewindStatsFootballGameScoreListItemBinding binding_score = OnrewindStatsFootballGameScoreListItemBinding.bind(score);

      id = R.id.scoreBlockSeparator;
      View scoreBlockSeparator = ViewBindings.findChildViewById(rootView, id);
      if (scoreBlockSeparator == null) {
        break missingId;
      }

      id = R.id.shots;
      View shots = ViewBindings.findChildViewById(rootView, id);
      if (shots == null) {
        break missingId;
      }
      OnrewindStatsFootballGameDoubleStatsItemBinding binding_shots = OnrewindStatsFootballGameDoubleStatsItemBinding.bind(shots);

      return new OnrewindStatsFootballGameStatsCellBinding((ScrollView) rootView, binding_cards,
          binding_corners, binding_fouls, binding_freekicks, gameStatsContent, binding_offsides,
          binding_possession, binding_score, scoreBlockSeparator, binding_shots);
    }
    // getResourceName turns the numeric ID into its package:type/entry form; for example, if no
    // corners view exists, id still holds R.id.corners and the message ends in ":id/corners".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
