/*
 * Binds the fragment_my_videos_continue_watching layout: an empty-state image and text, an
 * information view, a loading indicator and a fading list, all under a ConstraintLayout root.
 * inflate creates the tree and hands it to bind. bind resolves each child by id, wraps the
 * included progress_bar view in its own binding, and throws on the first required view that is
 * absent. The binding keeps only these references and no other state.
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

/**
 * Every public field is final and non-null once bind returns, and instances can only be made
 * through bind.
 */
public final class FragmentMyVideosContinueWatchingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Points at the same view as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout continueWatchingFragmentRootConstraintlayout;

  @NonNull
  public final ImageView imageviewNoContent;

  @NonNull
  public final FullScreenInformationView infoView;

  @NonNull
  public final ComponentLoadingIndicatorBinding progressBar;

  @NonNull
  public final TopFadeRecyclerView recyclerviewContinueWatching;

  @NonNull
  public final TextView textviewNoContent;

  private FragmentMyVideosContinueWatchingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout continueWatchingFragmentRootConstraintlayout,
      @NonNull ImageView imageviewNoContent, @NonNull FullScreenInformationView infoView,
      @NonNull ComponentLoadingIndicatorBinding progressBar,
      @NonNull TopFadeRecyclerView recyclerviewContinueWatching,
      @NonNull TextView textviewNoContent) {
    this.rootView = rootView;
    this.continueWatchingFragmentRootConstraintlayout = continueWatchingFragmentRootConstraintlayout;
    this.imageviewNoContent = imageviewNoContent;
    this.infoView = infoView;
    this.progressBar = progressBar;
    this.recyclerviewContinueWatching = recyclerviewContinueWatching;
    this.textviewNoContent = textviewNoContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyVideosContinueWatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyVideosContinueWatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root rather than the parent; with
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_my_videos_continue_watching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyVideosContinueWatchingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // The cast comes first, before any lookup, so a root that is not a ConstraintLayout fails
      // with ClassCastException before any missing-view check.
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

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Delegates to the indicator's own bind, which searches below the included view and may
      // throw for its own missing children.
      ComponentLoadingIndicatorBinding binding_progressBar = ComponentLoadingIndicatorBinding.bind(progressBar);

      // Checks follow field order, so if both the list and the text view are missing, the error
      // names recyclerview_continue_watching.
      id = R.id.recyclerview_continue_watching;
      TopFadeRecyclerView recyclerviewContinueWatching = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewContinueWatching == null) {
        break missingId;
      }

      id = R.id.textview_no_content;
      TextView textviewNoContent = ViewBindings.findChildViewById(rootView, id);
      if (textviewNoContent == null) {
        break missingId;
      }

      return new FragmentMyVideosContinueWatchingBinding((ConstraintLayout) rootView,
          continueWatchingFragmentRootConstraintlayout, imageviewNoContent, infoView,
          binding_progressBar, recyclerviewContinueWatching, textviewNoContent);
    }
    // id still holds the last id assigned before the break, which is the view that was not found,
    // and it is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
