/*
 * Typed holder for the line number migration screen. inflate builds
 * R.layout.activity_linenumber_migration and passes the root to bind, which looks up twelve
 * children by ID in a fixed order. Eleven are required and stop binding with a
 * NullPointerException that names the first missing one. infoView is fetched without a check, so
 * its field can be null. Callers read the views from the public fields and attach getRoot to the
 * screen.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.common.views.ImageTextButton;
import mobi.zennotix.brinetix.pxtvui.ui.views.FullScreenInformationView;

public final class ActivityLinenumberMigrationBinding implements ViewBinding {
  public final ImageView backgroundImageView;

  /**
   * A ConstraintLayout Barrier is a virtual helper that positions other views, so it is bound for
   * access to its constraints, not for visible content.
   */
  public final Barrier barrierPopup;

  public final TextView bulletPointsTitleTextView;

  public final Button buttonLogout;

  public final ImageTextButton continueButton;

  public final TextView firstBulletPointText;

  /**
   * Can be null because bind stores whatever the lookup returns; test it before use.
   */
  public final FullScreenInformationView infoView;

  public final ImageView newAppImageView;

  /**
   * Typed as a plain View, so only generic View methods are available without a cast.
   */
  public final View newAppShadowView;

  public final TextView secondBulletPointText;

  public final TextView thirdBulletPointText;

  public final TextView titleTextView;

  private final ConstraintLayout rootView;

  private ActivityLinenumberMigrationBinding(ConstraintLayout rootView,
      ImageView backgroundImageView, Barrier barrierPopup, TextView bulletPointsTitleTextView,
      Button buttonLogout, ImageTextButton continueButton, TextView firstBulletPointText,
      FullScreenInformationView infoView, ImageView newAppImageView, View newAppShadowView,
      TextView secondBulletPointText, TextView thirdBulletPointText, TextView titleTextView) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.barrierPopup = barrierPopup;
    this.bulletPointsTitleTextView = bulletPointsTitleTextView;
    this.buttonLogout = buttonLogout;
    this.continueButton = continueButton;
    this.firstBulletPointText = firstBulletPointText;
    this.infoView = infoView;
    this.newAppImageView = newAppImageView;
    this.newAppShadowView = newAppShadowView;
    this.secondBulletPointText = secondBulletPointText;
    this.thirdBulletPointText = thirdBulletPointText;
    this.titleTextView = titleTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityLinenumberMigrationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLinenumberMigrationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the parent's layout params. Because the view is
    // added by hand, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_linenumber_migration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLinenumberMigrationBinding bind(View rootView) {
    int id;
    // Every required lookup that returns null jumps past the return to the throw, with id left at
    // that view's ID. For example, if button_logout is missing, the four views before it were
    // found and the message names button_logout.
    missingId: {
      id = R.id.background_image_view;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.barrier_popup;
      Barrier barrierPopup = ViewBindings.findChildViewById(rootView, id);
      if (barrierPopup == null) {
        break missingId;
      }

      id = R.id.bullet_points_title_text_view;
      TextView bulletPointsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (bulletPointsTitleTextView == null) {
        break missingId;
      }

      id = R.id.button_logout;
      Button buttonLogout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }

      id = R.id.continue_button;
      ImageTextButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.first_bullet_point_text;
      TextView firstBulletPointText = ViewBindings.findChildViewById(rootView, id);
      if (firstBulletPointText == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      FullScreenInformationView infoView = ViewBindings.findChildViewById(rootView, R.id.info_view);

      // id is reassigned here because the optional infoView lookup never set it, so a failure from
      // here on reports its own ID and not first_bullet_point_text.
      id = R.id.new_app_image_view;
      ImageView newAppImageView = ViewBindings.findChildViewById(rootView, id);
      if (newAppImageView == null) {
        break missingId;
      }

      id = R.id.new_app_shadow_view;
      View newAppShadowView = ViewBindings.findChildViewById(rootView, id);
      if (newAppShadowView == null) {
        break missingId;
      }

      id = R.id.second_bullet_point_text;
      TextView secondBulletPointText = ViewBindings.findChildViewById(rootView, id);
      if (secondBulletPointText == null) {
        break missingId;
      }

      id = R.id.third_bullet_point_text;
      TextView thirdBulletPointText = ViewBindings.findChildViewById(rootView, id);
      if (thirdBulletPointText == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all eleven required views were found; infoView is passed as found,
      // possibly null. The root is cast only here, so a wrong root type surfaces as
      // ClassCastException after every lookup.
      return new ActivityLinenumberMigrationBinding((ConstraintLayout) rootView, backgroundImageView,
          barrierPopup, bulletPointsTitleTextView, buttonLogout, continueButton, firstBulletPointText,
          infoView, newAppImageView, newAppShadowView, secondBulletPointText, thirdBulletPointText,
          titleTextView);
    }
    // getResourceName turns id into its package:type/name string. If id is not a valid resource,
    // it throws Resources.NotFoundException instead of producing this message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
