/*
 * Binds the toast_persistent layout: a LinearLayout root holding an action button and a content
 * text view. The inflate overloads create the tree and call bind, which resolves the button and
 * then the text by id. A NullPointerException names the first one that is missing. The root is
 * exposed twice, through getRoot and through toastLayoutRoot.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ToastPersistentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonToastAction;

  @NonNull
  public final TextView textviewToastContent;

  /**
   * Not a child: bind sets it to the root view itself, so this field and getRoot return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout toastLayoutRoot;

  private ToastPersistentBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonToastAction, @NonNull TextView textviewToastContent,
      @NonNull LinearLayout toastLayoutRoot) {
    this.rootView = rootView;
    this.buttonToastAction = buttonToastAction;
    this.textviewToastContent = textviewToastContent;
    this.toastLayoutRoot = toastLayoutRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastPersistentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastPersistentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachToParent true requires a non-null parent for the
    // addView call.
    View root = inflater.inflate(R.layout.toast_persistent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastPersistentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_toast_action;
      Button buttonToastAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonToastAction == null) {
        break missingId;
      }

      id = R.id.textview_toast_content;
      TextView textviewToastContent = ViewBindings.findChildViewById(rootView, id);
      if (textviewToastContent == null) {
        break missingId;
      }

      // No lookup is made for this field, because the root fills this role; the cast fails with
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout toastLayoutRoot = (LinearLayout) rootView;

      return new ToastPersistentBinding((LinearLayout) rootView, buttonToastAction,
          textviewToastContent, toastLayoutRoot);
    }
    // Example: with button_toast_action absent, id still holds that id when the break happens, so
    // the message names it and the content text is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
