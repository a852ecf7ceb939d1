/*
 * Binds the view_date_button_closed layout, whose root is itself a DateButtonView and which
 * exposes no children. inflate creates the view and optionally adds it to a parent. bind checks
 * for null and casts, so the binding's only use is to hand back that typed root.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.views.epg.DateButtonView;

public final class ViewDateButtonClosedBinding implements ViewBinding {
  @NonNull
  private final DateButtonView rootView;

  private ViewDateButtonClosedBinding(@NonNull DateButtonView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DateButtonView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDateButtonClosedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent for addView; parent also provides layout params
   * during inflation.
   */
  @NonNull
  public static ViewDateButtonClosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_date_button_closed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDateButtonClosedBinding bind(@NonNull View rootView) {
    // Explicit null check, since no child lookup exists to reject null; it throws with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a DateButtonView.
    return new ViewDateButtonClosedBinding((DateButtonView) rootView);
  }
}
