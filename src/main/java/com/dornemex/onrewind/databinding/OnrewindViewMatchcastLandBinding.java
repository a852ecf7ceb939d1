/*
 * Binds the landscape matchcast layout's four views, a close image, a MatchcastFieldView and two
 * TextViews, to typed fields. inflate attaches the layout into a supplied parent and binds from
 * it. bind checks the children in order and throws a NullPointerException naming the first one
 * missing.
 */
package com.dornemex.onrewind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornemex.onrewind.R;
import com.dornemex.onrewind.ui.matchcast.MatchcastFieldView;

public final class OnrewindViewMatchcastLandBinding implements ViewBinding {
  /**
   * The root given to bind; when built by inflate, the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView closeMatchcast;

  @NonNull
  public final MatchcastFieldView matchcastField;

  @NonNull
  public final TextView matchcastLabel;

  @NonNull
  public final TextView matchcastOpenMainView;

  /**
   * Only bind constructs instances, and only after all four lookups return non-null.
   */
  private OnrewindViewMatchcastLandBinding(@NonNull View rootView,
      @NonNull ImageView closeMatchcast, @NonNull MatchcastFieldView matchcastField,
      @NonNull TextView matchcastLabel, @NonNull TextView matchcastOpenMainView) {
    this.rootView = rootView;
    this.closeMatchcast = closeMatchcast;
    this.matchcastField = matchcastField;
    this.matchcastLabel = matchcastLabel;
    this.matchcastOpenMainView = matchcastOpenMainView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OnrewindViewMatchcastLandBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is refused here because @NonNull is not checked at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching into parent makes it the view that bind searches and getRoot returns.
    inflater.inflate(R.layout.onrewind_view_matchcast_land, parent);
    return bind(parent);
  }

  @NonNull
  public static OnrewindViewMatchcastLandBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.closeMatchcast;
      ImageView closeMatchcast = ViewBindings.findChildViewById(rootView, id);
      if (closeMatchcast == null) {
        break missingId;
      }

      id = R.id.matchcastField;
      // The assignment casts to MatchcastFieldView, so a view of another class under this ID
      // throws ClassCastException rather than being reported missing.
      MatchcastFieldView matchcastField = ViewBindings.findChildViewById(rootView, id);
      if (matchcastField == null) {
        break missingId;
      }

      id = R.id.matchcastLabel;
      TextView matchcastLabel = ViewBindings.findChildViewById(rootView, id);
      if (matchcastLabel == null) {
        break missingId;
      }

      id = R.id.matchcastOpenMainView;
      TextView matchcastOpenMainView = ViewBindings.findChildViewById(rootView, id);
      if (matchcastOpenMainView == null) {
        break missingId;
      }

      return new OnrewindViewMatchcastLandBinding(rootView, closeMatchcast, matchcastField,
          matchcastLabel, matchcastOpenMainView);
    }
    // id holds the lookup that broke out; with matchcastLabel absent, the message ends with
    // id/matchcastLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
