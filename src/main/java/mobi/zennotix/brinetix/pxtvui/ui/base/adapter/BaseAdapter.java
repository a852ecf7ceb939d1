package mobi.zennotix.brinetix.pxtvui.ui.base.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items of type T. Subclasses create their holders and bind
 * one item at a time through {@link #onBindViewHolder(RecyclerView.ViewHolder, Object)}.
 */
public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> items = new ArrayList<>();

    public abstract void onBindViewHolder(VH holder, T item);

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder(holder, getItem(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public int getPosition(Object item) {
        return items.indexOf(item);
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Replaces the items and redraws the list; null empties it.
     */
    public void setItems(List<T> items) {
        this.items = items != null ? new ArrayList<>(items) : new ArrayList<>();
        notifyDataSetChanged();
    }
}
