/*
 * Binds a layout whose root is itself a TextView with no child views to look up, so the binding
 * carries only the root. inflate builds the view and passes it to bind, which rejects null and
 * casts.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mobi.zennotix.brinetix.pxtvui.R;

public final class SpinnerItemFeedbackSubjectBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SpinnerItemFeedbackSubjectBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemFeedbackSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemFeedbackSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; addView does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.spinner_item_feedback_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemFeedbackSubjectBinding bind(@NonNull View rootView) {
    // There are no id lookups that would fail first, so a null root is rejected explicitly, with
    // the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a TextView.
    return new SpinnerItemFeedbackSubjectBinding((TextView) rootView);
  }
}
