/*
 * Binds the my-videos app rating list item, whose root is an AppRatingView and which exposes no
 * child views; the binding only wraps that root. inflate creates the root and delegates to bind,
 * which checks it for null and casts it.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.views.apprating.AppRatingView;

public final class ListItemMyVideosAppRatingBinding implements ViewBinding {
  /**
   * This is the binding's only state, and getRoot returns it.
   */
  @NonNull
  private final AppRatingView rootView;

  private ListItemMyVideosAppRatingBinding(@NonNull AppRatingView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppRatingView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMyVideosAppRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMyVideosAppRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the AppRatingView itself is returned rather than parent; attaching
    // below requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_my_videos_app_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMyVideosAppRatingBinding bind(@NonNull View rootView) {
    // Rejects a null root with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not an AppRatingView.
    return new ListItemMyVideosAppRatingBinding((AppRatingView) rootView);
  }
}
