/*
 * Extends the linear snap helper to report a snap to an OnSnapListener. Once a scroll that the
 * user started by dragging comes to rest, the listener gets the adapter position of the centered
 * child. A private scroll listener tracks the drag flag and moves with each attach call.
 */
package mobi.zennotix.brinetix.pxtvui.utils.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class CenterSnapHelper extends LinearSnapHelper {
   private final OnSnapListener listener;
   private boolean userInitiatedScroll = false;
   private RecyclerView attachedRecyclerView;

   public CenterSnapHelper(OnSnapListener listener) {
      super();
      this.listener = listener;
   }

   @Override
   public void attachToRecyclerView(RecyclerView recyclerView) {
      // Removing the listener from the old view first means a reattached helper reports snaps from
      // only one list; the listener is added only when there is a callback to notify.
      if (attachedRecyclerView != null) {
         attachedRecyclerView.removeOnScrollListener(scrollListener);
      }
      attachedRecyclerView = recyclerView;
      if (listener != null && recyclerView != null) {
         recyclerView.addOnScrollListener(scrollListener);
      }
      super.attachToRecyclerView(recyclerView);
   }

   private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
         super.onScrollStateChanged(recyclerView, newState);
         if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            userInitiatedScroll = true;
         }
         // Programmatic scrolls never pass through DRAGGING, so they settle without a callback.
         // The flag is cleared even when no snapped position is found.
         if (newState == RecyclerView.SCROLL_STATE_IDLE && userInitiatedScroll) {
            if (listener != null) {
               final int pos = getSnappedPosition(recyclerView);
               if (pos != RecyclerView.NO_POSITION) {
                  listener.onSnap(pos);
               }
               userInitiatedScroll = false;
            }
         }
      }
   };

   private int getSnappedPosition(RecyclerView recyclerView) {
      final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
      // With no snap view, the result is NO_POSITION, which the scroll listener does not report.
      final View snappedView = findSnapView(layoutManager);
      return snappedView == null ? RecyclerView.NO_POSITION : layoutManager.getPosition(snappedView);
   }


   public interface OnSnapListener {
      void onSnap(int position);
   }
}
