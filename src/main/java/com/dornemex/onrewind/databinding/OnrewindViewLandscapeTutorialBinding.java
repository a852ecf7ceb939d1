/*
 * Binds the landscape-tutorial layout's eight views, four TextViews and four Space views, to typed
 * fields. inflate adds the layout under a given parent and binds from that parent, while bind
 * alone can wrap a tree already built. bind checks the children in declaration order and returns a
 * binding only if all are found. Otherwise it throws a NullPointerException with the first missing
 * view's resource name.
 */
package com.dornemex.onrewind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornemex.onrewind.R;

public final class OnrewindViewLandscapeTutorialBinding implements ViewBinding {
  /**
   * When the binding is built by inflate, this is not a new view but the parent passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Space center;

  @NonNull
  public final TextView nextPage;

  @NonNull
  public final Space playerSize;

  @NonNull
  public final TextView skipTutorial;

  @NonNull
  public final TextView title;

  @NonNull
  public final Space titleEndOffset;

  @NonNull
  public final Space titleStartOffset;

  @NonNull
  public final TextView tutorialHint;

  /**
   * Reached only from bind, so none of these arguments is null.
   */
  private OnrewindViewLandscapeTutorialBinding(@NonNull View rootView, @NonNull Space center,
      @NonNull TextView nextPage, @NonNull Space playerSize, @NonNull TextView skipTutorial,
      @NonNull TextView title, @NonNull Space titleEndOffset, @NonNull Space titleStartOffset,
      @NonNull TextView tutorialHint) {
    this.rootView = rootView;
    this.center = center;
    this.nextPage = nextPage;
    this.playerSize = playerSize;
    this.skipTutorial = skipTutorial;
    this.title = title;
    this.titleEndOffset = titleEndOffset;
    this.titleStartOffset = titleStartOffset;
    this.tutorialHint = tutorialHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OnrewindViewLandscapeTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, since @NonNull alone does not stop one at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a root attaches the layout's views as children of parent, the tree bind then
    // searches.
    inflater.inflate(R.layout.onrewind_view_landscape_tutorial, parent);
    return bind(parent);
  }

  @NonNull
  public static OnrewindViewLandscapeTutorialBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.center;
      // The search covers rootView's descendants but not rootView itself, so the root cannot stand
      // in for one of these children by carrying its ID.
      Space center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.nextPage;
      TextView nextPage = ViewBindings.findChildViewById(rootView, id);
      if (nextPage == null) {
        break missingId;
      }

      id = R.id.playerSize;
      Space playerSize = ViewBindings.findChildViewById(rootView, id);
      if (playerSize == null) {
        break missingId;
      }

      id = R.id.skipTutorial;
      TextView skipTutorial = ViewBindings.findChildViewById(rootView, id);
      if (skipTutorial == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleEndOffset;
      Space titleEndOffset = ViewBindings.findChildViewById(rootView, id);
      if (titleEndOffset == null) {
        break missingId;
      }

      id = R.id.titleStartOffset;
      Space titleStartOffset = ViewBindings.findChildViewById(rootView, id);
      if (titleStartOffset == null) {
        break missingId;
      }

      id = R.id.tutorialHint;
      TextView tutorialHint = ViewBindings.findChildViewById(rootView, id);
      if (tutorialHint == null) {
        break missingId;
      }

      // Reached only when each of the eight lookups succeeded.
      return new OnrewindViewLandscapeTutorialBinding(rootView, center, nextPage, playerSize,
          skipTutorial, title, titleEndOffset, titleStartOffset, tutorialHint);
    }
    // id is the one assigned just before the failing break; if title is absent, the message names
    // title even when later views are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
