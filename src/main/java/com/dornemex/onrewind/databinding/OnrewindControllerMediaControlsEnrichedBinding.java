/*
 * Binds the enriched media controller layout: inflate builds the tree from
 * R.layout.onrewind_controller_media_controls_enriched. bind resolves eighteen children into
 * public final fields, among them the seek bar texts, the time wheel and the inner, custom-action
 * and play/pause containers. Lookups go in a fixed order inside a labeled block. The first child
 * not found stops the walk, and its resource name goes into a NullPointerException, so a binding
 * is made only when every child exists. The root itself fills onrewindMediaControls, giving
 * nineteen public view fields beside the private root.
 */
package com.dornemex.onrewind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornemex.onrewind.R;
import com.dornemex.onrewind.ui.player.mediacontroller.view.CustomActionContainerLayout;
import com.dornemex.onrewind.ui.player.mediacontroller.view.InnerButtonsContainer;
import com.dornemex.onrewind.ui.player.mediacontroller.view.PlayPauseControlsView;
import com.dornemex.onrewind.ui.player.mediacontroller.view.TimeWheelView;

/**
 * Primary constructor is hidden as private. Use the inflate factory
 * functions to build this class.
 */
@SuppressWarnings("unchecked")
public final class OnrewindControllerMediaControlsEnrichedBinding implements ViewBinding {
  /**
   * The backing root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Space takes layout room but draws nothing; it must still exist, as bind fails without it.
   */
  @NonNull
  public final Space buttonAnchor;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final CustomActionContainerLayout customActionsContainer;

  @NonNull
  public final FrameLayout fullScreenButton;

  @NonNull
  public final ImageView fullscreenIcon;

  @NonNull
  public final InnerButtonsContainer innerButtons;

  @NonNull
  public final ImageView matchcast;

  @NonNull
  public final ImageView navigateUp;

  /**
   * The same object as rootView, set by casting the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout onrewindMediaControls;

  @NonNull
  public final PlayPauseControlsView playPauseControls;

  /**
   * seekBarCurrentTime, seekBarDivider, seekBarDuration and seekBarLive are all TextView, as is
   * currentTime, so the compiler cannot catch these being swapped in the constructor call.
   */
  @NonNull
  public final TextView seekBarCurrentTime;

  @NonNull
  public final TextView seekBarDivider;

  @NonNull
  public final TextView seekBarDuration;

  @NonNull
  public final TextView seekBarLive;

  @NonNull
  public final SeekBar seekBarProgress;

  @NonNull
  public final ImageView settings;

  @NonNull
  public final ImageView stats;

  @NonNull
  public final TimeWheelView timewheelView;

  @NonNull
  public final ImageView tutorial;

  /**
   * Arguments must come in the order bind passes them. Five share the TextView type, so a swap
   * would still compile and bind the wrong view.
   */
  private OnrewindControllerMediaControlsEnrichedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space buttonAnchor, @NonNull TextView currentTime,
      @NonNull CustomActionContainerLayout customActionsContainer,
      @NonNull FrameLayout fullScreenButton, @NonNull ImageView fullscreenIcon,
      @NonNull InnerButtonsContainer innerButtons, @NonNull ImageView matchcast,
      @NonNull ImageView navigateUp, @NonNull ConstraintLayout onrewindMediaControls,
      @NonNull PlayPauseControlsView playPauseControls, @NonNull TextView seekBarCurrentTime,
      @NonNull TextView seekBarDivider, @NonNull TextView seekBarDuration,
      @NonNull TextView seekBarLive, @NonNull SeekBar seekBarProgress, @NonNull ImageView settings,
      @NonNull ImageView stats, @NonNull TimeWheelView timewheelView, @NonNull ImageView tutorial) {
    this.rootView = rootView;
    this.buttonAnchor = buttonAnchor;
    this.currentTime = currentTime;
    this.customActionsContainer = customActionsContainer;
    this.fullScreenButton = fullScreenButton;
    this.fullscreenIcon = fullscreenIcon;
    this.innerButtons = innerButtons;
    this.matchcast = matchcast;
    this.navigateUp = navigateUp;
    this.onrewindMediaControls = onrewindMediaControls;
    this.playPauseControls = playPauseControls;
    this.seekBarCurrentTime = seekBarCurrentTime;
    this.seekBarDivider = seekBarDivider;
    this.seekBarDuration = seekBarDuration;
    this.seekBarLive = seekBarLive;
    this.seekBarProgress = seekBarProgress;
    this.settings = settings;
    this.stats = stats;
    this.timewheelView = timewheelView;
    this.tutorial = tutorial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnrewindControllerMediaControlsEnrichedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnrewindControllerMediaControlsEnrichedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true; the view is added to parent afterwards.
    // parent must then be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.onrewind_controller_media_controls_enriched, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnrewindControllerMediaControlsEnrichedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in field-name order, and the first miss wins. If both settings and stats are
    // absent, the message names settings because it is checked first.
    missingId: {
      id = R.id.buttonAnchor;
      // findChildViewById is generic, so the cast to Space happens at this assignment. A view with
      // this id but of another type throws ClassCastException instead of breaking out.
      Space buttonAnchor = ViewBindings.findChildViewById(rootView, id);
      if (buttonAnchor == null) {
        break missingId;
      }

      id = R.id.currentTime;
      TextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.customActionsContainer;
      CustomActionContainerLayout customActionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (customActionsContainer == null) {
        break missingId;
      }

      id = R.id.fullScreenButton;
      FrameLayout fullScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenButton == null) {
        break missingId;
      }

      id = R.id.fullscreenIcon;
      ImageView fullscreenIcon = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenIcon == null) {
        break missingId;
      }

      id = R.id.innerButtons;
      InnerButtonsContainer innerButtons = ViewBindings.findChildViewById(rootView, id);
      if (innerButtons == null) {
        break missingId;
      }

      id = R.id.matchcast;
      ImageView matchcast = ViewBindings.findChildViewById(rootView, id);
      if (matchcast == null) {
        break missingId;
      }

      id = R.id.navigateUp;
      ImageView navigateUp = ViewBindings.findChildViewById(rootView, id);
      if (navigateUp == null) {
        break missingId;
      }

      // The root is cast here, after navigateUp has been found. A layout missing an earlier child
      // therefore reports that id before a non-ConstraintLayout root would throw
      // ClassCastException.
      ConstraintLayout onrewindMediaControls = (ConstraintLayout) rootView;

      id = R.id.playPauseControls;
      PlayPauseControlsView playPauseControls = ViewBindings.findChildViewById(rootView, id);
      if (playPauseControls == null) {
        break missingId;
      }

      id = R.id.seekBarCurrentTime;
      TextView seekBarCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (seekBarCurrentTime == null) {
        break missingId;
      }

      id = R.id.seekBarDivider;
      TextView seekBarDivider = ViewBindings.findChildViewById(rootView, id);
      if (seekBarDivider == null) {
        break missingId;
      }

      id = R.id.seekBarDuration;
      TextView seekBarDuration = ViewBindings.findChildViewById(rootView, id);
      if (seekBarDuration == null) {
        break missingId;
      }

      id = R.id.seekBarLive;
      TextView seekBarLive = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLive == null) {
        break missingId;
      }

      id = R.id.seekBarProgress;
      // Another cast point: the view with this id must be a SeekBar or a subclass of it.
      SeekBar seekBarProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekBarProgress == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.stats;
      ImageView stats = ViewBindings.findChildViewById(rootView, id);
      if (stats == null) {
        break missingId;
      }

      id = R.id.timewheelView;
      TimeWheelView timewheelView = ViewBindings.findChildViewById(rootView, id);
      if (timewheelView == null) {
        break missingId;
      }

      id = R.id.tutorial;
      ImageView tutorial = ViewBindings.findChildViewById(rootView, id);
      if (tutorial == null) {
        break missingId;
      }

      // rootView appears twice through the casts, as the private root and as
      // onrewindMediaControls.
      return new OnrewindControllerMediaControlsEnrichedBinding((ConstraintLayout) rootView,
          buttonAnchor, currentTime, customActionsContainer, fullScreenButton, fullscreenIcon,
          innerButtons, matchcast, navigateUp, onrewindMediaControls, playPauseControls,
          seekBarCurrentTime, seekBarDivider, seekBarDuration, seekBarLive, seekBarProgress,
          settings, stats, timewheelView, tutorial);
    }
    // id holds whichever lookup broke out; getResourceName gives its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
