/*
 * Binds a layout whose ConstraintLayout root contains one required RecyclerView. inflate creates
 * the view tree without attaching it, adds it to the parent only on request, and hands the top
 * view to bind, which finds the recycler view or throws naming its id.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class FragmentAudioAndSubtitlesOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id among the root's descendants; never null once construction succeeds.
   */
  @NonNull
  public final RecyclerView recyclerviewAudioAndSubtitles;

  private FragmentAudioAndSubtitlesOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerviewAudioAndSubtitles) {
    this.rootView = rootView;
    this.recyclerviewAudioAndSubtitles = recyclerviewAudioAndSubtitles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioAndSubtitlesOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioAndSubtitlesOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied separately through addView, so the inflater is always told false
    // here.
    View root = inflater.inflate(R.layout.fragment_audio_and_subtitles_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioAndSubtitlesOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerview_audio_and_subtitles;
      RecyclerView recyclerviewAudioAndSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewAudioAndSubtitles == null) {
        break missingId;
      }

      // The root is cast only after the single lookup succeeds; a root of another type would throw
      // ClassCastException at this point.
      return new FragmentAudioAndSubtitlesOptionsBinding((ConstraintLayout) rootView,
          recyclerviewAudioAndSubtitles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
