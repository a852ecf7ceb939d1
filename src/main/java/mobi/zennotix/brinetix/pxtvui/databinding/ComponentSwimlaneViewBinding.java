/*
 * Binds the three views of a swimlane layout: a view-all button, a RecyclerView and a title text
 * view. inflate attaches the layout into a required parent and binds that parent as the root. bind
 * fails with a NullPointerException naming the first required view it cannot find.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ComponentSwimlaneViewBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, because that is the view bind receives.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton buttonSwimlaneViewall;

  /**
   * Only the reference is held. Adapter and layout manager setup is left to the caller.
   */
  @NonNull
  public final RecyclerView recyclerviewSwimlane;

  @NonNull
  public final TextView textviewSwimlaneTitle;

  private ComponentSwimlaneViewBinding(@NonNull View rootView,
      @NonNull AppCompatButton buttonSwimlaneViewall, @NonNull RecyclerView recyclerviewSwimlane,
      @NonNull TextView textviewSwimlaneTitle) {
    this.rootView = rootView;
    this.buttonSwimlaneViewall = buttonSwimlaneViewall;
    this.recyclerviewSwimlane = recyclerviewSwimlane;
    this.textviewSwimlaneTitle = textviewSwimlaneTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is mandatory because the layout is always attached straight into it.
   */
  @NonNull
  public static ComponentSwimlaneViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the views to parent. The return value is not needed, since bind searches parent.
    inflater.inflate(R.layout.component_swimlane_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentSwimlaneViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks the button, then the list, then the title. A break leaves id at the first one not
    // found.
    missingId: {
      id = R.id.button_swimlane_viewall;
      AppCompatButton buttonSwimlaneViewall = ViewBindings.findChildViewById(rootView, id);
      if (buttonSwimlaneViewall == null) {
        break missingId;
      }

      id = R.id.recyclerview_swimlane;
      RecyclerView recyclerviewSwimlane = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewSwimlane == null) {
        break missingId;
      }

      id = R.id.textview_swimlane_title;
      TextView textviewSwimlaneTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewSwimlaneTitle == null) {
        break missingId;
      }

      return new ComponentSwimlaneViewBinding(rootView, buttonSwimlaneViewall, recyclerviewSwimlane,
          textviewSwimlaneTitle);
    }
    // Example: with recyclerview_swimlane absent, the message ends with that id's
    // package:id/recyclerview_swimlane resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
