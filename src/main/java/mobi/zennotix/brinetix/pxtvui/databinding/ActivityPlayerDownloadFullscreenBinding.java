/*
 * Binds the activity_player_download_fullscreen layout and exposes only its error overlay and
 * toolbar beside the ConstraintLayout root. inflate builds the tree and defers to bind, which
 * requires both children and throws NullPointerException naming the first ID that is absent.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.views.player.PlayerErrorView;

public final class ActivityPlayerDownloadFullscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayerErrorView errorOverlay;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPlayerDownloadFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerErrorView errorOverlay, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.errorOverlay = errorOverlay;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerDownloadFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerDownloadFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the addView below alone controls attachment.
    View root = inflater.inflate(R.layout.activity_player_download_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerDownloadFullscreenBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out so its ID can be reported.
    int id;
    // The error overlay is checked before the toolbar, so if both are missing the message names
    // error_overlay.
    missingId: {
      id = R.id.error_overlay;
      PlayerErrorView errorOverlay = ViewBindings.findChildViewById(rootView, id);
      if (errorOverlay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed; a root that is not a
      // ConstraintLayout raises ClassCastException rather than the missing-view error.
      return new ActivityPlayerDownloadFullscreenBinding((ConstraintLayout) rootView, errorOverlay,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
