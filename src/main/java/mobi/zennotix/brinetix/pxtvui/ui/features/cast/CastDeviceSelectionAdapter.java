package mobi.zennotix.brinetix.pxtvui.ui.features.cast;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import mobi.zennotix.brinetix.pxtvui.models.CastDevice;
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.BaseAdapter;
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener;

/**
 * Recycler adapter for the device list. Rows are created by CastDeviceSelectionViewHolder and
 * bound to the device's name. A debounced tap on a row passes that row's device to the registered
 * CastDeviceSelectionListener.
 */
class CastDeviceSelectionAdapter extends BaseAdapter<CastDevice, CastDeviceSelectionViewHolder> {

    private CastDeviceSelectionListener selectionListener;

    @NonNull
    @Override
    public CastDeviceSelectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = CastDeviceSelectionViewHolder.inflateView(parent);
        final CastDeviceSelectionViewHolder viewHolder = new CastDeviceSelectionViewHolder(view);
        // The handler is attached once per created holder and looks up the position at tap time,
        // so it still reports the right device after the holder is rebound to another row.
        viewHolder.itemView.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(final View v) {
                // Taps made while no listener is set, or on a row without an adapter position,
                // are ignored.
                if(selectionListener != null && viewHolder.getAdapterPosition() >= 0) {
                    final CastDevice castDevice = getItem(viewHolder.getAdapterPosition());
                    selectionListener.adapterItemSelected(castDevice);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CastDeviceSelectionViewHolder viewHolder, CastDevice item) {
        viewHolder.bindData(item);
    }

    public void setSelectionListener(CastDeviceSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Implemented by CastDeviceSelectionActivity; receives the device of the tapped row.
     */
    public interface CastDeviceSelectionListener {
        void adapterItemSelected(CastDevice selectedCastDevice);
    }
}
