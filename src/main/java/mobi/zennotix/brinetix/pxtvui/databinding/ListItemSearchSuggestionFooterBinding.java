/*
 * Binds the list_item_search_suggestion_footer layout to typed fields for its two ImageViews and
 * one TextView under a ConstraintLayout root. The inflate overloads route the inflated root into
 * bind. bind resolves the children by ID and throws a NullPointerException naming the first one
 * missing.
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

/**
 * Uses the same child IDs and field names as ListItemSearchSuggestionBinding. bind succeeds only
 * if the footer layout also defines all three of them.
 */
public final class ListItemSearchSuggestionFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewSuggestionArrow;

  @NonNull
  public final ImageView imageviewSuggestionIcon;

  @NonNull
  public final TextView textviewSuggestion;

  private ListItemSearchSuggestionFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewSuggestionArrow, @NonNull ImageView imageviewSuggestionIcon,
      @NonNull TextView textviewSuggestion) {
    this.rootView = rootView;
    this.imageviewSuggestionArrow = imageviewSuggestionArrow;
    this.imageviewSuggestionIcon = imageviewSuggestionIcon;
    this.textviewSuggestion = textviewSuggestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchSuggestionFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchSuggestionFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that bind sees the footer's own root. parent, if any,
    // is used only for LayoutParams.
    View root = inflater.inflate(R.layout.list_item_search_suggestion_footer, parent, false);
    if (attachToParent) {
      // parent must be non-null here. addView places the footer root after the parent's existing
      // children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchSuggestionFooterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each null lookup breaks to the throw below, bypassing the return, and id keeps the ID that
    // was not found.
    missingId: {
      // The order matters only for reporting: if both the arrow and the text view are absent, the
      // arrow's ID is the one named.
      id = R.id.imageview_suggestion_arrow;
      ImageView imageviewSuggestionArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSuggestionArrow == null) {
        break missingId;
      }

      id = R.id.imageview_suggestion_icon;
      ImageView imageviewSuggestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSuggestionIcon == null) {
        break missingId;
      }

      id = R.id.textview_suggestion;
      TextView textviewSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (textviewSuggestion == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the footer layout's root is not a
      // ConstraintLayout.
      return new ListItemSearchSuggestionFooterBinding((ConstraintLayout) rootView,
          imageviewSuggestionArrow, imageviewSuggestionIcon, textviewSuggestion);
    }
    // For instance, a missing textview_suggestion yields a message ending in
    // ':id/textview_suggestion', after both image lookups have passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
