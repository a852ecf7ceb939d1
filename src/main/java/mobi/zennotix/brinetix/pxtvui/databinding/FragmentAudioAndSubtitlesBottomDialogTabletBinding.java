/*
 * Binds a ConstraintLayout-rooted layout that pairs two recycler views with two text views. The
 * inflate path creates the views detached, attaches them when asked, and calls bind. bind fetches
 * the four children in a fixed order and casts the root to ConstraintLayout. A missing child ends
 * the lookups at once and raises an exception whose message carries the resource name of that
 * child's id.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class FragmentAudioAndSubtitlesBottomDialogTabletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewAudioOptions;

  @NonNull
  public final RecyclerView recyclerviewSubtitleOptions;

  @NonNull
  public final AppCompatTextView textviewAudioTitle;

  @NonNull
  public final AppCompatTextView textviewSubtitleTitle;

  private FragmentAudioAndSubtitlesBottomDialogTabletBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerviewAudioOptions,
      @NonNull RecyclerView recyclerviewSubtitleOptions,
      @NonNull AppCompatTextView textviewAudioTitle,
      @NonNull AppCompatTextView textviewSubtitleTitle) {
    this.rootView = rootView;
    this.recyclerviewAudioOptions = recyclerviewAudioOptions;
    this.recyclerviewSubtitleOptions = recyclerviewSubtitleOptions;
    this.textviewAudioTitle = textviewAudioTitle;
    this.textviewSubtitleTitle = textviewSubtitleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioAndSubtitlesBottomDialogTabletBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The result is not attached anywhere; the caller must add getRoot() to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioAndSubtitlesBottomDialogTabletBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_audio_and_subtitles_bottom_dialog_tablet, parent, false);
    if (attachToParent) {
      // Reached only when the caller asked for attachment; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioAndSubtitlesBottomDialogTabletBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run with the recycler views first and the titles after them; for example, if only
    // the subtitle title is absent, the three earlier finds succeed and id ends as
    // R.id.textview_subtitle_title.
    missingId: {
      id = R.id.recyclerview_audio_options;
      RecyclerView recyclerviewAudioOptions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewAudioOptions == null) {
        break missingId;
      }

      id = R.id.recyclerview_subtitle_options;
      RecyclerView recyclerviewSubtitleOptions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewSubtitleOptions == null) {
        break missingId;
      }

      id = R.id.textview_audio_title;
      AppCompatTextView textviewAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewAudioTitle == null) {
        break missingId;
      }

      id = R.id.textview_subtitle_title;
      AppCompatTextView textviewSubtitleTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewSubtitleTitle == null) {
        break missingId;
      }

      // The cast is applied only here, after all children were found, so a root of the wrong type
      // surfaces as ClassCastException only once every lookup has succeeded.
      return new FragmentAudioAndSubtitlesBottomDialogTabletBinding((ConstraintLayout) rootView,
          recyclerviewAudioOptions, recyclerviewSubtitleOptions, textviewAudioTitle,
          textviewSubtitleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
