/*
 * Wraps the recordings filter layout, whose single view is a RecordingsFilterRadioButton that
 * serves as both root and radiobuttonCategory. The inflate overloads build the view and pass it to
 * bind, which casts it. The binding keeps no state beyond that one view reference held in two
 * fields.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.common.views.RecordingsFilterRadioButton;

public final class ComponentRadiobuttonRecordingsBinding implements ViewBinding {
  @NonNull
  private final RecordingsFilterRadioButton rootView;

  @NonNull
  public final RecordingsFilterRadioButton radiobuttonCategory;

  private ComponentRadiobuttonRecordingsBinding(@NonNull RecordingsFilterRadioButton rootView,
      @NonNull RecordingsFilterRadioButton radiobuttonCategory) {
    this.rootView = rootView;
    this.radiobuttonCategory = radiobuttonCategory;
  }

  @Override
  @NonNull
  public RecordingsFilterRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentRadiobuttonRecordingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentRadiobuttonRecordingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build matching layout params. The view is
    // added by hand below, only when attachToParent is true, and a null parent then fails.
    View root = inflater.inflate(R.layout.component_radiobutton_recordings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentRadiobuttonRecordingsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root is the button itself, so no child lookup is needed; a root of another class
    // throws ClassCastException.
    RecordingsFilterRadioButton radiobuttonCategory = (RecordingsFilterRadioButton) rootView;

    return new ComponentRadiobuttonRecordingsBinding((RecordingsFilterRadioButton) rootView,
        radiobuttonCategory);
  }
}
