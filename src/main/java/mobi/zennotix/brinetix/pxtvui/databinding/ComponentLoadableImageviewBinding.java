/*
 * Binds an image view together with its loading indicator, which is exposed as a
 * ComponentLoadingIndicatorBinding rather than as a raw view. inflate adds the layout's views into
 * the caller's parent and binds that parent. bind requires both ids and hands the progress_bar
 * view to the indicator's own bind.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ComponentLoadableImageviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageview;

  /**
   * In this nested binding, the root and its progressBar field are the same LottieAnimationView,
   * found under id progress_bar.
   */
  @NonNull
  public final ComponentLoadingIndicatorBinding progressBar;

  private ComponentLoadableImageviewBinding(@NonNull View rootView, @NonNull ImageView imageview,
      @NonNull ComponentLoadingIndicatorBinding progressBar) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentLoadableImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail with the message "parent", because @NonNull is
    // not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating into a non-null root attaches the views, which is why parent is the view that gets
    // bound.
    inflater.inflate(R.layout.component_loadable_imageview, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentLoadableImageviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // ComponentLoadingIndicatorBinding.bind casts this view to LottieAnimationView. A
      // progress_bar of any other type therefore throws ClassCastException here instead of the
      // missing-view error.
      ComponentLoadingIndicatorBinding bindingProgressBar = ComponentLoadingIndicatorBinding.bind(progressBar);

      return new ComponentLoadableImageviewBinding(rootView, imageview, bindingProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
