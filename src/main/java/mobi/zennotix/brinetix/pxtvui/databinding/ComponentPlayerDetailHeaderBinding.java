/*
 * Inflates the player's detail header layout into a given parent and keeps typed references to its
 * guidelines, status images and text fields. inflate attaches the layout's views to parent and
 * then binds parent, so the root held here is the caller's container. bind looks up eleven
 * required children in a fixed order. It either builds the instance with all of them or throws a
 * NullPointerException naming the first id it could not find. None of the lookups here is
 * optional.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ComponentPlayerDetailHeaderBinding implements ViewBinding {
  /**
   * Plain View because bind accepts any view without a cast; when the binding comes from inflate,
   * this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  /**
   * Guidelines are looked up like any other child, so a layout without them fails bind even though
   * a guideline draws nothing.
   */
  @NonNull
  public final Guideline guidelineContentEnd;

  @NonNull
  public final Guideline guidelineContentStart;

  @NonNull
  public final AppCompatImageView imageviewAge;

  @NonNull
  public final AppCompatImageView imageviewLocked;

  @NonNull
  public final AppCompatImageView imageviewLogo;

  @NonNull
  public final AppCompatImageView imageviewRecording;

  @NonNull
  public final AppCompatImageView imageviewReplay;

  @NonNull
  public final TextView textviewAvailable;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewSubtitle;

  @NonNull
  public final TextView textviewTitleProgram;

  /**
   * Private; bind is the only caller and passes only views that passed its null checks.
   */
  private ComponentPlayerDetailHeaderBinding(@NonNull View rootView,
      @NonNull Guideline guidelineContentEnd, @NonNull Guideline guidelineContentStart,
      @NonNull AppCompatImageView imageviewAge, @NonNull AppCompatImageView imageviewLocked,
      @NonNull AppCompatImageView imageviewLogo, @NonNull AppCompatImageView imageviewRecording,
      @NonNull AppCompatImageView imageviewReplay, @NonNull TextView textviewAvailable,
      @NonNull TextView textviewDate, @NonNull TextView textviewSubtitle,
      @NonNull TextView textviewTitleProgram) {
    this.rootView = rootView;
    this.guidelineContentEnd = guidelineContentEnd;
    this.guidelineContentStart = guidelineContentStart;
    this.imageviewAge = imageviewAge;
    this.imageviewLocked = imageviewLocked;
    this.imageviewLogo = imageviewLogo;
    this.imageviewRecording = imageviewRecording;
    this.imageviewReplay = imageviewReplay;
    this.textviewAvailable = textviewAvailable;
    this.textviewDate = textviewDate;
    this.textviewSubtitle = textviewSubtitle;
    this.textviewTitleProgram = textviewTitleProgram;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPlayerDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull does not block null at run time, so the check is explicit.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent. bind then searches everything under parent, including views that were
    // already there, and takes the first match for each id.
    inflater.inflate(R.layout.component_player_detail_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentPlayerDetailHeaderBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Order matters only for the error message. The first absent id in this sequence is the one
      // named: with imageview_logo and textview_date both missing, the message names
      // imageview_logo.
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

      id = R.id.imageview_age;
      AppCompatImageView imageviewAge = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAge == null) {
        break missingId;
      }

      id = R.id.imageview_locked;
      AppCompatImageView imageviewLocked = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLocked == null) {
        break missingId;
      }

      id = R.id.imageview_logo;
      AppCompatImageView imageviewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLogo == null) {
        break missingId;
      }

      id = R.id.imageview_recording;
      AppCompatImageView imageviewRecording = ViewBindings.findChildViewById(rootView, id);
      if (imageviewRecording == null) {
        break missingId;
      }

      id = R.id.imageview_replay;
      AppCompatImageView imageviewReplay = ViewBindings.findChildViewById(rootView, id);
      if (imageviewReplay == null) {
        break missingId;
      }

      id = R.id.textview_available;
      TextView textviewAvailable = ViewBindings.findChildViewById(rootView, id);
      if (textviewAvailable == null) {
        break missingId;
      }

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_subtitle;
      TextView textviewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewSubtitle == null) {
        break missingId;
      }

      id = R.id.textview_title_program;
      TextView textviewTitleProgram = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitleProgram == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded.
      return new ComponentPlayerDetailHeaderBinding(rootView, guidelineContentEnd,
          guidelineContentStart, imageviewAge, imageviewLocked, imageviewLogo, imageviewRecording,
          imageviewReplay, textviewAvailable, textviewDate, textviewSubtitle, textviewTitleProgram);
    }
    // getResourceName gives the package-qualified name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
