/*
 * Binds the fragment_my_videos_downloads layout, giving typed access to the downloads list, its
 * empty-state image and text, an information view and a loading indicator under a ConstraintLayout
 * root. An instance is created through inflate, which builds the tree and calls bind, or through
 * bind on an existing tree. bind resolves children by id one after another and throws on the first
 * required one that is missing. The included progress_bar subtree gets its own nested binding.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.common.views.TopFadeRecyclerView;
import mobi.zennotix.brinetix.pxtvui.ui.views.FullScreenInformationView;

public final class FragmentMyVideosDownloadsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView; bind assigns the cast root view to both.
   */
  @NonNull
  public final ConstraintLayout continueWatchingFragmentRootConstraintlayout;

  @NonNull
  public final ImageView imageviewNoContent;

  @NonNull
  public final FullScreenInformationView infoView;

  /**
   * A nested binding rather than a view; the loading indicator's own views are reached through its
   * fields.
   */
  @NonNull
  public final ComponentLoadingIndicatorBinding progressBar;

  @NonNull
  public final TopFadeRecyclerView recyclerviewDownloads;

  @NonNull
  public final TextView textviewNoContent;

  private FragmentMyVideosDownloadsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout continueWatchingFragmentRootConstraintlayout,
      @NonNull ImageView imageviewNoContent, @NonNull FullScreenInformationView infoView,
      @NonNull ComponentLoadingIndicatorBinding progressBar,
      @NonNull TopFadeRecyclerView recyclerviewDownloads, @NonNull TextView textviewNoContent) {
    this.rootView = rootView;
    this.continueWatchingFragmentRootConstraintlayout = continueWatchingFragmentRootConstraintlayout;
    this.imageviewNoContent = imageviewNoContent;
    this.infoView = infoView;
    this.progressBar = progressBar;
    this.recyclerviewDownloads = recyclerviewDownloads;
    this.textviewNoContent = textviewNoContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyVideosDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyVideosDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's root, not the parent; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_videos_downloads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyVideosDownloadsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // The cast comes before the lookups, so a root of another type throws ClassCastException
      // even if every child exists.
      ConstraintLayout continueWatchingFragmentRootConstraintlayout = (ConstraintLayout) rootView;

      id = R.id.imageview_no_content;
      ImageView imageviewNoContent = ViewBindings.findChildViewById(rootView, id);
      if (imageviewNoContent == null) {
        break missingId;
      }

      id = R.id.info_view;
      FullScreenInformationView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      // Found as a plain View because only the included layout's binding knows its contents; a
      // missing view breaks out before that binding is built.
      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      ComponentLoadingIndicatorBinding binding_progressBar = ComponentLoadingIndicatorBinding.bind(progressBar);

      id = R.id.recyclerview_downloads;
      TopFadeRecyclerView recyclerviewDownloads = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewDownloads == null) {
        break missingId;
      }

      id = R.id.textview_no_content;
      TextView textviewNoContent = ViewBindings.findChildViewById(rootView, id);
      if (textviewNoContent == null) {
        break missingId;
      }

      return new FragmentMyVideosDownloadsBinding((ConstraintLayout) rootView,
          continueWatchingFragmentRootConstraintlayout, imageviewNoContent, infoView,
          binding_progressBar, recyclerviewDownloads, textviewNoContent);
    }
    // Only a break reaches here; e.g. a layout lacking only textview_no_content leaves id at
    // R.id.textview_no_content, and the message gives that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
