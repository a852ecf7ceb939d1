/*
 * Binds the list_item_vod_category_skeleton layout, which exposes one placeholder view under the
 * category image's id. inflate leads to bind, which checks for that view before building the
 * binding.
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

import mobi.zennotix.brinetix.pxtvui.R;

public final class ListItemVodCategorySkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field is typed as a plain View, so callers get only View operations on it, whatever widget
   * the layout actually uses.
   */
  @NonNull
  public final View imageviewCategory;

  private ListItemVodCategorySkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull View imageviewCategory) {
    this.rootView = rootView;
    this.imageviewCategory = imageviewCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemVodCategorySkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemVodCategorySkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_vod_category_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemVodCategorySkeletonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // This uses the same id as the full category item's image, so a caller can find the
      // placeholder where the image would be.
      id = R.id.imageview_category;
      View imageviewCategory = ViewBindings.findChildViewById(rootView, id);
      if (imageviewCategory == null) {
        break missingId;
      }

      return new ListItemVodCategorySkeletonBinding((ConstraintLayout) rootView,
          imageviewCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
