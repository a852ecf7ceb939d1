/*
 * Wraps the list_item_sorting_option layout, whose single required child is a radio button.
 * inflate builds the layout and passes its root to bind, which finds the button or throws a
 * NullPointerException naming its id.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ListItemSortingOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child view bound by this class.
   */
  @NonNull
  public final AppCompatRadioButton radiobutton;

  private ListItemSortingOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton radiobutton) {
    this.rootView = rootView;
    this.radiobutton = radiobutton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSortingOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSortingOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; if attachToParent is true the root is added afterward, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_sorting_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSortingOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radiobutton;
      AppCompatRadioButton radiobutton = ViewBindings.findChildViewById(rootView, id);
      if (radiobutton == null) {
        break missingId;
      }

      // Only one child is required, but the root must still be a ConstraintLayout for the cast to
      // succeed.
      return new ListItemSortingOptionBinding((ConstraintLayout) rootView, radiobutton);
    }
    // Reached only when the radio button is missing, so this message always names radiobutton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
