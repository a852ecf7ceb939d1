/*
 * Feeds a RecyclerView row of swimlane items: getItemViewType turns each item into an integer
 * code, onCreateViewHolder inflates the layout for that code and attaches one click handler per
 * holder, and onBindViewHolder fills the holder from the item at its position. The item list, lane
 * id and click listener come in through setters. setItems replaces the whole list and redraws
 * every row. Clicks are forwarded with the lane id, holder, position, item and the node's absolute
 * URI.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.swimlanes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.models.digitalcontent.NodeItem;
import mobi.zennotix.brinetix.pxtvui.models.swimlanes.NavigationSwimlaneItem;
import mobi.zennotix.brinetix.pxtvui.models.swimlanes.SwimlaneItem;
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener;

public class SwimlaneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held as a raw List and cast to SwimlaneItem on each read. setItems stores the caller's list
     * object itself rather than a copy.
     */
    private List swimlaneItems = new ArrayList<>();
    private SwimlaneItemClickListener clickListener;
    /**
     * Passed unchanged with every click so the listener can tell which lane the item came from. It
     * is null until setSwimlaneId is called.
     */
    private String swimlaneId;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // These cases must match the codes returned by getItemViewType: 0 to 3 are the portrait
        // and landscape small and big layouts, 4 is the channel layout and 5 is the show-all tile.
        // Any other code throws.
        switch(viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_swimlane_portrait_small, parent, false);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_swimlane_portrait_big, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_swimlane_landscape_small, parent, false);
                break;
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_swimlane_landscape_big, parent, false);
                break;
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_swimlane_landscape_channel, parent, false);
                break;
            case 5:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_swimlane_show_all, parent, false);
                break;
            default:
                throw new RuntimeException("swimlane for type " + viewType + "not implemented");
        }
        final SwimlaneItemViewHolder viewHolder = new SwimlaneItemViewHolder(view);

        // Add global click listener
        view.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View v) {
                // The position is read at click time rather than captured here, because the holder
                // is recycled for other positions. It is negative when the holder is no longer
                // bound to an adapter position.
                int position = viewHolder.getAdapterPosition();

                // Prevent crash
                if (position < 0 || position >= swimlaneItems.size()) {
                    return;
                }

                SwimlaneItem swimlaneItem = (SwimlaneItem) swimlaneItems.get(position);

                // If user actually clicked on an item, forward the click to the listener
                if (swimlaneItem != null && clickListener != null) {
                    // The URI argument is null when the item has no NodeItem.
                    NodeItem node = swimlaneItem.getSwimlaneObjectAsNodeItem();
                    clickListener.onSwimlaneItemClick(swimlaneId, viewHolder, position, swimlaneItem, node != null ? node.getAbsoluteUri() : null);
                }
            }
        });


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder made by onCreateViewHolder is a SwimlaneItemViewHolder, so this check
        // passes for all rows built by this adapter.
        if(holder instanceof SwimlaneItemViewHolder) {
            ((SwimlaneItemViewHolder) holder).bindItem((SwimlaneItem) swimlaneItems.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 after setItems(null), so an empty or missing list shows no rows.
        return swimlaneItems != null ? swimlaneItems.size() : 0;
    }

    public void setItems(List<SwimlaneItem> items) {
        swimlaneItems = items;
        // Every row is redrawn, since no per-item change information is kept.
        notifyDataSetChanged();
    }

    /**
     * Maps the SwimlaneDisplayType to an integer that is supported by the RecyclerView.getItemViewType system
     * @param position the adapter position of the item
     * @return the integer constant of the SwimlaneDisplayType
     */
    @Override
    public int getItemViewType(int position) {
        SwimlaneItem swimlane = (SwimlaneItem)swimlaneItems.get(position);
        // Navigation items are checked first and never reach the display-type switch. Only
        // VODCATEGORY is accepted, and it maps to 5; every other navigation type throws.
        if (swimlane instanceof  NavigationSwimlaneItem) {
           switch(((NavigationSwimlaneItem)swimlane).getNavigationType()){
               case VODCATEGORY: return 5;
               case UNKNOWN: throw new RuntimeException("Unknown navigationtype for: " + swimlane.toString());
               default: throw new RuntimeException("Invalid navigationtype: " + ((NavigationSwimlaneItem)swimlane).getNavigationType().toString());
           }
        } else {
            switch (((SwimlaneItem) swimlaneItems.get(position)).getSwimlaneDisplayType()) {
                // For example, an item whose display type is LANDSCAPE_SIZE_BIG returns 3, and
                // onCreateViewHolder then inflates list_item_swimlane_landscape_big for it.
                case PORTRAIT_SIZE_SMALL: return 0;
                case PORTRAIT_SIZE_BIG: return 1;
                case LANDSCAPE_SIZE_SMALL: return 2;
                case LANDSCAPE_SIZE_BIG: return 3;
                case LANDSCAPE_CHANNEL: return 4;
                default:
                    throw new RuntimeException("Invalid item ViewType in Swimlane: " + ((SwimlaneItem) swimlaneItems.get(position)).getSwimlaneDisplayType().toString());
            }
        }
    }

    public void setSwimlaneId(String id) {
        this.swimlaneId = id;
    }

    /**
     * Without a listener, clicks are dropped after the position check.
     */
    public void setSwimlaneItemClickListener(SwimlaneItemClickListener listener) {
        clickListener = listener;
    }
}
