/*
 * Binds the fullscreen variant of the playback controls: a seek bar, elapsed and remaining times,
 * go-live, mute and fullscreen buttons, two background views and a nested loading-indicator
 * binding. Unlike the inline controls it requires no thumb-label text or guideline, so a layout
 * carrying those extra views still binds, because only the listed ids are checked. inflate puts
 * the layout's contents into a non-null parent and binds that parent as the root. bind alone works
 * on any view that already contains the ids, checking them in a fixed order.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.views.player.MuteToggleButton;

public final class ComponentPlayerPlaybackControlsFullscreenBinding implements ViewBinding {
  /**
   * Whatever view was passed to bind; through inflate that is the parent, so getRoot returns a
   * container the caller already owned.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView buttonGotoLive;

  @NonNull
  public final MuteToggleButton buttonMute;

  /**
   * Wraps the included loading indicator; its inner views are reached through this binding's own
   * fields.
   */
  @NonNull
  public final ComponentLoadingIndicatorBinding playerLoadingIndicator;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView textviewElapsedTime;

  @NonNull
  public final TextView textviewRemainingTime;

  @NonNull
  public final AppCompatImageView toggleFullscreen;

  @NonNull
  public final View viewBackground;

  @NonNull
  public final View viewBackgroundProgressControls;

  private ComponentPlayerPlaybackControlsFullscreenBinding(@NonNull View rootView,
      @NonNull AppCompatImageView buttonGotoLive, @NonNull MuteToggleButton buttonMute,
      @NonNull ComponentLoadingIndicatorBinding playerLoadingIndicator,
      @NonNull SeekBar seekBar, @NonNull TextView textviewElapsedTime,
      @NonNull TextView textviewRemainingTime, @NonNull AppCompatImageView toggleFullscreen,
      @NonNull View viewBackground, @NonNull View viewBackgroundProgressControls) {
    this.rootView = rootView;
    this.buttonGotoLive = buttonGotoLive;
    this.buttonMute = buttonMute;
    this.playerLoadingIndicator = playerLoadingIndicator;
    this.seekBar = seekBar;
    this.textviewElapsedTime = textviewElapsedTime;
    this.textviewRemainingTime = textviewRemainingTime;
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
  public static ComponentPlayerPlaybackControlsFullscreenBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Only the layout resource differs from the inline controls. The ids bound afterwards are a
    // subset of theirs, so code using the shared fields can work with either binding's views.
    inflater.inflate(R.layout.component_player_playback_controls_fullscreen, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentPlayerPlaybackControlsFullscreenBinding bind(@NonNull View rootView) {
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
      View playerLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (playerLoadingIndicator == null) {
        break missingId;
      }
      // The nested bind runs before seekBar is looked up. If it throws, no id after
      // player_loading_indicator is checked, and the error comes from that nested binding instead
      // of this one's message.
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

      id = R.id.textview_remaining_time;
      TextView textviewRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewRemainingTime == null) {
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

      return new ComponentPlayerPlaybackControlsFullscreenBinding((View) rootView, buttonGotoLive,
          buttonMute, binding_playerLoadingIndicator, seekBar, textviewElapsedTime,
          textviewRemainingTime, toggleFullscreen, viewBackground, viewBackgroundProgressControls);
    }
    // Reached only via break missingId, so id is always the one whose lookup returned null; for
    // example, a layout lacking only toggle_fullscreen reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
