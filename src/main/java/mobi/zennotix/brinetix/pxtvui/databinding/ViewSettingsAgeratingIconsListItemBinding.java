/*
 * Wraps the settings list-item layout that shows a label, a value, an arrow and four age-rating
 * icons, giving a typed field for each child view. Callers either inflate the layout through one
 * of the two inflate methods or pass an already inflated view to bind. Both paths end in bind,
 * which finds every child by ID before the private constructor stores them. A binding is only
 * created when all seven children are found, so each public field is non-null once an instance
 * exists, and getRoot returns the same ConstraintLayout that was bound.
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

public final class ViewSettingsAgeratingIconsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon10;

  @NonNull
  public final ImageView icon12;

  @NonNull
  public final ImageView icon16;

  @NonNull
  public final ImageView icon18;

  @NonNull
  public final ImageView imageviewArrow;

  @NonNull
  public final TextView textviewLabel;

  @NonNull
  public final TextView textviewValue;

  private ViewSettingsAgeratingIconsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon10, @NonNull ImageView icon12, @NonNull ImageView icon16,
      @NonNull ImageView icon18, @NonNull ImageView imageviewArrow, @NonNull TextView textviewLabel,
      @NonNull TextView textviewValue) {
    this.rootView = rootView;
    this.icon10 = icon10;
    this.icon12 = icon12;
    this.icon16 = icon16;
    this.icon18 = icon18;
    this.imageviewArrow = imageviewArrow;
    this.textviewLabel = textviewLabel;
    this.textviewValue = textviewValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsAgeratingIconsListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not turned into LayoutParams
    // and the view stays detached until the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingsAgeratingIconsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become LayoutParams of the
    // parent's type. Attaching is done by hand below, so bind always receives the item's own root.
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.view_settings_agerating_icons_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingsAgeratingIconsListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out
    // so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.icon_10;
      ImageView icon10 = ViewBindings.findChildViewById(rootView, id);
      if (icon10 == null) {
        break missingId;
      }

      id = R.id.icon_12;
      ImageView icon12 = ViewBindings.findChildViewById(rootView, id);
      if (icon12 == null) {
        break missingId;
      }

      id = R.id.icon_16;
      ImageView icon16 = ViewBindings.findChildViewById(rootView, id);
      if (icon16 == null) {
        break missingId;
      }

      id = R.id.icon_18;
      ImageView icon18 = ViewBindings.findChildViewById(rootView, id);
      if (icon18 == null) {
        break missingId;
      }

      id = R.id.imageview_arrow;
      ImageView imageviewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewArrow == null) {
        break missingId;
      }

      id = R.id.textview_label;
      TextView textviewLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewLabel == null) {
        break missingId;
      }

      id = R.id.textview_value;
      TextView textviewValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ViewSettingsAgeratingIconsListItemBinding((ConstraintLayout) rootView, icon10,
          icon12, icon16, icon18, imageviewArrow, textviewLabel, textviewValue);
    }
    // id still holds the ID of the lookup that failed. For example, if icon_12 is absent, the
    // lookups stop right after icon_10 and the message names the icon_12 resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
