/*
 * Supplies the rows for the mobile data usage list. Each row is built from the shared
 * single-selectable list item layout and bound to one MobileDataUsage value.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.settings;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import mobi.zennotix.brinetix.pxtvui.databinding.ListItemSingleSelectableBinding;
import mobi.zennotix.brinetix.pxtvui.enums.MobileDataUsage;
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.BaseSelectableItemAdapter;

public class MobileDataUsageAdapter extends BaseSelectableItemAdapter<MobileDataUsage, MobileDataUsageViewHolder> {

    @Override
    public MobileDataUsageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // Passes false for attachToParent because RecyclerView adds the row to the parent itself.
        ListItemSingleSelectableBinding binding = ListItemSingleSelectableBinding.inflate(layoutInflater, parent, false);
        MobileDataUsageViewHolder holder = new MobileDataUsageViewHolder(binding);
        // Lets the base adapter prepare the holder before it is returned.
        initView(holder);

        return holder;
    }

    @Override
    public void onBindViewHolder(MobileDataUsageViewHolder holder, MobileDataUsage item) {
        holder.bindData(item);
    }
}
