/*
 * Binds the lineup-item layout's twelve views, which are text counts, spacers, icons and the shirt
 * label with its container, to typed public fields. inflate attaches the layout into a supplied
 * parent and binds from that parent; bind can also be called on an existing tree. Lookups run in a
 * fixed order, and the first absent view stops construction with a NullPointerException naming its
 * resource ID, so a returned binding always has every field set.
 */
package com.dornemex.onrewind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornemex.onrewind.R;

public final class OnrewindViewFootballLineupItemBinding implements ViewBinding {
  /**
   * The root handed to bind; when created by inflate this is the caller's parent, so getRoot
   * returns that container rather than a new view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView cardCount;

  @NonNull
  public final Space fakeIcon;

  @NonNull
  public final TextView goalsCount;

  @NonNull
  public final Space goalsNegMargin;

  @NonNull
  public final ImageView icCaptain;

  @NonNull
  public final ImageView icCard;

  @NonNull
  public final ImageView icGoal;

  @NonNull
  public final ImageView icOwnGoal;

  @NonNull
  public final ImageView icSubOut;

  @NonNull
  public final TextView ownGoalsCount;

  @NonNull
  public final TextView shirt;

  @NonNull
  public final FrameLayout shirtContainer;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private OnrewindViewFootballLineupItemBinding(@NonNull View rootView,
      @NonNull TextView cardCount, @NonNull Space fakeIcon, @NonNull TextView goalsCount,
      @NonNull Space goalsNegMargin, @NonNull ImageView icCaptain, @NonNull ImageView icCard,
      @NonNull ImageView icGoal, @NonNull ImageView icOwnGoal, @NonNull ImageView icSubOut,
      @NonNull TextView ownGoalsCount, @NonNull TextView shirt,
      @NonNull FrameLayout shirtContainer) {
    this.rootView = rootView;
    this.cardCount = cardCount;
    this.fakeIcon = fakeIcon;
    this.goalsCount = goalsCount;
    this.goalsNegMargin = goalsNegMargin;
    this.icCaptain = icCaptain;
    this.icCard = icCard;
    this.icGoal = icGoal;
    this.icOwnGoal = icOwnGoal;
    this.icSubOut = icSubOut;
    this.ownGoalsCount = ownGoalsCount;
    this.shirt = shirt;
    this.shirtContainer = shirtContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OnrewindViewFootballLineupItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull is only an annotation, so a null parent fails here with
    // a message naming the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching into parent with the two-argument form makes parent the root that bind searches.
    inflater.inflate(R.layout.onrewind_view_football_lineup_item, parent);
    return bind(parent);
  }

  @NonNull
  public static OnrewindViewFootballLineupItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Leaving this block by break skips the return and falls through to the error path; id then
    // holds the ID of the view that was not found.
    missingId: {
      id = R.id.cardCount;
      TextView cardCount = ViewBindings.findChildViewById(rootView, id);
      if (cardCount == null) {
        break missingId;
      }

      id = R.id.fakeIcon;
      // A view found under this ID but of another class throws ClassCastException at this
      // assignment rather than being reported as missing.
      Space fakeIcon = ViewBindings.findChildViewById(rootView, id);
      if (fakeIcon == null) {
        break missingId;
      }

      // Layout IDs keep their own spelling, so the error text for this view reads goals_count, not
      // the field name goalsCount.
      id = R.id.goals_count;
      TextView goalsCount = ViewBindings.findChildViewById(rootView, id);
      if (goalsCount == null) {
        break missingId;
      }

      id = R.id.goalsNegMargin;
      Space goalsNegMargin = ViewBindings.findChildViewById(rootView, id);
      if (goalsNegMargin == null) {
        break missingId;
      }

      id = R.id.ic_captain;
      ImageView icCaptain = ViewBindings.findChildViewById(rootView, id);
      if (icCaptain == null) {
        break missingId;
      }

      id = R.id.ic_card;
      ImageView icCard = ViewBindings.findChildViewById(rootView, id);
      if (icCard == null) {
        break missingId;
      }

      id = R.id.ic_goal;
      ImageView icGoal = ViewBindings.findChildViewById(rootView, id);
      if (icGoal == null) {
        break missingId;
      }

      id = R.id.ic_own_goal;
      ImageView icOwnGoal = ViewBindings.findChildViewById(rootView, id);
      if (icOwnGoal == null) {
        break missingId;
      }

      id = R.id.ic_sub_out;
      ImageView icSubOut = ViewBindings.findChildViewById(rootView, id);
      if (icSubOut == null) {
        break missingId;
      }

      id = R.id.own_goals_count;
      TextView ownGoalsCount = ViewBindings.findChildViewById(rootView, id);
      if (ownGoalsCount == null) {
        break missingId;
      }

      id = R.id.shirt;
      TextView shirt = ViewBindings.findChildViewById(rootView, id);
      if (shirt == null) {
        break missingId;
      }

      id = R.id.shirtContainer;
      FrameLayout shirtContainer = ViewBindings.findChildViewById(rootView, id);
      if (shirtContainer == null) {
        break missingId;
      }

      return new OnrewindViewFootballLineupItemBinding(rootView, cardCount, fakeIcon, goalsCount,
          goalsNegMargin, icCaptain, icCard, icGoal, icOwnGoal, icSubOut, ownGoalsCount, shirt,
          shirtContainer);
    }
    // getResourceName gives the full package:type/entry form of the ID, so the text ends with
    // id/shirt when shirt was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
