/*
 * Shows one swimlane as a title, an optional show-all button and a horizontal list of items, with
 * animated skeleton placeholders over the list and the title until real data arrives. Every
 * constructor routes to init, which inflates the layout, wires the button, creates the adapter and
 * builds both skeletons. setSwimlaneObject then stores the swimlane, pushes its id and content
 * into the adapter, and hides each skeleton once its real data is set. The listener setters can be
 * called before or after that, because the button reads its listener only at click time.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.swimlanes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.SwimlaneType;
import mobi.zennotix.brinetix.pxtvui.models.swimlanes.Swimlane;
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.ShowAllClickListener;
import mobi.zennotix.brinetix.pxtvui.ui.common.skeleton.Skeleton;
import mobi.zennotix.brinetix.pxtvui.ui.common.skeleton.SkeletonAdapter;
import mobi.zennotix.brinetix.pxtvui.ui.common.skeleton.SkeletonScreen;

/**
 * Swimlane View
 *
 */
public class SwimlaneCarrouselView extends ConstraintLayout implements SwimlaneView {

    private AppCompatButton swimlaneViewAll;
    private TextView swimlaneTitle;
    private RecyclerView swimlaneRecyclerView;

    private SkeletonScreen skeletonScreenChannels;
    private SkeletonScreen skeletonScreenSwimlaneTitle;

    public SwimlaneAdapter swimlaneAdapter;

    private ShowAllClickListener showAllListener;

    /**
     * Null until setSwimlaneObject runs; setupAllButton and isContentLoaded both read it, so they
     * require that call first.
     */
    private Swimlane swimlane;

    /* Constructors */

    public SwimlaneCarrouselView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public SwimlaneCarrouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public SwimlaneCarrouselView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /* Methods */

    private void init(Context context, AttributeSet attrs, int defStyle) {

        // Inflate layout
        View view = View.inflate(getContext(), R.layout.component_swimlane_view, this);

        // Find Views
        swimlaneViewAll = view.findViewById(R.id.button_swimlane_viewall);
        swimlaneViewAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up when the click happens, so setShowAllListener may be
                // called later; with no listener the click does nothing.
                if (SwimlaneCarrouselView.this.showAllListener != null) {
                    SwimlaneCarrouselView.this.showAllListener.onShowAllClick(swimlane);
                }
            }
        });

        swimlaneTitle = view.findViewById(R.id.textview_swimlane_title);

        swimlaneRecyclerView = view.findViewById(R.id.recyclerview_swimlane);

        // Swimlane items, recycler view
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        swimlaneRecyclerView.setLayoutManager(layoutManager);
        // Only the list container itself is made non-focusable; this does not change the focus
        // settings of the item views.
        swimlaneRecyclerView.setFocusable(false);
        swimlaneAdapter = new SwimlaneAdapter();
        swimlaneRecyclerView.setAdapter(swimlaneAdapter);

        //Set skeleton screen for recyclerview - channels
        int fake_channels_count = getResources().getInteger(R.integer.skeleton_fake_channels_count);
        // Placeholder rows, in the count read from resources and drawn from the skeleton item
        // layout, stand in for real items until skeletonScreenChannels.hide() runs in
        // setSwimlaneObject.
        skeletonScreenChannels = Skeleton.createSkeletonWithDefaultAnimation(swimlaneRecyclerView, swimlaneAdapter, new SkeletonAdapter(), fake_channels_count, R.layout.list_item_swimlane_landscape_big_skeleton);
        //Set skeleton screen for swimlaneTitle
        skeletonScreenSwimlaneTitle = Skeleton.createSkeletonWithDefaultAnimation(swimlaneTitle, R.layout.view_swimlane_title_skeleton);
    }

    public void setSwimlaneItemClickListener(SwimlaneItemClickListener swimlaneItemClickListener) {
        swimlaneAdapter.setSwimlaneItemClickListener(swimlaneItemClickListener);
    }

    /**
     * Sets all necessary items to show a proper Swimlane View item
     *
     * @param context  Activity context
     * @param swimlane The swimlane configuration to proper display data
     */
    @Override
    public void setSwimlaneObject(Context context, Swimlane swimlane) {
        // Banners are rejected here because SwimlaneContainerView builds a SwimlaneBannerView for
        // them instead.
        if (swimlane.getSwimlaneType() == SwimlaneType.BANNER) {
            throw new RuntimeException("Trying to inflate BANNER item on CARROUSEL View");
        }

        // Stored before setupAllButton, which decides the button's visibility from this field.
        this.swimlane = swimlane;

        // Set Swimlane Id
        swimlaneAdapter.setSwimlaneId(swimlane.getId());

        // Setup All Button
        setupAllButton();

        // Name
        if (!swimlaneTitle.getText().equals(swimlane.getDisplayName())) {
            // A repeated update with the same display name leaves both the text and the title
            // skeleton untouched.
            swimlaneTitle.setText(swimlane.getDisplayName());
            skeletonScreenSwimlaneTitle.hide();
        }

        // Setup items
        if (swimlane.getContentList() != null) {
            // A null content list means the items are still loading, so the skeleton rows stay. An
            // empty but non-null list still hides them.
            swimlaneAdapter.setItems(swimlane.getContentList());
            skeletonScreenChannels.hide();
        }
    }

    private void setupAllButton() {
        // GONE, unlike INVISIBLE, also frees the button's space in the layout.
        if (swimlane.getShowAllItem() != null) {
            swimlaneViewAll.setVisibility(VISIBLE);
        } else {
            swimlaneViewAll.setVisibility(GONE);
        }
    }


    /**
     * Will return whether the content of the swimlane has been loaded or not
     */
    public Boolean isContentLoaded() {
        // A swimlane counts as loaded once it has a content list, even an empty one.
        return swimlane.getContentList() != null;
    }

    public SwimlaneAdapter getSwimlaneAdapter() {
        return swimlaneAdapter;
    }

    /**
     * Set the listener that will decide what to do when the 'ShowAll' button is clicked
     */
    public void setShowAllListener(ShowAllClickListener listener) {
        showAllListener = listener;
    }
}
