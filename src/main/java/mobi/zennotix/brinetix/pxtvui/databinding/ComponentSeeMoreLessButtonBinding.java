/*
 * Wraps the see-more/less layout, whose root view is a SeeMoreLessButton held as both root and
 * buttonSeeMoreLess. The inflate overloads create the view and pass it to bind, which casts the
 * root without searching for any children.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.views.search.SeeMoreLessButton;

public final class ComponentSeeMoreLessButtonBinding implements ViewBinding {
  @NonNull
  private final SeeMoreLessButton rootView;

  @NonNull
  public final SeeMoreLessButton buttonSeeMoreLess;

  private ComponentSeeMoreLessButtonBinding(@NonNull SeeMoreLessButton rootView,
      @NonNull SeeMoreLessButton buttonSeeMoreLess) {
    this.rootView = rootView;
    this.buttonSeeMoreLess = buttonSeeMoreLess;
  }

  @Override
  @NonNull
  public SeeMoreLessButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentSeeMoreLessButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentSeeMoreLessButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent here only shapes the layout params. Attaching is done separately below, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.component_see_more_less_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentSeeMoreLessButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException.
    SeeMoreLessButton buttonSeeMoreLess = (SeeMoreLessButton) rootView;

    return new ComponentSeeMoreLessButtonBinding((SeeMoreLessButton) rootView, buttonSeeMoreLess);
  }
}
