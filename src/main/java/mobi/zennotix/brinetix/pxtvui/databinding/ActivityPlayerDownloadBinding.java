/*
 * Gives typed access to the views of the activity_player_download layout under a ConstraintLayout
 * root: a scroll area holding a nested meta component, an error overlay, an information view, a
 * miniplayer and a toolbar. inflate creates the tree and passes it to bind, which looks up each
 * child by ID in a fixed order and stops at the first one that is absent. The nested content view
 * is wrapped by ComponentPlayerDownloadMetaBinding.bind, so that binding's own checks run partway
 * through this sequence. The private constructor sets every field once, and the fields are final.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.views.FullScreenInformationView;
import mobi.zennotix.brinetix.pxtvui.ui.views.miniplayer.Miniplayer;
import mobi.zennotix.brinetix.pxtvui.ui.views.player.PlayerErrorView;

public final class ActivityPlayerDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView downloadMetaScrollview;

  /**
   * Holds a child binding rather than a view; the included views are reached through its own
   * fields.
   */
  @NonNull
  public final ComponentPlayerDownloadMetaBinding downloadMetaScrollviewContent;

  @NonNull
  public final PlayerErrorView errorOverlay;

  @NonNull
  public final FullScreenInformationView infoView;

  @NonNull
  public final Miniplayer miniplayer;

  @NonNull
  public final ConstraintLayout playerRootConstraintlayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPlayerDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView downloadMetaScrollview,
      @NonNull ComponentPlayerDownloadMetaBinding downloadMetaScrollviewContent,
      @NonNull PlayerErrorView errorOverlay, @NonNull FullScreenInformationView infoView,
      @NonNull Miniplayer miniplayer, @NonNull ConstraintLayout playerRootConstraintlayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.downloadMetaScrollview = downloadMetaScrollview;
    this.downloadMetaScrollviewContent = downloadMetaScrollviewContent;
    this.errorOverlay = errorOverlay;
    this.infoView = infoView;
    this.miniplayer = miniplayer;
    this.playerRootConstraintlayout = playerRootConstraintlayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the optional addView below alone controls attachment, while
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_player_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerDownloadBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out so its ID can be reported.
    int id;
    // The labeled block ends either by returning the finished binding or by break, which leaves id
    // holding the resource ID of the first view not found.
    missingId: {
      id = R.id.download_meta_scrollview;
      ScrollView downloadMetaScrollview = ViewBindings.findChildViewById(rootView, id);
      if (downloadMetaScrollview == null) {
        break missingId;
      }

      id = R.id.download_meta_scrollview_content;
      View downloadMetaScrollviewContent = ViewBindings.findChildViewById(rootView, id);
      if (downloadMetaScrollviewContent == null) {
        break missingId;
      }
      // Runs only after the content view is known to be non-null; if the nested binding finds one
      // of its own views missing, it throws from there before the remaining IDs here are checked.
      ComponentPlayerDownloadMetaBinding binding_downloadMetaScrollviewContent = ComponentPlayerDownloadMetaBinding.bind(downloadMetaScrollviewContent);

      id = R.id.error_overlay;
      PlayerErrorView errorOverlay = ViewBindings.findChildViewById(rootView, id);
      if (errorOverlay == null) {
        break missingId;
      }

      id = R.id.info_view;
      FullScreenInformationView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.miniplayer;
      Miniplayer miniplayer = ViewBindings.findChildViewById(rootView, id);
      if (miniplayer == null) {
        break missingId;
      }

      // The root itself serves as playerRootConstraintlayout, so this field and getRoot() return
      // the same object.
      ConstraintLayout playerRootConstraintlayout = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityPlayerDownloadBinding((ConstraintLayout) rootView, downloadMetaScrollview,
          binding_downloadMetaScrollviewContent, errorOverlay, infoView, miniplayer,
          playerRootConstraintlayout, toolbar);
    }
    // getResourceName turns the int ID into its full resource name for the message; for example,
    // if the miniplayer lookup fails, id still equals R.id.miniplayer and that name ends up in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
