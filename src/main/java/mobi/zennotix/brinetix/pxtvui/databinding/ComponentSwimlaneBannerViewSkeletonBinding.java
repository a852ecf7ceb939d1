/*
 * Binds the three placeholder views of the swimlane banner skeleton layout, whose root must be a
 * ConstraintLayout. inflate creates the layout detached and attaches it only on request, so the
 * binding's root is always the inflated layout itself.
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

public final class ComponentSwimlaneBannerViewSkeletonBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts its argument. bind therefore throws
   * ClassCastException for any other root type, after the three lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view type carrying this id passes bind.
   */
  @NonNull
  public final View textviewIcons;

  @NonNull
  public final View textviewMeta;

  @NonNull
  public final View textviewTitle;

  private ComponentSwimlaneBannerViewSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull View textviewIcons, @NonNull View textviewMeta, @NonNull View textviewTitle) {
    this.rootView = rootView;
    this.textviewIcons = textviewIcons;
    this.textviewMeta = textviewMeta;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing against which to resolve the layout root's layout
   * attributes.
   */
  @NonNull
  public static ComponentSwimlaneBannerViewSkeletonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentSwimlaneBannerViewSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that a given parent only supplies layout params. Attaching is
    // done by hand below, and passing attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.component_swimlane_banner_view_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentSwimlaneBannerViewSkeletonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.textview_icons;
      View textviewIcons = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcons == null) {
        break missingId;
      }

      id = R.id.textview_meta;
      View textviewMeta = ViewBindings.findChildViewById(rootView, id);
      if (textviewMeta == null) {
        break missingId;
      }

      id = R.id.textview_title;
      View textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      return new ComponentSwimlaneBannerViewSkeletonBinding((ConstraintLayout) rootView,
          textviewIcons, textviewMeta, textviewTitle);
    }
    // For example, if textview_meta is absent, the message ends with the resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
