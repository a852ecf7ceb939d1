/*
 * Gives typed fields for the page-error views. Unlike the other bindings here, it inflates
 * straight into a caller-supplied parent and then binds that parent as its root. getRoot therefore
 * returns the parent that was passed in, typed only as View, and the close, retry, icon, message
 * and button-container views are found among its descendants. bind can also be called alone on any
 * view that already contains these IDs.
 */
package com.dornemex.onrewind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornemex.onrewind.R;

public final class OnrewindPageErrorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final LinearLayout errorButtonsContainer;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView retry;

  private OnrewindPageErrorBinding(@NonNull View rootView, @NonNull TextView close,
      @NonNull LinearLayout errorButtonsContainer, @NonNull ImageView errorIcon,
      @NonNull TextView errorMessage, @NonNull TextView retry) {
    this.rootView = rootView;
    this.close = close;
    this.errorButtonsContainer = errorButtonsContainer;
    this.errorIcon = errorIcon;
    this.errorMessage = errorMessage;
    this.retry = retry;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload: a parent is required and there is no form that inflates without
   * attaching.
   */
  @NonNull
  public static OnrewindPageErrorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflation, with a NullPointerException carrying the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent; its return value is not used
    // because bind is given parent directly.
    inflater.inflate(R.layout.onrewind_page_error, parent);
    // Binding the parent means lookups search all of its descendants, including views it held
    // before this call; the first view found with a matching ID is the one bound.
    return bind(parent);
  }

  @NonNull
  public static OnrewindPageErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.errorButtonsContainer;
      LinearLayout errorButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorButtonsContainer == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.retry;
      TextView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // The root is stored as plain View with no cast, so a root of any view class is accepted.
      return new OnrewindPageErrorBinding(rootView, close, errorButtonsContainer, errorIcon,
          errorMessage, retry);
    }
    // Resolves the ID left by the last lookup to its package:type/entry name; e.g. an absent retry
    // view gives a message ending in ":id/retry".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
