/*
 * Binds the fullscreen player-with-controls layout into a caller-supplied container, exposing the
 * thumbnail, four barriers, PlayerView and the not-playable overlay. It uses the same view IDs and
 * field types as ComponentPlayerWithControlsBinding and differs only in the layout resource it
 * inflates. inflate places the content in the parent and binds the parent, so the parent becomes
 * the root. bind checks each of the seven views in order and throws on the first one missing, and
 * it stores the overlay as a nested ComponentOverlayNotPlayableLargeBinding.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branovex.android.player.PlayerView;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ComponentPlayerWithControlsFullscreenBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView metaThumbnail;

  @NonNull
  public final Barrier playbackControlsBarrierBottom;

  @NonNull
  public final Barrier playbackControlsBarrierEnd;

  @NonNull
  public final Barrier playbackControlsBarrierStart;

  @NonNull
  public final Barrier playbackControlsBarrierTop;

  @NonNull
  public final PlayerView playerView;

  /**
   * Stores the nested binding for the overlay view; the overlay View itself is not kept as a
   * field.
   */
  @NonNull
  public final ComponentOverlayNotPlayableLargeBinding viewOverlayNotPlayable;

  /**
   * Private so that a binding exists only once bind has located every view.
   */
  private ComponentPlayerWithControlsFullscreenBinding(@NonNull View rootView,
      @NonNull ImageView metaThumbnail, @NonNull Barrier playbackControlsBarrierBottom,
      @NonNull Barrier playbackControlsBarrierEnd, @NonNull Barrier playbackControlsBarrierStart,
      @NonNull Barrier playbackControlsBarrierTop, @NonNull PlayerView playerView,
      @NonNull ComponentOverlayNotPlayableLargeBinding viewOverlayNotPlayable) {
    this.rootView = rootView;
    this.metaThumbnail = metaThumbnail;
    this.playbackControlsBarrierBottom = playbackControlsBarrierBottom;
    this.playbackControlsBarrierEnd = playbackControlsBarrierEnd;
    this.playbackControlsBarrierStart = playbackControlsBarrierStart;
    this.playbackControlsBarrierTop = playbackControlsBarrierTop;
    this.playerView = playerView;
    this.viewOverlayNotPlayable = viewOverlayNotPlayable;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPlayerWithControlsFullscreenBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected up front because the layout content is added into it and it serves
    // as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's content joins parent directly; the result is discarded because bind works on
    // parent.
    inflater.inflate(R.layout.component_player_with_controls_fullscreen, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentPlayerWithControlsFullscreenBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that after a break it identifies the view that failed.
    int id;
    // A null from any lookup exits this block to the throw. For example, a layout lacking only
    // playback_controls_barrier_top fails on the fifth check, after the thumbnail and three
    // barriers are found.
    missingId: {
      id = R.id.meta_thumbnail;
      ImageView metaThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (metaThumbnail == null) {
        break missingId;
      }

      id = R.id.playback_controls_barrier_bottom;
      Barrier playbackControlsBarrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (playbackControlsBarrierBottom == null) {
        break missingId;
      }

      id = R.id.playback_controls_barrier_end;
      Barrier playbackControlsBarrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (playbackControlsBarrierEnd == null) {
        break missingId;
      }

      id = R.id.playback_controls_barrier_start;
      Barrier playbackControlsBarrierStart = ViewBindings.findChildViewById(rootView, id);
      if (playbackControlsBarrierStart == null) {
        break missingId;
      }

      id = R.id.playback_controls_barrier_top;
      Barrier playbackControlsBarrierTop = ViewBindings.findChildViewById(rootView, id);
      if (playbackControlsBarrierTop == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.view_overlay_not_playable;
      // Fetched as a generic View and handed to the nested binding, which works out its inner
      // views.
      View viewOverlayNotPlayable = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlayNotPlayable == null) {
        break missingId;
      }
      // Built only when the overlay view exists, so absence is reported here rather than inside
      // the nested bind.
      ComponentOverlayNotPlayableLargeBinding viewBindingViewOverlayNotPlayable = ComponentOverlayNotPlayableLargeBinding.bind(viewOverlayNotPlayable);

      return new ComponentPlayerWithControlsFullscreenBinding(rootView, metaThumbnail,
          playbackControlsBarrierBottom, playbackControlsBarrierEnd, playbackControlsBarrierStart,
          playbackControlsBarrierTop, playerView, viewBindingViewOverlayNotPlayable);
    }
    // Maps the int ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
