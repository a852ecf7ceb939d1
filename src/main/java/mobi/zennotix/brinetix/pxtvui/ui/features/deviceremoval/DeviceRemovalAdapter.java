/*
 * Creates and fills list rows for the device removal screen. Each row inflates the
 * single-selectable list item binding and wraps it in a DeviceRemovalViewHolder, which binds one
 * Device. Selection and the listener set by the activity are handled by BaseSelectableItemAdapter.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.deviceremoval;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import mobi.zennotix.brinetix.pxtvui.databinding.ListItemSingleSelectableBinding;
import mobi.zennotix.brinetix.pxtvui.models.Device;
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.BaseSelectableItemAdapter;

class DeviceRemovalAdapter extends BaseSelectableItemAdapter<Device, DeviceRemovalViewHolder> {
    @Override
    public DeviceRemovalViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // attachToParent is false because the RecyclerView adds the row view to the parent itself.
        ListItemSingleSelectableBinding binding = ListItemSingleSelectableBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        DeviceRemovalViewHolder viewHolder = new DeviceRemovalViewHolder(binding);
        // Each new holder is passed to the base class's initView before it is returned.
        this.initView(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DeviceRemovalViewHolder holder, Device item) {
        holder.bindData(item);
    }
}
