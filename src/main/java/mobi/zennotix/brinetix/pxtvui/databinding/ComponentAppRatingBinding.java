/*
 * Binds the app-rating component, whose layout is inflated straight into a caller-supplied parent
 * instead of producing its own root. inflate adds the layout's content to parent and then binds
 * parent itself, so the binding's root is that parent. bind finds six required children by id and
 * either builds the binding or throws with the name of the first missing id. There is no detached
 * inflate, because this binding always needs a parent to hold its views.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ComponentAppRatingBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or the view given to bind, rather than a view taken from
   * the layout. The layout's content lives inside it.
   */
  @NonNull
  private final View rootView;

  /**
   * A child found by id, separate from the root. The root is the host parent, so this is the
   * component's own outer view.
   */
  @NonNull
  public final View appRatingContainer;

  @NonNull
  public final Button buttonAppRatingNegative;

  @NonNull
  public final Button buttonAppRatingPositive;

  /**
   * The lookup must find an AppCompatImageView at this id, otherwise assigning the generic result
   * throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView imageviewAppRatingClose;

  @NonNull
  public final ImageView imageviewAppRatingEvaluation;

  @NonNull
  public final TextView textviewAppRatingTitle;

  /**
   * Private. Instances come only from bind after all six lookups succeed.
   */
  private ComponentAppRatingBinding(@NonNull View rootView, @NonNull View appRatingContainer,
      @NonNull Button buttonAppRatingNegative, @NonNull Button buttonAppRatingPositive,
      @NonNull AppCompatImageView imageviewAppRatingClose,
      @NonNull ImageView imageviewAppRatingEvaluation, @NonNull TextView textviewAppRatingTitle) {
    this.rootView = rootView;
    this.appRatingContainer = appRatingContainer;
    this.buttonAppRatingNegative = buttonAppRatingNegative;
    this.buttonAppRatingPositive = buttonAppRatingPositive;
    this.imageviewAppRatingClose = imageviewAppRatingClose;
    this.imageviewAppRatingEvaluation = imageviewAppRatingEvaluation;
    this.textviewAppRatingTitle = textviewAppRatingTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentAppRatingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not checked at runtime, so this fails fast with the message
    // "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent, so
    // nothing is returned for later use.
    inflater.inflate(R.layout.component_app_rating, parent);
    // Binds parent, because parent is where the inflated views now live. Its subtree is searched
    // for each id.
    return bind(parent);
  }

  @NonNull
  public static ComponentAppRatingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that failed.
    missingId: {
      id = R.id.app_rating_container;
      View appRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (appRatingContainer == null) {
        break missingId;
      }

      id = R.id.button_app_rating_negative;
      Button buttonAppRatingNegative = ViewBindings.findChildViewById(rootView, id);
      if (buttonAppRatingNegative == null) {
        break missingId;
      }

      id = R.id.button_app_rating_positive;
      Button buttonAppRatingPositive = ViewBindings.findChildViewById(rootView, id);
      if (buttonAppRatingPositive == null) {
        break missingId;
      }

      id = R.id.imageview_app_rating_close;
      AppCompatImageView imageviewAppRatingClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAppRatingClose == null) {
        break missingId;
      }

      id = R.id.imageview_app_rating_evaluation;
      ImageView imageviewAppRatingEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAppRatingEvaluation == null) {
        break missingId;
      }

      id = R.id.textview_app_rating_title;
      TextView textviewAppRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewAppRatingTitle == null) {
        break missingId;
      }

      // No cast is needed here, since the root is kept as a plain View.
      return new ComponentAppRatingBinding(rootView, appRatingContainer, buttonAppRatingNegative,
          buttonAppRatingPositive, imageviewAppRatingClose, imageviewAppRatingEvaluation,
          textviewAppRatingTitle);
    }
    // Builds the message from the resource name of the failed id, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
