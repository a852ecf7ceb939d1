/*
 * Sets the layout params width of swimlane item views in one of three ways: a fraction of the
 * screen width taken from a resource, the container width minus side spacing, or one span of a
 * grid.
 */
package mobi.zennotix.brinetix.pxtvui.utils.swimlane;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.utils.screen.ScreenUtils;

public class SwimlaneItemWidthUtils {

   private SwimlaneItemWidthUtils(){

   }

   public static void setNowOnTvItemWidth(View view) {
      Context context = view.getContext();
      TypedValue typedValue = new TypedValue();
      // The float fraction is read through an integer resource id as a TypedValue. For example, a
      // 1080 px screen with 0.8 gives 864 px. The cast below requires the view's context to be an
      // Activity.
      context.getResources().getValue(R.integer.swimlane_nowontv_item_screen_width, typedValue, true);
      float width = typedValue.getFloat();
      int screenWidth = ScreenUtils.getScreenWidth((Activity) context);

      ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
      layoutParams.width = (int) (screenWidth * width);
      view.setLayoutParams(layoutParams);
   }

   public static void setVerticalNowOnTvItemWidth(ViewGroup container, View view) {
      ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
      Context context = view.getContext();

      int horizontalSpacing = context.getResources().getDimensionPixelSize(R.dimen.swimlane_channel_spacing);

      // Spacing is subtracted on both sides: a 1000 px container with 16 px spacing gives 968 px.
      // The container must already be laid out, because getWidth returns 0 before layout.
      layoutParams.width = container.getWidth() - (2 * horizontalSpacing);
      view.setLayoutParams(layoutParams);
   }

   public static void setVerticalNowOnTvItemTabletWidth(ViewGroup container, View view, int spanCount) {
      ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
      Context context = view.getContext();

      int horizontalSpacing = context.getResources().getDimensionPixelSize(R.dimen.swimlane_channel_spacing);

      // Integer division runs first: a 1000 px container over 3 spans gives 333, and minus 16
      // gives 317.
      layoutParams.width = (container.getWidth() / spanCount) - horizontalSpacing;
      view.setLayoutParams(layoutParams);
   }
}
