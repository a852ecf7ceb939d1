/*
 * Holds typed references to the views of the activity_settings_privacy layout, whose root is a
 * MiniplayerWrapper rather than a plain layout. The entries cover terms and conditions, tracking
 * preferences, and a third-party-consents row made of a title, subtitle, arrow, a plain View and a
 * ConstraintLayout Group. bind looks up eight children in order and throws on the first one that
 * is absent, so a returned binding has every field non-null. inflate creates the view tree and
 * always finishes through bind.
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

public final class ActivitySettingsPrivacyBinding implements ViewBinding {
  @NonNull
  private final MiniplayerWrapper rootView;

  @NonNull
  public final TextView itemTermAndConditions;

  @NonNull
  public final TextView itemThirdPartyConsents;

  @NonNull
  public final ImageView itemThirdPartyConsentsArrow;

  /**
   * A ConstraintLayout Group sits in the hierarchy as a helper, and visibility set on it applies
   * to the views it references.
   */
  @NonNull
  public final Group itemThirdPartyConsentsGroup;

  /**
   * Typed only as View, so callers get plain View methods such as click listeners without a cast.
   */
  @NonNull
  public final View itemThirdPartyConsentsSelectable;

  @NonNull
  public final TextView itemThirdPartyConsentsSubtitle;

  @NonNull
  public final TextView itemTrackingPreferences;

  @NonNull
  public final BottomLineToolbar toolbar;

  private ActivitySettingsPrivacyBinding(@NonNull MiniplayerWrapper rootView,
      @NonNull TextView itemTermAndConditions, @NonNull TextView itemThirdPartyConsents,
      @NonNull ImageView itemThirdPartyConsentsArrow, @NonNull Group itemThirdPartyConsentsGroup,
      @NonNull View itemThirdPartyConsentsSelectable,
      @NonNull TextView itemThirdPartyConsentsSubtitle, @NonNull TextView itemTrackingPreferences,
      @NonNull BottomLineToolbar toolbar) {
    this.rootView = rootView;
    this.itemTermAndConditions = itemTermAndConditions;
    this.itemThirdPartyConsents = itemThirdPartyConsents;
    this.itemThirdPartyConsentsArrow = itemThirdPartyConsentsArrow;
    this.itemThirdPartyConsentsGroup = itemThirdPartyConsentsGroup;
    this.itemThirdPartyConsentsSelectable = itemThirdPartyConsentsSelectable;
    this.itemThirdPartyConsentsSubtitle = itemThirdPartyConsentsSubtitle;
    this.itemTrackingPreferences = itemTrackingPreferences;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public MiniplayerWrapper getRoot() {
    // The return type is narrowed to MiniplayerWrapper so callers can use its API without casting.
    return rootView;
  }

  @NonNull
  public static ActivitySettingsPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled below rather than by the inflater, so bind receives the same
    // detached-or-added root either way.
    View root = inflater.inflate(R.layout.activity_settings_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsPrivacyBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out so its ID can be reported.
    int id;
    // Lookups proceed in declaration order, and id is overwritten before each one, so after a
    // break it names exactly the view that failed.
    missingId: {
      id = R.id.item_term_and_conditions;
      TextView itemTermAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (itemTermAndConditions == null) {
        break missingId;
      }

      id = R.id.item_third_party_consents;
      TextView itemThirdPartyConsents = ViewBindings.findChildViewById(rootView, id);
      if (itemThirdPartyConsents == null) {
        break missingId;
      }

      id = R.id.item_third_party_consents_arrow;
      ImageView itemThirdPartyConsentsArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemThirdPartyConsentsArrow == null) {
        break missingId;
      }

      id = R.id.item_third_party_consents_group;
      // The Group is found by the same ID search as the other children because it is itself a View
      // in the tree.
      Group itemThirdPartyConsentsGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemThirdPartyConsentsGroup == null) {
        break missingId;
      }

      id = R.id.item_third_party_consents_selectable;
      View itemThirdPartyConsentsSelectable = ViewBindings.findChildViewById(rootView, id);
      if (itemThirdPartyConsentsSelectable == null) {
        break missingId;
      }

      id = R.id.item_third_party_consents_subtitle;
      TextView itemThirdPartyConsentsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemThirdPartyConsentsSubtitle == null) {
        break missingId;
      }

      id = R.id.item_tracking_preferences;
      TextView itemTrackingPreferences = ViewBindings.findChildViewById(rootView, id);
      if (itemTrackingPreferences == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BottomLineToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast comes after all eight lookups; a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ActivitySettingsPrivacyBinding((MiniplayerWrapper) rootView, itemTermAndConditions,
          itemThirdPartyConsents, itemThirdPartyConsentsArrow, itemThirdPartyConsentsGroup,
          itemThirdPartyConsentsSelectable, itemThirdPartyConsentsSubtitle,
          itemTrackingPreferences, toolbar);
    }
    // For example, if item_third_party_consents_arrow is absent, the first two lookups pass, id
    // equals R.id.item_third_party_consents_arrow at the break, and the message ends with that
    // resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
