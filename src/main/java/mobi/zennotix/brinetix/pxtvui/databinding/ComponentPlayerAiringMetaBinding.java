/*
 * Binds the player's airing metadata panel to typed fields. The panel holds title, subtitle,
 * synopsis, date/time, availability and live text views, a channel logo, icon metadata, a record
 * button, two warning labels, guidelines, an optional barrier, and a nested binding for the
 * interactive-player button. Inflate loads the layout and delegates to bind. Bind walks the
 * children in a fixed order and stops at the first required one that is absent, throwing with its
 * resource name. A returned instance therefore has every non-null field set; only
 * barrierPrimaryButtons may be null.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.common.views.ImageTextButton;
import mobi.zennotix.brinetix.pxtvui.ui.common.views.WarningLabel;
import mobi.zennotix.brinetix.pxtvui.ui.views.IconsMetadataView;

public final class ComponentPlayerAiringMetaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView airingMetaAvailability;

  @NonNull
  public final ImageTextButton airingMetaBtnrecord;

  @NonNull
  public final ImageView airingMetaChannellogo;

  @NonNull
  public final TextView airingMetaDatetime;

  @NonNull
  public final IconsMetadataView airingMetaIcons;

  @NonNull
  public final TextView airingMetaLive;

  @NonNull
  public final TextView airingMetaSubtitle;

  @NonNull
  public final TextView airingMetaSynopsis;

  @NonNull
  public final TextView airingMetaSynopsisSubtext;

  @NonNull
  public final TextView airingMetaTitle;

  /**
   * Only view field allowed to be null: bind does not check it, so a layout without this barrier
   * still binds. Callers must null-check it before use.
   */
  @Nullable
  public final Barrier barrierPrimaryButtons;

  /**
   * Holds a nested binding object rather than a raw view. It is built by passing the found child
   * view to that binding's own bind method, so callers reach the button's inner views through it.
   */
  @NonNull
  public final ComponentButtonInteractivePlayerStraightBinding buttonRequestInteractivePlayer;

  @NonNull
  public final Guideline guidelineContentEnd;

  @NonNull
  public final Guideline guidelineContentStart;

  @NonNull
  public final WarningLabel warningDecoder;

  @NonNull
  public final WarningLabel warningSubscription;

  private ComponentPlayerAiringMetaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView airingMetaAvailability, @NonNull ImageTextButton airingMetaBtnrecord,
      @NonNull ImageView airingMetaChannellogo, @NonNull TextView airingMetaDatetime,
      @NonNull IconsMetadataView airingMetaIcons, @NonNull TextView airingMetaLive,
      @NonNull TextView airingMetaSubtitle, @NonNull TextView airingMetaSynopsis,
      @NonNull TextView airingMetaSynopsisSubtext, @NonNull TextView airingMetaTitle,
      @Nullable Barrier barrierPrimaryButtons,
      @NonNull ComponentButtonInteractivePlayerStraightBinding buttonRequestInteractivePlayer,
      @NonNull Guideline guidelineContentEnd, @NonNull Guideline guidelineContentStart,
      @NonNull WarningLabel warningDecoder, @NonNull WarningLabel warningSubscription) {
    this.rootView = rootView;
    this.airingMetaAvailability = airingMetaAvailability;
    this.airingMetaBtnrecord = airingMetaBtnrecord;
    this.airingMetaChannellogo = airingMetaChannellogo;
    this.airingMetaDatetime = airingMetaDatetime;
    this.airingMetaIcons = airingMetaIcons;
    this.airingMetaLive = airingMetaLive;
    this.airingMetaSubtitle = airingMetaSubtitle;
    this.airingMetaSynopsis = airingMetaSynopsis;
    this.airingMetaSynopsisSubtext = airingMetaSynopsisSubtext;
    this.airingMetaTitle = airingMetaTitle;
    this.barrierPrimaryButtons = barrierPrimaryButtons;
    this.buttonRequestInteractivePlayer = buttonRequestInteractivePlayer;
    this.guidelineContentEnd = guidelineContentEnd;
    this.guidelineContentStart = guidelineContentStart;
    this.warningDecoder = warningDecoder;
    this.warningSubscription = warningSubscription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPlayerAiringMetaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPlayerAiringMetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is done by the addView call below. That call
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.component_player_airing_meta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPlayerAiringMetaBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every required lookup, so after a break it names the first missing
    // child in this order. Example: if the title and both warnings are absent, the title is
    // reported, because its lookup comes first.
    missingId: {
      id = R.id.airing_meta_availability;
      TextView airingMetaAvailability = ViewBindings.findChildViewById(rootView, id);
      if (airingMetaAvailability == null) {
        break missingId;
      }

      id = R.id.airing_meta_btnrecord;
      ImageTextButton airingMetaBtnrecord = ViewBindings.findChildViewById(rootView, id);
      if (airingMetaBtnrecord == null) {
        break missingId;
      }

      id = R.id.airing_meta_channellogo;
      ImageView airingMetaChannellogo = ViewBindings.findChildViewById(rootView, id);
      if (airingMetaChannellogo == null) {
        break missingId;
      }

      id = R.id.airing_meta_datetime;
      TextView airingMetaDatetime = ViewBindings.findChildViewById(rootView, id);
      if (airingMetaDatetime == null) {
        break missingId;
      }

      id = R.id.airing_meta_icons;
      IconsMetadataView airingMetaIcons = ViewBindings.findChildViewById(rootView, id);
      if (airingMetaIcons == null) {
        break missingId;
      }

      id = R.id.airing_meta_live;
      TextView airingMetaLive = ViewBindings.findChildViewById(rootView, id);
      if (airingMetaLive == null) {
        break missingId;
      }

      id = R.id.airing_meta_subtitle;
      TextView airingMetaSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (airingMetaSubtitle == null) {
        break missingId;
      }

      id = R.id.airing_meta_synopsis;
      TextView airingMetaSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (airingMetaSynopsis == null) {
        break missingId;
      }

      id = R.id.airing_meta_synopsis_subtext;
      TextView airingMetaSynopsisSubtext = ViewBindings.findChildViewById(rootView, id);
      if (airingMetaSynopsisSubtext == null) {
        break missingId;
      }

      id = R.id.airing_meta_title;
      TextView airingMetaTitle = ViewBindings.findChildViewById(rootView, id);
      if (airingMetaTitle == null) {
        break missingId;
      }

      // Optional: not present in every layout variant
      Barrier barrierPrimaryButtons = ViewBindings.findChildViewById(rootView,
          R.id.barrier_primary_buttons);

      // The optional barrier lookup above does not touch id. If this button is missing, id still
      // correctly names the button rather than the barrier.
      id = R.id.button_request_interactive_player;
      View buttonRequestInteractivePlayer = ViewBindings.findChildViewById(rootView, id);
      if (buttonRequestInteractivePlayer == null) {
        break missingId;
      }
      // Only the button's presence is checked here. Its inner structure is resolved by the nested
      // bind, and any failure inside it surfaces from that call rather than from the break path
      // below.
      ComponentButtonInteractivePlayerStraightBinding binding_buttonRequestInteractivePlayer = ComponentButtonInteractivePlayerStraightBinding.bind(buttonRequestInteractivePlayer);

      id = R.id.guideline_content_end;
      Guideline guidelineContentEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineContentEnd == null) {
        break missingId;
      }

      id = R.id.guideline_content_start;
      Guideline guidelineContentStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineContentStart == null) {
        break missingId;
      }

      id = R.id.warning_decoder;
      WarningLabel warningDecoder = ViewBindings.findChildViewById(rootView, id);
      if (warningDecoder == null) {
        break missingId;
      }

      id = R.id.warning_subscription;
      WarningLabel warningSubscription = ViewBindings.findChildViewById(rootView, id);
      if (warningSubscription == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs after all required children are found. A wrong root type
      // therefore shows up as ClassCastException, not as a missing-view error.
      return new ComponentPlayerAiringMetaBinding((ConstraintLayout) rootView,
          airingMetaAvailability, airingMetaBtnrecord, airingMetaChannellogo, airingMetaDatetime,
          airingMetaIcons, airingMetaLive, airingMetaSubtitle, airingMetaSynopsis,
          airingMetaSynopsisSubtext, airingMetaTitle, barrierPrimaryButtons,
          binding_buttonRequestInteractivePlayer, guidelineContentEnd, guidelineContentStart,
          warningDecoder, warningSubscription);
    }
    // getResourceName converts the stored int ID into a name such as
    // package:id/warning_subscription for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
