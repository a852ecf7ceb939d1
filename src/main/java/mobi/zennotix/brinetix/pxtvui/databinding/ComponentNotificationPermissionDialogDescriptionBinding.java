/*
 * Binds the description part of the notification permission dialog: a rationale, three bullet
 * points and a note, all TextViews under a ConstraintLayout root. inflate builds a new root
 * detached from any parent, adds it to parent only when asked, then binds it. bind checks the five
 * ids in alphabetical order of their names. It casts the root to ConstraintLayout only after all
 * five are found, so getRoot can return that type.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ComponentNotificationPermissionDialogDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Checked first in bind, so if it is absent the error names it even when later ids are also
   * missing.
   */
  @NonNull
  public final TextView note;

  @NonNull
  public final TextView notificationPermissionFirstBulletPoint;

  @NonNull
  public final TextView notificationPermissionRationale;

  @NonNull
  public final TextView notificationPermissionSecondBulletPoint;

  @NonNull
  public final TextView notificationPermissionThirdBulletPoint;

  private ComponentNotificationPermissionDialogDescriptionBinding(
      @NonNull ConstraintLayout rootView, @NonNull TextView note,
      @NonNull TextView notificationPermissionFirstBulletPoint,
      @NonNull TextView notificationPermissionRationale,
      @NonNull TextView notificationPermissionSecondBulletPoint,
      @NonNull TextView notificationPermissionThirdBulletPoint) {
    this.rootView = rootView;
    this.note = note;
    this.notificationPermissionFirstBulletPoint = notificationPermissionFirstBulletPoint;
    this.notificationPermissionRationale = notificationPermissionRationale;
    this.notificationPermissionSecondBulletPoint = notificationPermissionSecondBulletPoint;
    this.notificationPermissionThirdBulletPoint = notificationPermissionThirdBulletPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentNotificationPermissionDialogDescriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes produce no layout params, and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentNotificationPermissionDialogDescriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. The returned root is the new
    // view, not parent.
    View root = inflater.inflate(R.layout.component_notification_permission_dialog_description, parent, false);
    // An attachToParent of true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentNotificationPermissionDialogDescriptionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run note, first bullet, rationale, second bullet, third bullet. The first null
    // result ends the block.
    missingId: {
      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.notification_permission_first_bullet_point;
      TextView notificationPermissionFirstBulletPoint = ViewBindings.findChildViewById(rootView, id);
      if (notificationPermissionFirstBulletPoint == null) {
        break missingId;
      }

      id = R.id.notification_permission_rationale;
      TextView notificationPermissionRationale = ViewBindings.findChildViewById(rootView, id);
      if (notificationPermissionRationale == null) {
        break missingId;
      }

      id = R.id.notification_permission_second_bullet_point;
      TextView notificationPermissionSecondBulletPoint = ViewBindings.findChildViewById(rootView, id);
      if (notificationPermissionSecondBulletPoint == null) {
        break missingId;
      }

      id = R.id.notification_permission_third_bullet_point;
      TextView notificationPermissionThirdBulletPoint = ViewBindings.findChildViewById(rootView, id);
      if (notificationPermissionThirdBulletPoint == null) {
        break missingId;
      }

      // Casting after the lookups means a missing id is reported before any ClassCastException
      // from a root that is not a ConstraintLayout.
      return new ComponentNotificationPermissionDialogDescriptionBinding((ConstraintLayout) rootView,
          note, notificationPermissionFirstBulletPoint, notificationPermissionRationale,
          notificationPermissionSecondBulletPoint, notificationPermissionThirdBulletPoint);
    }
    // For example, if the note and the first bullet are found but the rationale is not, id holds
    // R.id.notification_permission_rationale and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
