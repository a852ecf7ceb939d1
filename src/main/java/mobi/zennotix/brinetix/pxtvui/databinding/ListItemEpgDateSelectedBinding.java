/*
 * Binds the selected variant of the EPG date list item. It has a RelativeLayout root and a
 * required view under the same id, textview_date, which here is typed as AppCompatTextView.
 * inflate creates the root and delegates to bind, which looks up that view once, stores it, or
 * throws naming the missing id.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ListItemEpgDateSelectedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Shares its id name with the unselected date item, but this field expects an AppCompatTextView,
   * so each layout must be bound with its matching class.
   */
  @NonNull
  public final AppCompatTextView textviewDate;

  private ListItemEpgDateSelectedBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView textviewDate) {
    this.rootView = rootView;
    this.textviewDate = textviewDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEpgDateSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEpgDateSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns this layout's root instead of parent; attaching is done
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_epg_date_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEpgDateSelectedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing child view.
    int id;
    missingId: {
      id = R.id.textview_date;
      // The result is assigned to an AppCompatTextView, so a view found under this id that is of
      // another type throws ClassCastException here.
      AppCompatTextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ListItemEpgDateSelectedBinding((RelativeLayout) rootView, textviewDate);
    }
    // Runs only after the break, with id still set to textview_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
