/*
 * Binds VodCategory items to VodCategoryViewHolder rows and passes a tap on a row, with the tapped
 * item, to one optional OnCategoryClickListener.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.vod;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.models.vod.VodCategory;
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.BaseAdapter;

public class VodCategoriesRecyclerViewAdapter extends BaseAdapter<VodCategory, VodCategoryViewHolder> {

    protected OnCategoryClickListener onCategoryClickListener;

    @Override
    public void onBindViewHolder(final VodCategoryViewHolder viewHolder, VodCategory item) {
        viewHolder.bindData(item);
    }

    @Override
    public VodCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_vod_category, parent, false);

        final VodCategoryViewHolder viewHolder = new VodCategoryViewHolder(view);

        // add the onClickListener
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not when the holder is created, because
                // holders are rebound to other items as the list scrolls. A negative value such as
                // RecyclerView.NO_POSITION makes the click do nothing, as does an unset listener.
                int position = viewHolder.getAdapterPosition();
                if (onCategoryClickListener != null && position >= 0) {
                    onCategoryClickListener.onCategoryClicked(
                            getItem(position));
                }
            }
        });

        return viewHolder;
    }

    interface OnCategoryClickListener {
        void onCategoryClicked(VodCategory category);
    }

    /**
     * Replaces any earlier listener; passing null turns click handling off.
     */
    public void setOnCategoryClickListener(OnCategoryClickListener onCategoryClickListener) {
        this.onCategoryClickListener = onCategoryClickListener;
    }
}
