/*
 * Gives typed, final fields for the views of the normal media-controls layout, so callers reach
 * them without repeated lookups. Both inflate overloads inflate the layout and pass its root to
 * bind. bind finds each required child by ID in a fixed order and builds the instance only when
 * every one is present. The root itself is exposed as onrewindMediaControls instead of being
 * searched for. Fields are never reassigned after construction, and each holds a view inside the
 * tree returned by getRoot.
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

public final class OnrewindControllerMediaControlsNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  @NonNull
  public final ConstraintLayout onrewindMediaControls;

  @NonNull
  public final PlayPauseControlsView playPauseControls;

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
   * Private, so bind is the only way to build an instance; it calls this only after every lookup
   * has returned a non-null view.
   */
  private OnrewindControllerMediaControlsNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space buttonAnchor, @NonNull TextView currentTime,
      @NonNull CustomActionContainerLayout customActionsContainer,
      @NonNull FrameLayout fullScreenButton, @NonNull ImageView fullscreenIcon,
      @NonNull InnerButtonsContainer innerButtons, @NonNull ImageView matchcast,
      @NonNull ImageView navigateUp, @NonNull ConstraintLayout onrewindMediaControls,
      @NonNull PlayPauseControlsView playPauseControls, @NonNull TextView seekBarCurrentTime,
      @NonNull TextView seekBarDivider, @NonNull TextView seekBarDuration,
      @NonNull TextView seekBarLive, @NonNull SeekBar seekBarProgress, @NonNull ImageView settings,
      @NonNull ImageView stats, @NonNull TimeWheelView timewheelView,
      @NonNull ImageView tutorial) {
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
  public static OnrewindControllerMediaControlsNormalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters from, so the root's
    // layout_* attributes are not applied; callers add the root to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnrewindControllerMediaControlsNormalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters; attachToRoot
    // is false so the call returns the inflated root rather than the parent, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.onrewind_controller_media_controls_normal, parent, false);
    if (attachToParent) {
      // Requesting attachment with a null parent throws NullPointerException here, so
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnrewindControllerMediaControlsNormalBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup; after a break it still names the view that was not
    // found, which the error message below reports.
    int id;
    // Any null lookup breaks out of this labelled block to the throw that follows it; only a run
    // that reaches the return inside has found every required view. The order of the checks
    // decides which ID is reported when several are missing.
    missingId: {
      id = R.id.buttonAnchor;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. The result is cast to the local's type on assignment, so a view of another class
      // with this ID fails with ClassCastException, not the missing-ID error.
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

      // The root is taken directly because the child search never matches the root. This cast runs
      // after the first eight lookups succeed, so a root that is not a ConstraintLayout throws
      // ClassCastException here before the remaining lookups.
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

      // Reached only when every lookup succeeded; rootView is cast again for the private root
      // field, giving the same object already held in onrewindMediaControls.
      return new OnrewindControllerMediaControlsNormalBinding((ConstraintLayout) rootView,
          buttonAnchor, currentTime, customActionsContainer, fullScreenButton, fullscreenIcon,
          innerButtons, matchcast, navigateUp, onrewindMediaControls, playPauseControls,
          seekBarCurrentTime, seekBarDivider, seekBarDuration, seekBarLive, seekBarProgress,
          settings, stats, timewheelView, tutorial);
    }
    // getResourceName yields the package:type/entry form, so if seekBarLive were the first absent
    // view the message would end in ":id/seekBarLive" after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the signal for a missing view, so code that wants to handle a
    // mismatched layout must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
