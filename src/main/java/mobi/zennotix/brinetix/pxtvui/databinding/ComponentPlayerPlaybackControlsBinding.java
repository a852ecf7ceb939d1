/*
 * Binds the inline player's playback controls: a seek bar, elapsed, remaining and thumb-label
 * texts, go-live, mute and fullscreen buttons, a guideline, two background views and a nested
 * loading-indicator layout. inflate adds the layout straight into a non-null parent and binds that
 * parent as the root, while bind can also be called on a container that already holds the views.
 * Lookups run in a fixed order, and the first missing id aborts with a NullPointerException naming
 * it, so a partly matching layout never yields a half-filled binding. The nested loading indicator
 * is exposed as its own binding rather than as a view.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.views.player.MuteToggleButton;

public final class ComponentPlayerPlaybackControlsBinding implements ViewBinding {
  /**
   * The view passed to bind; when the binding is created by inflate, it is the parent container
   * itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView buttonGotoLive;

  @NonNull
  public final MuteToggleButton buttonMute;

  /**
   * Holds a binding over the included loading-indicator subtree, so its child views are reached
   * through this object and not through the root.
   */
  @NonNull
  public final ComponentLoadingIndicatorBinding playerLoadingIndicator;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView textviewElapsedTime;

  @NonNull
  public final TextView textviewProgressthumbtext;

  @NonNull
  public final TextView textviewRemainingTime;

  /**
   * A Guideline is a ConstraintLayout helper view, so it is found by id like the other children
   * and can be adjusted from code.
   */
  @NonNull
  public final Guideline thumbGuideline;

  @NonNull
  public final AppCompatImageView toggleFullscreen;

  @NonNull
  public final View viewBackground;

  @NonNull
  public final View viewBackgroundProgressControls;

  private ComponentPlayerPlaybackControlsBinding(@NonNull View rootView,
      @NonNull AppCompatImageView buttonGotoLive, @NonNull MuteToggleButton buttonMute,
      @NonNull ComponentLoadingIndicatorBinding playerLoadingIndicator,
      @NonNull SeekBar seekBar, @NonNull TextView textviewElapsedTime,
      @NonNull TextView textviewProgressthumbtext, @NonNull TextView textviewRemainingTime,
      @NonNull Guideline thumbGuideline, @NonNull AppCompatImageView toggleFullscreen,
      @NonNull View viewBackground, @NonNull View viewBackgroundProgressControls) {
    this.rootView = rootView;
    this.buttonGotoLive = buttonGotoLive;
    this.buttonMute = buttonMute;
    this.playerLoadingIndicator = playerLoadingIndicator;
    this.seekBar = seekBar;
    this.textviewElapsedTime = textviewElapsedTime;
    this.textviewProgressthumbtext = textviewProgressthumbtext;
    this.textviewRemainingTime = textviewRemainingTime;
    this.thumbGuideline = thumbGuideline;
    this.toggleFullscreen = toggleFullscreen;
    this.viewBackground = viewBackground;
    this.viewBackgroundProgressControls = viewBackgroundProgressControls;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPlayerPlaybackControlsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly so that a null parent fails with the message "parent" before the inflater
    // is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.component_player_playback_controls, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentPlayerPlaybackControlsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.button_goto_live;
      AppCompatImageView buttonGotoLive = ViewBindings.findChildViewById(rootView, id);
      if (buttonGotoLive == null) {
        break missingId;
      }

      id = R.id.button_mute;
      MuteToggleButton buttonMute = ViewBindings.findChildViewById(rootView, id);
      if (buttonMute == null) {
        break missingId;
      }

      id = R.id.player_loading_indicator;
      // Fetched first as a plain View because only its presence is checked here; its children are
      // bound on the next line.
      View playerLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (playerLoadingIndicator == null) {
        break missingId;
      }
      // Delegates to the nested binding's own bind, which runs before the seek bar and the later
      // ids are looked up; if it throws, those later ids are never checked.
      ComponentLoadingIndicatorBinding binding_playerLoadingIndicator = ComponentLoadingIndicatorBinding.bind(playerLoadingIndicator);

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.textview_elapsed_time;
      TextView textviewElapsedTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewElapsedTime == null) {
        break missingId;
      }

      id = R.id.textview_progressthumbtext;
      TextView textviewProgressthumbtext = ViewBindings.findChildViewById(rootView, id);
      if (textviewProgressthumbtext == null) {
        break missingId;
      }

      id = R.id.textview_remaining_time;
      TextView textviewRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewRemainingTime == null) {
        break missingId;
      }

      id = R.id.thumb_guideline;
      Guideline thumbGuideline = ViewBindings.findChildViewById(rootView, id);
      if (thumbGuideline == null) {
        break missingId;
      }

      id = R.id.toggle_fullscreen;
      AppCompatImageView toggleFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (toggleFullscreen == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_background_progress_controls;
      View viewBackgroundProgressControls = ViewBindings.findChildViewById(rootView, id);
      if (viewBackgroundProgressControls == null) {
        break missingId;
      }

      return new ComponentPlayerPlaybackControlsBinding((View) rootView, buttonGotoLive, buttonMute,
          binding_playerLoadingIndicator, seekBar, textviewElapsedTime, textviewProgressthumbtext,
          textviewRemainingTime, thumbGuideline, toggleFullscreen, viewBackground,
          viewBackgroundProgressControls);
    }
    // For example, with every view present except the remaining-time text, id ends at that text's
    // id and the message names it, even if views later in the order are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
