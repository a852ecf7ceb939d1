package mobi.zennotix.brinetix.pxtvui.ui.views.swimlanes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.SwimlaneType;
import mobi.zennotix.brinetix.pxtvui.models.swimlanes.Swimlane;
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.ShowAllClickListener;

/**
 * Container of swimlanes
 *
 */
public class SwimlaneContainerView extends LinearLayout {
    /**
     * Each swimlane id maps to one child view; keys are matched case-insensitively.
     */
    private List<Swimlane> swimlanes;
    private Map<String, View> swimlaneMap;

    /**
     * True while placeholder carrousels fill the container; the next updateSwimlanes clears them.
     */
    private boolean isShowingSkeleton = false;
    /**
     * Becomes true when an added or updated carrousel has content; it is never reset.
     */
    private boolean isAnySwimlaneContentLoaded = false;

    public SwimlaneContainerView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public SwimlaneContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public SwimlaneContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public SwimlaneContainerView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet att, int defStyle) {
        swimlanes = new ArrayList<>();

        // Swimlane ids are compared case-insensitively
        swimlaneMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    }

    /**
     * add skeleton screens for swimlanes
     */
    public void addSkeletons() {
        isShowingSkeleton = true;

        int fakeSwimlanesCount = getResources().getInteger(R.integer.skeleton_swimlane_count);

        for (int i = 0; i < fakeSwimlanesCount; i++) {

            Swimlane swimlane = new Swimlane("skeleton" + i, "Skeleton", null, SwimlaneType.CARROUSEL);
            // setSwimlaneObject is never called on a placeholder, so none of its skeletons is
            // hidden.
            SwimlaneCarrouselView swimlaneCarrouselView = new SwimlaneCarrouselView(getContext());

            addView(swimlaneCarrouselView);
        }
    }

    public void removeSkeletons() {
        isShowingSkeleton = false;
        removeAllViews();
    }

    public void updateSwimlanes(List<Swimlane> swimlanes, final SwimlaneItemClickListener swimlaneItemClickListener, final ShowAllClickListener showAllListener) {
        if (isShowingSkeleton) {
            // Placeholders go first, so the child indices used below count only real swimlanes.
            removeSkeletons();
        }

        this.swimlanes = swimlanes;

        // Remove old Swimlanes which are no longer in the list
        List<String> objectsToRemove = new ArrayList<>();
        // Ids are collected first and removed afterwards. Removing from the map while iterating
        // its keySet would throw ConcurrentModificationException.
        for (String swimlaneId : swimlaneMap.keySet()) {
            boolean toRemove = true;
            for (Swimlane swimlane : swimlanes) {
                if (swimlaneId.equals(swimlane.getId())) {
                    toRemove = false;
                }
            }

            if (toRemove) {
                objectsToRemove.add(swimlaneId);
            }
        }

        for (String swimlaneIdRemove : objectsToRemove) {
            removeView(swimlaneMap.get(swimlaneIdRemove));
            swimlaneMap.remove(swimlaneIdRemove);
        }


        // Add new swimlanes or update existing ones
        for (int i = 0; i < swimlanes.size(); i++) {
            Swimlane swimlane = swimlanes.get(i);
            // An existing view is updated in place and not moved, so it keeps the child position
            // it first got.
            if (swimlaneMap.containsKey(swimlane.getId())) {
                ((SwimlaneView) swimlaneMap.get(swimlane.getId())).setSwimlaneObject(getContext(), swimlane);
                if (swimlane.getSwimlaneType() == SwimlaneType.CARROUSEL && swimlane.getContentList() != null) {
                    isAnySwimlaneContentLoaded = true;
                }
            } else {
                if (swimlane.getSwimlaneType() == SwimlaneType.CARROUSEL) {
                    SwimlaneCarrouselView swimlaneCarrouselView;
                    swimlaneCarrouselView = new SwimlaneCarrouselView(getContext());

                    swimlaneCarrouselView.setShowAllListener(showAllListener);
                    swimlaneCarrouselView.setSwimlaneItemClickListener(swimlaneItemClickListener);

                    swimlaneCarrouselView.setSwimlaneObject(getContext(), swimlane);

                    // addView throws for an index beyond the child count. For example, i = 5 with
                    // 3 children appends at index 3.
                    addView(swimlaneCarrouselView, Math.min(i, getChildCount()));
                    swimlaneMap.put(swimlane.getId(), swimlaneCarrouselView);

                    // Newly added carrousels set the flag here; updates to existing ones set it
                    // above.
                    if (!isAnySwimlaneContentLoaded && swimlane.getContentList() != null) {
                        isAnySwimlaneContentLoaded = true;
                    }
                } else if (swimlane.getSwimlaneType() == SwimlaneType.BANNER) {
                    SwimlaneBannerView swimlaneBannerView;
                    swimlaneBannerView = new SwimlaneBannerView(getContext());

                    // Banner views get neither the item nor the show-all listener.
                    swimlaneBannerView.setSwimlaneObject(getContext(), swimlane);

                    addView(swimlaneBannerView, Math.min(i, getChildCount()));
                    swimlaneMap.put(swimlane.getId(), swimlaneBannerView);
                }
            }
        }
    }

    /**
     * Returns the absolute y position of the requested swimlane (looked up by its id)
     *
     * @param id the id of the swimlane we want to know the location of
     * @return the absolute y position of the swimlane, 0 while its content is not loaded yet,
     * or -1 when it can't be located
     * **/
    public int getSwimlaneAbsoluteY(String id) {

        //Check if contentList of the swimlane being looked for has been loaded
        SwimlaneView view = (SwimlaneView) swimlaneMap.get(id);
        // An empty map also enters here; view is then null and 0 is returned.
        if (view instanceof SwimlaneCarrouselView || swimlaneMap.isEmpty()) {
            SwimlaneCarrouselView swimlaneView = (SwimlaneCarrouselView) view;
            if (swimlaneView != null && swimlaneView.isContentLoaded()) {

                int location[] = new int[2];
                ((SwimlaneCarrouselView) view).getLocationOnScreen(location);
                // Index 1 holds the y coordinate on screen.
                return location[1];
            }
            return 0;

        } else if (!isAnySwimlaneContentLoaded) {
            return 0; //wait until any swimlane content is loaded to get absoluteY
        }
        // Reached for a banner or an unknown id once some content has loaded.
        return -1;
    }
}
