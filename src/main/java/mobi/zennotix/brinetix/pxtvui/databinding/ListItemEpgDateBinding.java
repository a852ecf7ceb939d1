/*
 * Binds the EPG date list item, which has a RelativeLayout root and one required TextView with the
 * id textview_date. inflate creates the root and delegates to bind, which finds that text view
 * once and stores it. Callers then set the date text through textviewDate.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ListItemEpgDateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textviewDate;

  private ListItemEpgDateBinding(@NonNull RelativeLayout rootView, @NonNull TextView textviewDate) {
    this.rootView = rootView;
    this.textviewDate = textviewDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEpgDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEpgDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the returned view is the layout's own root; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.list_item_epg_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEpgDateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing child view.
    int id;
    // id is set before the search, so on a null result the break leaves it naming textview_date
    // for the exception message below.
    missingId: {
      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new ListItemEpgDateBinding((RelativeLayout) rootView, textviewDate);
    }
    // Reached only when textview_date was not found; the resource name replaces the bare integer
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
