/*
 * Binds the view_agerestriction_progressbar layout by inflating it straight into a caller-given
 * parent, which then serves as the binding's root. It exposes four icon ImageViews, a SeekBar and
 * four mark ImageViews, all found by id under that parent in bind. The only inflate form takes a
 * non-null parent and always attaches, so the layout's views become part of that parent. A missing
 * child ends bind with a NullPointerException naming the first absent id.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ViewAgerestrictionProgressbarBinding implements ViewBinding {
  /**
   * Typed as View, not a layout class: it is whatever view was passed to bind, which from inflate
   * is the parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon10;

  @NonNull
  public final ImageView icon12;

  @NonNull
  public final ImageView icon16;

  @NonNull
  public final ImageView icon18;

  /**
   * The one SeekBar among the bound views; all the other fields are ImageViews.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView seekbarMark0;

  @NonNull
  public final ImageView seekbarMark1;

  @NonNull
  public final ImageView seekbarMark2;

  @NonNull
  public final ImageView seekbarMark3;

  private ViewAgerestrictionProgressbarBinding(@NonNull View rootView, @NonNull ImageView icon10,
      @NonNull ImageView icon12, @NonNull ImageView icon16, @NonNull ImageView icon18,
      @NonNull SeekBar seekBar, @NonNull ImageView seekbarMark0, @NonNull ImageView seekbarMark1,
      @NonNull ImageView seekbarMark2, @NonNull ImageView seekbarMark3) {
    this.rootView = rootView;
    this.icon10 = icon10;
    this.icon12 = icon12;
    this.icon16 = icon16;
    this.icon18 = icon18;
    this.seekBar = seekBar;
    this.seekbarMark0 = seekbarMark0;
    this.seekbarMark1 = seekbarMark1;
    this.seekbarMark2 = seekbarMark2;
    this.seekbarMark3 = seekbarMark3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument LayoutInflater.inflate attaches the inflated content to parent, and bind then
   * searches parent. The returned root is therefore parent itself rather than the inflated view.
   */
  @NonNull
  public static ViewAgerestrictionProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null explicitly, so the failure names parent instead of surfacing later inside the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_agerestriction_progressbar, parent);
    // Because bind receives parent, the lookups search all of parent's children, not only those
    // this call inflated.
    return bind(parent);
  }

  @NonNull
  public static ViewAgerestrictionProgressbarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run icons first, then the seek bar, then the marks; id keeps the one being searched
    // so a break can report it.
    missingId: {
      id = R.id.icon_10;
      ImageView icon10 = ViewBindings.findChildViewById(rootView, id);
      if (icon10 == null) {
        break missingId;
      }

      id = R.id.icon_12;
      ImageView icon12 = ViewBindings.findChildViewById(rootView, id);
      if (icon12 == null) {
        break missingId;
      }

      id = R.id.icon_16;
      ImageView icon16 = ViewBindings.findChildViewById(rootView, id);
      if (icon16 == null) {
        break missingId;
      }

      id = R.id.icon_18;
      ImageView icon18 = ViewBindings.findChildViewById(rootView, id);
      if (icon18 == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seekbar_mark_0;
      ImageView seekbarMark0 = ViewBindings.findChildViewById(rootView, id);
      if (seekbarMark0 == null) {
        break missingId;
      }

      id = R.id.seekbar_mark_1;
      ImageView seekbarMark1 = ViewBindings.findChildViewById(rootView, id);
      if (seekbarMark1 == null) {
        break missingId;
      }

      id = R.id.seekbar_mark_2;
      ImageView seekbarMark2 = ViewBindings.findChildViewById(rootView, id);
      if (seekbarMark2 == null) {
        break missingId;
      }

      id = R.id.seekbar_mark_3;
      ImageView seekbarMark3 = ViewBindings.findChildViewById(rootView, id);
      if (seekbarMark3 == null) {
        break missingId;
      }

      // No cast: rootView is stored as given, so any View type is accepted as the root.
      return new ViewAgerestrictionProgressbarBinding(rootView, icon10, icon12, icon16, icon18,
          seekBar, seekbarMark0, seekbarMark1, seekbarMark2, seekbarMark3);
    }
    // Example: if seekbar_mark_2 is absent, the four icons, the seek bar and marks 0 and 1 are
    // found, and the eighth lookup breaks, so the message names seekbar_mark_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
