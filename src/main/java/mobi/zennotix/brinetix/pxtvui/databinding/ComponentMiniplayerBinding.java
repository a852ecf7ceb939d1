/*
 * Binds the mini player bar: close, open, pause and play image buttons, device and title texts, a
 * constraint Barrier and a progress bar. inflate adds the layout's views into the caller's parent
 * and binds that parent, so getRoot returns the parent. bind looks up the eight ids in a fixed
 * order and stops at the first absent one, reporting it by resource name. The class sets no
 * visibility or other state on the views it returns.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ComponentMiniplayerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView buttonMiniplayerClose;

  @NonNull
  public final AppCompatImageView buttonMiniplayerOpen;

  @NonNull
  public final AppCompatImageView buttonMiniplayerPause;

  @NonNull
  public final AppCompatImageView buttonMiniplayerPlay;

  @NonNull
  public final TextView miniplayerDevice;

  @NonNull
  public final TextView miniplayerTitle;

  /**
   * A ConstraintLayout helper that other views can be positioned against. It draws nothing itself.
   */
  @NonNull
  public final Barrier playPauseBarrier;

  @NonNull
  public final ProgressBar progressBarMiniplayer;

  private ComponentMiniplayerBinding(@NonNull View rootView,
      @NonNull AppCompatImageView buttonMiniplayerClose,
      @NonNull AppCompatImageView buttonMiniplayerOpen,
      @NonNull AppCompatImageView buttonMiniplayerPause,
      @NonNull AppCompatImageView buttonMiniplayerPlay, @NonNull TextView miniplayerDevice,
      @NonNull TextView miniplayerTitle, @NonNull Barrier playPauseBarrier,
      @NonNull ProgressBar progressBarMiniplayer) {
    this.rootView = rootView;
    this.buttonMiniplayerClose = buttonMiniplayerClose;
    this.buttonMiniplayerOpen = buttonMiniplayerOpen;
    this.buttonMiniplayerPause = buttonMiniplayerPause;
    this.buttonMiniplayerPlay = buttonMiniplayerPlay;
    this.miniplayerDevice = miniplayerDevice;
    this.miniplayerTitle = miniplayerTitle;
    this.playPauseBarrier = playPauseBarrier;
    this.progressBarMiniplayer = progressBarMiniplayer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentMiniplayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Because @NonNull is not checked at run time, a null parent is rejected here with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the inflated views to parent when parent is non-null, so parent is
    // what bind searches.
    inflater.inflate(R.layout.component_miniplayer, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentMiniplayerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this block. Falling out of it always means that id names a
    // missing view.
    missingId: {
      id = R.id.button_miniplayer_close;
      AppCompatImageView buttonMiniplayerClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonMiniplayerClose == null) {
        break missingId;
      }

      id = R.id.button_miniplayer_open;
      AppCompatImageView buttonMiniplayerOpen = ViewBindings.findChildViewById(rootView, id);
      if (buttonMiniplayerOpen == null) {
        break missingId;
      }

      id = R.id.button_miniplayer_pause;
      AppCompatImageView buttonMiniplayerPause = ViewBindings.findChildViewById(rootView, id);
      if (buttonMiniplayerPause == null) {
        break missingId;
      }

      id = R.id.button_miniplayer_play;
      AppCompatImageView buttonMiniplayerPlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonMiniplayerPlay == null) {
        break missingId;
      }

      id = R.id.miniplayer_device;
      TextView miniplayerDevice = ViewBindings.findChildViewById(rootView, id);
      if (miniplayerDevice == null) {
        break missingId;
      }

      id = R.id.miniplayer_title;
      TextView miniplayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (miniplayerTitle == null) {
        break missingId;
      }

      id = R.id.play_pause_barrier;
      Barrier playPauseBarrier = ViewBindings.findChildViewById(rootView, id);
      if (playPauseBarrier == null) {
        break missingId;
      }

      id = R.id.progress_bar_miniplayer;
      ProgressBar progressBarMiniplayer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarMiniplayer == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The views are passed in the
      // constructor's parameter order.
      return new ComponentMiniplayerBinding(rootView, buttonMiniplayerClose, buttonMiniplayerOpen,
          buttonMiniplayerPause, buttonMiniplayerPlay, miniplayerDevice, miniplayerTitle,
          playPauseBarrier, progressBarMiniplayer);
    }
    // For example, if only miniplayer_device is absent, the four buttons are found, id stays at
    // R.id.miniplayer_device, and the title, barrier and progress bar are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
