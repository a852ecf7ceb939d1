package mobi.zennotix.brinetix.pxtvui.ui.base.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.SelectableViewHolder;
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener;

public abstract class BaseSelectableItemAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseAdapter<T, VH> {

    /**
     * -1 means no item has been selected yet.
     */
    private int selectedPosition = -1;
    private SelectionListener<T> selectionListener;

    protected void initView(final RecyclerView.ViewHolder viewHolder) {
        viewHolder.itemView.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View v) {
                // Reads the holder's current adapter position, so inserts or removals since
                // binding are taken into account. A holder without one (NO_POSITION) ignores the tap.
                if (viewHolder.getAdapterPosition() < 0) {
                    return;
                }
                setSelectedPosition(viewHolder.getAdapterPosition());
                if (selectionListener != null) {
                    // The item is looked up after the position is stored, so the listener receives
                    // the newly selected item.
                    T item = getItem(selectedPosition);
                    selectionListener.adapterItemSelected(item);
                }
            }
        });
    }

    /**
     * Final so subclasses cannot drop the selection state. The cast requires every holder to
     * implement SelectableViewHolder, and the size check skips positions past the item list.
     */
    @Override
    public final void onBindViewHolder(VH viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        if (getItems() != null && getItems().size() > position) {
            final SelectableViewHolder selectableViewHolder = (SelectableViewHolder) viewHolder;
            selectableViewHolder.setSelected(selectedPosition == position);
        }
    }

    public void setSelectedItem(Object item) {
        int position = getPosition(item);

        // An item that is not found gives a negative position and leaves the current selection
        // unchanged.
        if (position >= 0 && position < getItems().size()) {
            setSelectedPosition(position);
        }
    }

    /**
     * Refreshes both the old row and the new row, so the old highlight clears and the new one
     * appears.
     */
    public void setSelectedPosition(int position) {
        int prevPos = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(prevPos);
        notifyItemChanged(selectedPosition);
    }

    /**
     * Set the listener which should get notified of which item was selected in the adapter.
     */
    public void setSelectionListener(SelectionListener<T> selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Listener which can be implemented to get notified of which items was selected in
     * {@link BaseSelectableItemAdapter}.
     */
    public interface SelectionListener<T> {
        void adapterItemSelected(T item);
    }
}
