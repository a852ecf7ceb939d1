/*
 * Binds the tracking-preferences layout to typed references. It follows the same inflate-then-bind
 * path: inflate builds the tree detached or attached to a parent, then bind finds six required
 * children by id and either builds the binding or throws with the missing id's name. The root must
 * be a MiniplayerWrapper, and one child must be the app's BottomLineToolbar. A binding keeps these
 * references for its whole life and exposes them as public final fields.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.views.BottomLineToolbar;
import mobi.zennotix.brinetix.pxtvui.ui.views.miniplayer.MiniplayerWrapper;

public final class ActivityTrackingPreferencesBinding implements ViewBinding {
  /**
   * Typed as MiniplayerWrapper, so getRoot hands callers that type without a cast. bind enforces
   * the type by casting the inflated root.
   */
  @NonNull
  private final MiniplayerWrapper rootView;

  @NonNull
  public final TextView itemBrinetixConsents;

  /**
   * A ConstraintLayout Group changes the visibility of the views it references as a set, so
   * toggling it can show or hide several of the consent views together.
   */
  @NonNull
  public final Group itemBrinetixConsentsGroup;

  /**
   * Held as a plain View, so a view of any class at this id satisfies the lookup.
   */
  @NonNull
  public final View itemBrinetixConsentsSelectable;

  @NonNull
  public final TextView itemBrinetixConsentsSubtitle;

  @NonNull
  public final ImageView itemBrinetixConsentsUrl;

  @NonNull
  public final BottomLineToolbar toolbar;

  /**
   * Private. It is only reached from bind, once every lookup has returned a non-null view.
   */
  private ActivityTrackingPreferencesBinding(@NonNull MiniplayerWrapper rootView,
      @NonNull TextView itemBrinetixConsents, @NonNull Group itemBrinetixConsentsGroup,
      @NonNull View itemBrinetixConsentsSelectable, @NonNull TextView itemBrinetixConsentsSubtitle,
      @NonNull ImageView itemBrinetixConsentsUrl, @NonNull BottomLineToolbar toolbar) {
    this.rootView = rootView;
    this.itemBrinetixConsents = itemBrinetixConsents;
    this.itemBrinetixConsentsGroup = itemBrinetixConsentsGroup;
    this.itemBrinetixConsentsSelectable = itemBrinetixConsentsSelectable;
    this.itemBrinetixConsentsSubtitle = itemBrinetixConsentsSubtitle;
    this.itemBrinetixConsentsUrl = itemBrinetixConsentsUrl;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public MiniplayerWrapper getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackingPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached tree with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackingPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the parent only shapes the layout params.
    // The explicit addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tracking_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackingPreferencesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // id is set before each lookup, so breaking out leaves it naming the view that was absent.
    missingId: {
      id = R.id.item_brinetix_consents;
      TextView itemBrinetixConsents = ViewBindings.findChildViewById(rootView, id);
      if (itemBrinetixConsents == null) {
        break missingId;
      }

      id = R.id.item_brinetix_consents_group;
      // findChildViewById is generic, so a view of another class at this id fails with
      // ClassCastException on assignment instead of returning null.
      Group itemBrinetixConsentsGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemBrinetixConsentsGroup == null) {
        break missingId;
      }

      id = R.id.item_brinetix_consents_selectable;
      View itemBrinetixConsentsSelectable = ViewBindings.findChildViewById(rootView, id);
      if (itemBrinetixConsentsSelectable == null) {
        break missingId;
      }

      id = R.id.item_brinetix_consents_subtitle;
      TextView itemBrinetixConsentsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemBrinetixConsentsSubtitle == null) {
        break missingId;
      }

      id = R.id.item_brinetix_consents_url;
      ImageView itemBrinetixConsentsUrl = ViewBindings.findChildViewById(rootView, id);
      if (itemBrinetixConsentsUrl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BottomLineToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All six views are present at this point. The cast throws ClassCastException if the root is
      // not a MiniplayerWrapper.
      return new ActivityTrackingPreferencesBinding((MiniplayerWrapper) rootView,
          itemBrinetixConsents, itemBrinetixConsentsGroup, itemBrinetixConsentsSelectable,
          itemBrinetixConsentsSubtitle, itemBrinetixConsentsUrl, toolbar);
    }
    // Only reached through a break, so id names the first failed lookup, in the order the lookups
    // are written above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
