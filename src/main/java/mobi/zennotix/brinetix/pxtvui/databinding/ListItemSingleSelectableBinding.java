/*
 * Binds the list_item_single_selectable layout's check icon, new-app icon and title text into
 * typed fields. inflate builds the layout and passes its root to bind. bind checks the three ids
 * in order and throws a NullPointerException naming the first one not found, so the constructor
 * sees only non-null views.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ListItemSingleSelectableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewCheck;

  @NonNull
  public final ImageView imageviewNewApp;

  @NonNull
  public final TextView textviewTitle;

  /**
   * Private, so bind is the only way to create an instance.
   */
  private ListItemSingleSelectableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewCheck, @NonNull ImageView imageviewNewApp,
      @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.imageviewCheck = imageviewCheck;
    this.imageviewNewApp = imageviewNewApp;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSingleSelectableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSingleSelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that a supplied parent still provides layout params; attachToParent
    // set to true then adds the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_single_selectable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSingleSelectableBinding bind(@NonNull View rootView) {
    // Keeps the id last tried, so that after a break the error can name it.
    int id;
    missingId: {
      id = R.id.imageview_check;
      ImageView imageviewCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageviewCheck == null) {
        break missingId;
      }

      id = R.id.imageview_new_app;
      ImageView imageviewNewApp = ViewBindings.findChildViewById(rootView, id);
      if (imageviewNewApp == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      return new ListItemSingleSelectableBinding((ConstraintLayout) rootView, imageviewCheck,
          imageviewNewApp, textviewTitle);
    }
    // For example, if imageview_new_app is absent, imageview_check is found first, id is left at
    // imageview_new_app, and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
