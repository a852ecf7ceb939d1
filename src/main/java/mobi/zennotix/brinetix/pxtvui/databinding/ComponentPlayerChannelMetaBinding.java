/*
 * Holds typed references to the views of the player's channel metadata layout, so callers look
 * them up only once. The inflate overloads create the layout and pass its own root to bind. bind
 * looks up each child by id in a fixed order and binds the nested interactive-player button
 * through that button's own binding. It builds the instance only when every required view exists;
 * otherwise it throws a NullPointerException naming the first missing id. The barrier is the one
 * view that may be absent. All fields are final and set only in the private constructor, so the
 * references never change after bind returns.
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

public final class ComponentPlayerChannelMetaBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives; a root of any other type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the only nullable field: bind stores whatever the lookup returns without checking it.
   * A layout without this id therefore still binds and leaves this null, so callers must check
   * before use.
   */
  @Nullable
  public final Barrier barrierPrimaryButtons;

  /**
   * A nested binding rather than a view: the button's own views are reached through this object's
   * fields, and its root is the view found under button_request_interactive_player.
   */
  @NonNull
  public final ComponentButtonInteractivePlayerStraightBinding buttonRequestInteractivePlayer;

  @NonNull
  public final TextView channelMetaAvailability;

  @NonNull
  public final ImageTextButton channelMetaBtnrecord;

  @NonNull
  public final ImageView channelMetaChannellogo;

  @NonNull
  public final TextView channelMetaDatetime;

  @NonNull
  public final IconsMetadataView channelMetaIcons;

  @NonNull
  public final TextView channelMetaLive;

  @NonNull
  public final TextView channelMetaSubtitle;

  @NonNull
  public final TextView channelMetaSynopsis;

  @NonNull
  public final TextView channelMetaSynopsisSubtext;

  @NonNull
  public final TextView channelMetaTitle;

  @NonNull
  public final Guideline guidelineContentEnd;

  @NonNull
  public final Guideline guidelineContentStart;

  @NonNull
  public final WarningLabel warningDecoder;

  @NonNull
  public final WarningLabel warningSubscription;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument
   * except the barrier.
   */
  private ComponentPlayerChannelMetaBinding(@NonNull ConstraintLayout rootView,
      @Nullable Barrier barrierPrimaryButtons,
      @NonNull ComponentButtonInteractivePlayerStraightBinding buttonRequestInteractivePlayer,
      @NonNull TextView channelMetaAvailability, @NonNull ImageTextButton channelMetaBtnrecord,
      @NonNull ImageView channelMetaChannellogo, @NonNull TextView channelMetaDatetime,
      @NonNull IconsMetadataView channelMetaIcons, @NonNull TextView channelMetaLive,
      @NonNull TextView channelMetaSubtitle, @NonNull TextView channelMetaSynopsis,
      @NonNull TextView channelMetaSynopsisSubtext, @NonNull TextView channelMetaTitle,
      @NonNull Guideline guidelineContentEnd, @NonNull Guideline guidelineContentStart,
      @NonNull WarningLabel warningDecoder, @NonNull WarningLabel warningSubscription) {
    this.rootView = rootView;
    this.barrierPrimaryButtons = barrierPrimaryButtons;
    this.buttonRequestInteractivePlayer = buttonRequestInteractivePlayer;
    this.channelMetaAvailability = channelMetaAvailability;
    this.channelMetaBtnrecord = channelMetaBtnrecord;
    this.channelMetaChannellogo = channelMetaChannellogo;
    this.channelMetaDatetime = channelMetaDatetime;
    this.channelMetaIcons = channelMetaIcons;
    this.channelMetaLive = channelMetaLive;
    this.channelMetaSubtitle = channelMetaSubtitle;
    this.channelMetaSynopsis = channelMetaSynopsis;
    this.channelMetaSynopsisSubtext = channelMetaSynopsisSubtext;
    this.channelMetaTitle = channelMetaTitle;
    this.guidelineContentEnd = guidelineContentEnd;
    this.guidelineContentStart = guidelineContentStart;
    this.warningDecoder = warningDecoder;
    this.warningSubscription = warningSubscription;
  }

  /**
   * Returns the ConstraintLayout type so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater gives the root no layout params from a container; whoever adds it
   * somewhere must supply them.
   */
  @NonNull
  public static ComponentPlayerChannelMetaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPlayerChannelMetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. Attaching happens just below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.component_player_channel_meta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the new root rather than parent keeps every lookup inside this layout's own views.
    return bind(root);
  }

  @NonNull
  public static ComponentPlayerChannelMetaBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // The barrier's id is set, but its lookup is never null-checked, so a missing barrier cannot
      // reach the throw below.
      id = R.id.barrier_primary_buttons;
      Barrier barrierPrimaryButtons = ViewBindings.findChildViewById(rootView, id);

      id = R.id.button_request_interactive_player;
      // Looked up as a plain View first, so an absent button is reported by its id before the
      // nested binding is built from it.
      View buttonRequestInteractivePlayer = ViewBindings.findChildViewById(rootView, id);
      if (buttonRequestInteractivePlayer == null) {
        break missingId;
      }
      // Built before the remaining lookups, so anything the nested bind throws comes before the
      // checks on later views here.
      ComponentButtonInteractivePlayerStraightBinding buttonRequestInteractivePlayerBinding = ComponentButtonInteractivePlayerStraightBinding.bind(buttonRequestInteractivePlayer);

      // Checks run in declaration order and stop at the first gap. For example, if both
      // channel_meta_availability and channel_meta_title are absent, id still holds the
      // availability id when the block is left, so only that name is reported.
      id = R.id.channel_meta_availability;
      TextView channelMetaAvailability = ViewBindings.findChildViewById(rootView, id);
      if (channelMetaAvailability == null) {
        break missingId;
      }

      id = R.id.channel_meta_btnrecord;
      ImageTextButton channelMetaBtnrecord = ViewBindings.findChildViewById(rootView, id);
      if (channelMetaBtnrecord == null) {
        break missingId;
      }

      id = R.id.channel_meta_channellogo;
      ImageView channelMetaChannellogo = ViewBindings.findChildViewById(rootView, id);
      if (channelMetaChannellogo == null) {
        break missingId;
      }

      id = R.id.channel_meta_datetime;
      TextView channelMetaDatetime = ViewBindings.findChildViewById(rootView, id);
      if (channelMetaDatetime == null) {
        break missingId;
      }

      id = R.id.channel_meta_icons;
      IconsMetadataView channelMetaIcons = ViewBindings.findChildViewById(rootView, id);
      if (channelMetaIcons == null) {
        break missingId;
      }

      id = R.id.channel_meta_live;
      TextView channelMetaLive = ViewBindings.findChildViewById(rootView, id);
      if (channelMetaLive == null) {
        break missingId;
      }

      id = R.id.channel_meta_subtitle;
      TextView channelMetaSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (channelMetaSubtitle == null) {
        break missingId;
      }

      id = R.id.channel_meta_synopsis;
      TextView channelMetaSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (channelMetaSynopsis == null) {
        break missingId;
      }

      id = R.id.channel_meta_synopsis_subtext;
      TextView channelMetaSynopsisSubtext = ViewBindings.findChildViewById(rootView, id);
      if (channelMetaSynopsisSubtext == null) {
        break missingId;
      }

      id = R.id.channel_meta_title;
      TextView channelMetaTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelMetaTitle == null) {
        break missingId;
      }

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

      // Reached only when every checked lookup succeeded; the cast assumes the layout root is a
      // ConstraintLayout.
      return new ComponentPlayerChannelMetaBinding((ConstraintLayout) rootView,
          barrierPrimaryButtons, buttonRequestInteractivePlayerBinding, channelMetaAvailability,
          channelMetaBtnrecord, channelMetaChannellogo, channelMetaDatetime, channelMetaIcons,
          channelMetaLive, channelMetaSubtitle, channelMetaSynopsis, channelMetaSynopsisSubtext,
          channelMetaTitle, guidelineContentEnd, guidelineContentStart, warningDecoder,
          warningSubscription);
    }
    // Runs only after a break; getResourceName turns the int id into its package:type/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it; a layout that lacks a view
    // this class expects fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
