/*
 * Binds the player-with-controls layout, which is inflated directly into a caller's container, and
 * exposes its thumbnail, four layout barriers, the PlayerView and the not-playable overlay.
 * inflate adds the content to the parent and then binds that parent, so the parent is the root.
 * bind checks seven views in a fixed order and throws on the first one it cannot find. The overlay
 * is wrapped in its own ComponentOverlayNotPlayableLargeBinding, so callers reach its contents
 * through that nested binding instead of through a plain View.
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

public final class ComponentPlayerWithControlsBinding implements ViewBinding {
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
   * Holds a nested binding built from the view with ID view_overlay_not_playable, not that raw
   * view.
   */
  @NonNull
  public final ComponentOverlayNotPlayableLargeBinding viewOverlayNotPlayable;

  /**
   * Only bind calls this, and only after all seven lookups have succeeded.
   */
  private ComponentPlayerWithControlsBinding(@NonNull View rootView,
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
  public static ComponentPlayerWithControlsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because content is added into it and it becomes the root, so null is
    // rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent; bind then runs on parent, which is why getRoot returns the caller's
    // container.
    inflater.inflate(R.layout.component_player_with_controls, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentPlayerWithControlsBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so the exception after a break names exactly the view
    // that was missing.
    int id;
    // Any null lookup breaks to the throw below. If the thumbnail and the player view are both
    // absent, the thumbnail is reported because it is checked first.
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
      // Looked up as a plain View because only the nested binding needs its concrete contents.
      View viewOverlayNotPlayable = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlayNotPlayable == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so a missing overlay is reported by this
      // class's own exception below.
      ComponentOverlayNotPlayableLargeBinding viewBindingViewOverlayNotPlayable = ComponentOverlayNotPlayableLargeBinding.bind(viewOverlayNotPlayable);

      return new ComponentPlayerWithControlsBinding(rootView, metaThumbnail,
          playbackControlsBarrierBottom, playbackControlsBarrierEnd, playbackControlsBarrierStart,
          playbackControlsBarrierTop, playerView, viewBindingViewOverlayNotPlayable);
    }
    // The resource name, for example one ending in id/player_view, makes the failure readable
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
