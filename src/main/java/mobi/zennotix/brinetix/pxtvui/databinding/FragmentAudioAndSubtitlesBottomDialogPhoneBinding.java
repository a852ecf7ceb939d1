/*
 * Binds a layout whose top view is a ConstraintLayout holding a tab layout, a separator view and a
 * ViewPager2. inflate builds the layout detached, optionally adds it to the parent, and then
 * passes the new top view to bind. bind uses the root itself for recordingBottomDialogRoot instead
 * of searching for it. It then looks up the other three children in order and throws, naming the
 * first id that is missing.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.views.BrinetixTabLayout;

public final class FragmentAudioAndSubtitlesBottomDialogPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root rather than looking this view up by id.
   */
  @NonNull
  public final ConstraintLayout recordingBottomDialogRoot;

  @NonNull
  public final BrinetixTabLayout tablayoutAudioAndSubtitles;

  @NonNull
  public final View viewTabsSeparator;

  @NonNull
  public final ViewPager2 viewpagerAudioAndSubtitles;

  private FragmentAudioAndSubtitlesBottomDialogPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout recordingBottomDialogRoot,
      @NonNull BrinetixTabLayout tablayoutAudioAndSubtitles, @NonNull View viewTabsSeparator,
      @NonNull ViewPager2 viewpagerAudioAndSubtitles) {
    this.rootView = rootView;
    this.recordingBottomDialogRoot = recordingBottomDialogRoot;
    this.tablayoutAudioAndSubtitles = tablayoutAudioAndSubtitles;
    this.viewTabsSeparator = viewTabsSeparator;
    this.viewpagerAudioAndSubtitles = viewpagerAudioAndSubtitles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioAndSubtitlesBottomDialogPhoneBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the layout's top view are not turned into
    // LayoutParams, and the result is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioAndSubtitlesBottomDialogPhoneBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but passing false lets it build LayoutParams from the parent
    // without adding the view; attaching happens below only on request, and a request to attach
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_audio_and_subtitles_bottom_dialog_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioAndSubtitlesBottomDialogPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast throws ClassCastException if the view passed in is not a ConstraintLayout, an
      // error that the missing-id handling below does not catch.
      ConstraintLayout recordingBottomDialogRoot = (ConstraintLayout) rootView;

      id = R.id.tablayout_audio_and_subtitles;
      BrinetixTabLayout tablayoutAudioAndSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (tablayoutAudioAndSubtitles == null) {
        break missingId;
      }

      id = R.id.view_tabs_separator;
      View viewTabsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewTabsSeparator == null) {
        break missingId;
      }

      id = R.id.viewpager_audio_and_subtitles;
      ViewPager2 viewpagerAudioAndSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerAudioAndSubtitles == null) {
        break missingId;
      }

      return new FragmentAudioAndSubtitlesBottomDialogPhoneBinding((ConstraintLayout) rootView,
          recordingBottomDialogRoot, tablayoutAudioAndSubtitles, viewTabsSeparator,
          viewpagerAudioAndSubtitles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
