/*
 * Turns RecordingOptions into rows inflated from list_item_recording_option and forwards a tap on
 * any row to a single RecordingOptionClickListener.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.recordings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.RecordingOptions;
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.BaseAdapter;
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener;

public class GenericRecordDialogAdapter extends BaseAdapter<RecordingOptions, GenericRecordViewHolder> {

    private RecordingOptionClickListener recordingOptionClickListener;

    @Override
    public GenericRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_recording_option, parent, false);
        return new GenericRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GenericRecordViewHolder holder, RecordingOptions item) {
        holder.bindData(item);
        // Each bind installs a fresh debounced click listener capturing this row's current item,
        // so a recycled row reports the option it now shows.
        holder.itemView.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View view) {
                // Taps made before a listener is set are dropped.
                if(recordingOptionClickListener != null) {
                    recordingOptionClickListener.onRecordingOptionClick(item);
                }
            }
        });
    }

    /**
     * Replaces the single listener; null stops forwarding.
     */
    public void setRecordingOptionClickListener(RecordingOptionClickListener recordingOptionClickListener) {
        this.recordingOptionClickListener = recordingOptionClickListener;
    }
}
