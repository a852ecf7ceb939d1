/*
 * Binds the RecyclerView recyclerview_dates of the view_select_date layout. inflate adds the
 * layout's views directly to the caller's parent and binds that parent, so the binding's root is
 * the parent the caller supplied. bind throws a NullPointerException naming the ID if the list is
 * absent.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ViewSelectDateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerviewDates;

  private ViewSelectDateBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerviewDates) {
    this.rootView = rootView;
    this.recyclerviewDates = recyclerviewDates;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A run-time check behind @NonNull, which fails with the message "parent" before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches into parent, so no addView follows.
    inflater.inflate(R.layout.view_select_date, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSelectDateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerview_dates;
      // There is only one lookup, so a failure message always names recyclerview_dates.
      RecyclerView recyclerviewDates = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewDates == null) {
        break missingId;
      }

      return new ViewSelectDateBinding(rootView, recyclerviewDates);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
