/*
 * Binds the three warning views of the view_parental_footer layout: an icon and two text views.
 * inflate adds the layout's views straight into the caller's parent and then binds the parent
 * itself. As a result, getRoot returns that parent, not a newly inflated view. bind finds each
 * child by ID in a fixed order and throws a NullPointerException naming the first one that is
 * missing.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ViewParentalFooterBinding implements ViewBinding {
  /**
   * Typed as View because the root is whatever view was passed to bind, and no cast is applied to
   * it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageviewIconWarning;

  @NonNull
  public final TextView textviewWarningDescription;

  @NonNull
  public final TextView textviewWarningTitle;

  private ViewParentalFooterBinding(@NonNull View rootView,
      @NonNull ImageView imageviewIconWarning, @NonNull TextView textviewWarningDescription,
      @NonNull TextView textviewWarningTitle) {
    this.rootView = rootView;
    this.imageviewIconWarning = imageviewIconWarning;
    this.textviewWarningDescription = textviewWarningDescription;
    this.textviewWarningTitle = textviewWarningTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewParentalFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time. This explicit check fails fast with the
    // message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so parent must be able to hold the layout's
    // views; no separate addView follows.
    inflater.inflate(R.layout.view_parental_footer, parent);
    // bind searches and stores the parent, not an inflated root.
    return bind(parent);
  }

  @NonNull
  public static ViewParentalFooterBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so the shared throw below reports exactly the lookup that
    // failed, in the order icon, description, title.
    missingId: {
      id = R.id.imageview_icon_warning;
      ImageView imageviewIconWarning = ViewBindings.findChildViewById(rootView, id);
      if (imageviewIconWarning == null) {
        break missingId;
      }

      id = R.id.textview_warning_description;
      TextView textviewWarningDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewWarningDescription == null) {
        break missingId;
      }

      id = R.id.textview_warning_title;
      TextView textviewWarningTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewWarningTitle == null) {
        break missingId;
      }

      return new ViewParentalFooterBinding(rootView, imageviewIconWarning,
          textviewWarningDescription, textviewWarningTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
