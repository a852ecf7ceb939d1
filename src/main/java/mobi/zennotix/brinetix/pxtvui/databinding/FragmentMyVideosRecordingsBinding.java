/*
 * Binds the fragment_my_videos_recordings layout: a recordings list, a status radio group, a
 * horizontal scroll view of filters, empty-state image and text, an information view and a loading
 * indicator under a ConstraintLayout root. inflate builds the tree and passes its root to bind.
 * bind looks up seven children by id in a fixed order, wraps the progress_bar subtree in a nested
 * binding, and throws naming the first child it cannot find. The binding stores the references and
 * nothing else.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.common.views.TopFadeRecyclerView;
import mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.recordings.RecordingStatusRadioGroup;
import mobi.zennotix.brinetix.pxtvui.ui.views.FullScreenInformationView;

/**
 * The root is reachable only through getRoot; every other field is a child found in bind, final
 * and non-null.
 */
public final class FragmentMyVideosRecordingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewNoContent;

  @NonNull
  public final FullScreenInformationView infoView;

  @NonNull
  public final ComponentLoadingIndicatorBinding progressBar;

  /**
   * The lookup searches the whole tree below the root, not just inside scrollviewFilters, so this
   * reference does not depend on that field.
   */
  @NonNull
  public final RecordingStatusRadioGroup radioGroup;

  @NonNull
  public final TopFadeRecyclerView recyclerviewRecordings;

  @NonNull
  public final HorizontalScrollView scrollviewFilters;

  @NonNull
  public final TextView textviewNoContent;

  private FragmentMyVideosRecordingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewNoContent, @NonNull FullScreenInformationView infoView,
      @NonNull ComponentLoadingIndicatorBinding progressBar,
      @NonNull RecordingStatusRadioGroup radioGroup,
      @NonNull TopFadeRecyclerView recyclerviewRecordings,
      @NonNull HorizontalScrollView scrollviewFilters, @NonNull TextView textviewNoContent) {
    this.rootView = rootView;
    this.imageviewNoContent = imageviewNoContent;
    this.infoView = infoView;
    this.progressBar = progressBar;
    this.radioGroup = radioGroup;
    this.recyclerviewRecordings = recyclerviewRecordings;
    this.scrollviewFilters = scrollviewFilters;
    this.textviewNoContent = textviewNoContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyVideosRecordingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyVideosRecordingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so the return value is the layout root; attaching happens
    // afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_videos_recordings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyVideosRecordingsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // The order of checks sets which id the error reports; e.g. with radio_group and
    // scrollview_filters both absent, radio_group is named.
    missingId: {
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
      // Built only once the included view is known to exist; its own bind can still throw for
      // children missing inside it.
      ComponentLoadingIndicatorBinding binding_progressBar = ComponentLoadingIndicatorBinding.bind(progressBar);

      id = R.id.radio_group;
      RecordingStatusRadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.recyclerview_recordings;
      TopFadeRecyclerView recyclerviewRecordings = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewRecordings == null) {
        break missingId;
      }

      id = R.id.scrollview_filters;
      HorizontalScrollView scrollviewFilters = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewFilters == null) {
        break missingId;
      }

      id = R.id.textview_no_content;
      TextView textviewNoContent = ViewBindings.findChildViewById(rootView, id);
      if (textviewNoContent == null) {
        break missingId;
      }

      // The root cast runs last, after all seven lookups succeed, so a non-ConstraintLayout root
      // throws ClassCastException instead of the missing-view error.
      return new FragmentMyVideosRecordingsBinding((ConstraintLayout) rootView, imageviewNoContent,
          infoView, binding_progressBar, radioGroup, recyclerviewRecordings, scrollviewFilters,
          textviewNoContent);
    }
    // id here is the last id set before the break, so getResourceName turns it into the full name
    // of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
