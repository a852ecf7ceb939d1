/*
 * Binds the list_item_vod_category layout, which has a category image and a title. Both inflate
 * overloads end in bind, which looks the two views up in a fixed order and builds the binding only
 * if both are present.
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

public final class ListItemVodCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewCategory;

  @NonNull
  public final TextView textviewTitle;

  private ListItemVodCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewCategory, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.imageviewCategory = imageviewCategory;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemVodCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemVodCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_vod_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemVodCategoryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The lookups run image first, then title. If both are missing, only the image is reported,
      // because the first failure stops the search.
      id = R.id.imageview_category;
      ImageView imageviewCategory = ViewBindings.findChildViewById(rootView, id);
      if (imageviewCategory == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      return new ListItemVodCategoryBinding((ConstraintLayout) rootView, imageviewCategory,
          textviewTitle);
    }
    // The error path is reached only through a break, so id always holds the view that was last
    // searched for and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
