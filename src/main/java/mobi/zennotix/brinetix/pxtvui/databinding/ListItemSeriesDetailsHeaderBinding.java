/*
 * Gives typed access to the views of the list_item_series_details_header layout: a record button,
 * two content guidelines, a logo, and genre and title text. inflate builds the layout and passes
 * its root to bind. bind checks each required id in order and creates the binding only when all of
 * them are found; otherwise it throws a NullPointerException naming the first absent id. The root
 * view is exposed twice, through getRoot() and through rootInner.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.common.views.ImageTextButton;

public final class ListItemSeriesDetailsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageTextButton buttonRecord;

  @NonNull
  public final Guideline guidelineContentEnd;

  @NonNull
  public final Guideline guidelineContentStart;

  @NonNull
  public final ImageView imageviewLogo;

  /**
   * Same object as rootView. bind takes it from the root itself, not from a child lookup, so it
   * has no missing-id check.
   */
  @NonNull
  public final ConstraintLayout rootInner;

  @NonNull
  public final TextView textviewGenre;

  @NonNull
  public final TextView textviewTitle;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded.
   */
  private ListItemSeriesDetailsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageTextButton buttonRecord, @NonNull Guideline guidelineContentEnd,
      @NonNull Guideline guidelineContentStart, @NonNull ImageView imageviewLogo,
      @NonNull ConstraintLayout rootInner, @NonNull TextView textviewGenre,
      @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.buttonRecord = buttonRecord;
    this.guidelineContentEnd = guidelineContentEnd;
    this.guidelineContentStart = guidelineContentStart;
    this.imageviewLogo = imageviewLogo;
    this.rootInner = rootInner;
    this.textviewGenre = textviewGenre;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSeriesDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSeriesDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the parent can still supply layout params, and attachment
    // is done separately; attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_series_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSeriesDetailsHeaderBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.button_record;
      ImageTextButton buttonRecord = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecord == null) {
        break missingId;
      }

      id = R.id.guideline_content_end;
      Guideline guidelineContentEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineContentEnd == null) {
        break missingId;
      }

      id = R.id.guideline_content_start;
      Guideline guidelineContentStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineContentStart == null) {
        break missingId;
      }

      id = R.id.imageview_logo;
      ImageView imageviewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLogo == null) {
        break missingId;
      }

      // This is a cast of the root, not a search. It leaves id unchanged, so if a later lookup
      // fails the message still names that later id.
      ConstraintLayout rootInner = (ConstraintLayout) rootView;

      id = R.id.textview_genre;
      TextView textviewGenre = ViewBindings.findChildViewById(rootView, id);
      if (textviewGenre == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      return new ListItemSeriesDetailsHeaderBinding((ConstraintLayout) rootView, buttonRecord,
          guidelineContentEnd, guidelineContentStart, imageviewLogo, rootInner, textviewGenre,
          textviewTitle);
    }
    // Turns the failing id into its full resource name. For example, if textview_genre is missing,
    // the first four lookups pass and the message reports textview_genre.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
