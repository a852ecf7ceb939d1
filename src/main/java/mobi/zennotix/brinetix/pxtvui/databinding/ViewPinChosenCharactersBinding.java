/*
 * Gives typed access to the four PinInputCharacterView slots of the view_pin_chosen_characters
 * layout, held as char0 to char3, plus the LinearLayout that contains them. inflate builds the
 * tree, and bind looks up the four slots in index order, then takes the container from the root
 * itself. Binding succeeds only when all four slots exist. Otherwise bind throws a
 * NullPointerException naming the first absent slot.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.views.pin.PinInputCharacterView;

public final class ViewPinChosenCharactersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PinInputCharacterView char0;

  @NonNull
  public final PinInputCharacterView char1;

  @NonNull
  public final PinInputCharacterView char2;

  @NonNull
  public final PinInputCharacterView char3;

  /**
   * The same object as rootView: bind takes it from the root, so getRoot and this field are
   * interchangeable.
   */
  @NonNull
  public final LinearLayout llCharcontainer;

  private ViewPinChosenCharactersBinding(@NonNull LinearLayout rootView,
      @NonNull PinInputCharacterView char0, @NonNull PinInputCharacterView char1,
      @NonNull PinInputCharacterView char2, @NonNull PinInputCharacterView char3,
      @NonNull LinearLayout llCharcontainer) {
    this.rootView = rootView;
    this.char0 = char0;
    this.char1 = char1;
    this.char2 = char2;
    this.char3 = char3;
    this.llCharcontainer = llCharcontainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPinChosenCharactersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPinChosenCharactersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attach stays false. The addView below attaches once and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_pin_chosen_characters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPinChosenCharactersBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from char0 through char3. For example, if char0 and char1 exist but char2 does
    // not, id is left at R.id.char2 and the message names it.
    missingId: {
      id = R.id.char0;
      PinInputCharacterView char0 = ViewBindings.findChildViewById(rootView, id);
      if (char0 == null) {
        break missingId;
      }

      id = R.id.char1;
      PinInputCharacterView char1 = ViewBindings.findChildViewById(rootView, id);
      if (char1 == null) {
        break missingId;
      }

      id = R.id.char2;
      PinInputCharacterView char2 = ViewBindings.findChildViewById(rootView, id);
      if (char2 == null) {
        break missingId;
      }

      id = R.id.char3;
      PinInputCharacterView char3 = ViewBindings.findChildViewById(rootView, id);
      if (char3 == null) {
        break missingId;
      }

      // The container is the root, cast directly rather than searched for among its children. A
      // root of another class raises ClassCastException here, after the four lookups have
      // succeeded.
      LinearLayout llCharcontainer = (LinearLayout) rootView;

      // A second cast of the same root, so both constructor arguments refer to one LinearLayout.
      return new ViewPinChosenCharactersBinding((LinearLayout) rootView, char0, char1, char2, char3,
          llCharcontainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
