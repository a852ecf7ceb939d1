package mobi.zennotix.brinetix.pxtvui.ui.features.cast;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.models.CastDevice;
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.BaseViewHolder;

/**
 * Row for one cast device: the constructor finds the title text in the inflated row layout, and
 * bindData puts the device's name into it.
 */
class CastDeviceSelectionViewHolder extends BaseViewHolder<CastDevice> {

    private final TextView textViewTitle;

    CastDeviceSelectionViewHolder(View itemView) {
        super(itemView);
        textViewTitle = itemView.findViewById(R.id.textview_title);
    }

    public static View inflateView(ViewGroup viewGroup) {
        // Passing the parent with attachToRoot false applies the parent's layout params but leaves
        // attaching the row to the RecyclerView.
        return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_cast_device_selection, viewGroup, false);
    }

    @Override
    public void bindData(CastDevice item) {
        textViewTitle.setText(item.getName());
    }
}
