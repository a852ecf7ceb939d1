/*
 * Holds typed references to the views of the list_item_search_vod layout so callers reach them
 * without repeated lookups. Both inflate overloads build the layout and pass its root to bind.
 * bind resolves each required child id in a fixed order, wraps the included not-playable overlay
 * in its own binding, and only then calls the private constructor. If a child is absent, binding
 * stops with a NullPointerException that names that id, so the view fields of a returned instance
 * are never null.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ListItemSearchVodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final AppCompatImageView imageviewIconAge;

  @NonNull
  public final AppCompatImageView imageviewIconAudioDescription;

  @NonNull
  public final AppCompatImageView imageviewIconClosedCaption;

  @NonNull
  public final ImageView imageviewIconLocked;

  @NonNull
  public final TextView textviewSubtitle;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final View viewBottom;

  /**
   * Exposes the included overlay through its own binding instead of as a plain View; the overlay's
   * inner children are resolved by that binding's bind.
   */
  @NonNull
  public final ComponentOverlayNotPlayableBinding viewOverlayNotPlayable;

  /**
   * Private so instances come only from bind, after every lookup has returned a view.
   */
  private ListItemSearchVodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageview, @NonNull AppCompatImageView imageviewIconAge,
      @NonNull AppCompatImageView imageviewIconAudioDescription,
      @NonNull AppCompatImageView imageviewIconClosedCaption, @NonNull ImageView imageviewIconLocked,
      @NonNull TextView textviewSubtitle, @NonNull TextView textviewTitle,
      @NonNull View viewBottom, @NonNull ComponentOverlayNotPlayableBinding viewOverlayNotPlayable) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.imageviewIconAge = imageviewIconAge;
    this.imageviewIconAudioDescription = imageviewIconAudioDescription;
    this.imageviewIconClosedCaption = imageviewIconClosedCaption;
    this.imageviewIconLocked = imageviewIconLocked;
    this.textviewSubtitle = textviewSubtitle;
    this.textviewTitle = textviewTitle;
    this.viewBottom = viewBottom;
    this.viewOverlayNotPlayable = viewOverlayNotPlayable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchVodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so a given parent can still supply layout params,
    // and the root is then added by hand; attachToParent set to true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.list_item_search_vod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchVodBinding bind(@NonNull View rootView) {
    // id records the lookup in progress. When a break leaves the labeled block, id still holds the
    // failing id, which the lines after the block turn into the error message.
    int id;
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imageview_icon_age;
      AppCompatImageView imageviewIconAge = ViewBindings.findChildViewById(rootView, id);
      if (imageviewIconAge == null) {
        break missingId;
      }

      id = R.id.imageview_icon_audio_description;
      AppCompatImageView imageviewIconAudioDescription = ViewBindings.findChildViewById(rootView, id);
      if (imageviewIconAudioDescription == null) {
        break missingId;
      }

      id = R.id.imageview_icon_closed_caption;
      AppCompatImageView imageviewIconClosedCaption = ViewBindings.findChildViewById(rootView, id);
      if (imageviewIconClosedCaption == null) {
        break missingId;
      }

      id = R.id.imageview_icon_locked;
      ImageView imageviewIconLocked = ViewBindings.findChildViewById(rootView, id);
      if (imageviewIconLocked == null) {
        break missingId;
      }

      id = R.id.textview_subtitle;
      TextView textviewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewSubtitle == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_overlay_not_playable;
      // Fetched as a plain View because it is the root of an included layout; the binding built
      // from it on the next line is what gets stored.
      View viewOverlayNotPlayable = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlayNotPlayable == null) {
        break missingId;
      }
      ComponentOverlayNotPlayableBinding binding_viewOverlayNotPlayable = ComponentOverlayNotPlayableBinding.bind(viewOverlayNotPlayable);

      return new ListItemSearchVodBinding((ConstraintLayout) rootView, imageview,
          imageviewIconAge, imageviewIconAudioDescription, imageviewIconClosedCaption,
          imageviewIconLocked, textviewSubtitle, textviewTitle, viewBottom,
          binding_viewOverlayNotPlayable);
    }
    // getResourceName returns the full package:type/entry name. For example, if
    // imageview_icon_locked is absent, the first four lookups succeed, id is left at that id, and
    // the message ends with its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
