/*
 * Binds VodEpisode items to VodEpisodeViewHolder rows inflated from the episode item layout, and
 * forwards row clicks to a single listener set by the host.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.vod;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.models.vod.VodEpisode;
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.BaseAdapter;

public class VodEpisodesRecyclerViewAdapter extends BaseAdapter<VodEpisode, VodEpisodeViewHolder> {

    protected VodEpisodesRecyclerViewAdapter.OnEpisodeClickListener onEpisodeClickListener;

    /**
     * Package-private, so only classes in this package can implement it. The fragment supplies one
     * through setOnEpisodeClickListener in onCreate.
     */
    interface OnEpisodeClickListener {
        void onEpisodeClicked(VodEpisode episode);
    }

    @Override
    public void onBindViewHolder(VodEpisodeViewHolder viewHolder, VodEpisode item) {
        viewHolder.bindData(item);
    }

    @Override
    public VodEpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_vod_episode, parent, false);
        final VodEpisodeViewHolder viewHolder = new VodEpisodeViewHolder(v);
        // The position is read when the row is clicked, because the holder is reused for other
        // items. A null listener, or a row without an adapter position, means clicks are ignored.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEpisodeClickListener != null && viewHolder.getAdapterPosition() >= 0) {
                    onEpisodeClickListener.onEpisodeClicked(getItem(viewHolder.getAdapterPosition()));
                }
            }
        });
        return viewHolder;
    }

    /**
     * Replaces any earlier listener. Passing null turns clicks off, since the click handler checks
     * for null.
     */
    public void setOnEpisodeClickListener(VodEpisodesRecyclerViewAdapter.OnEpisodeClickListener onEpisodeClickListener) {
        this.onEpisodeClickListener = onEpisodeClickListener;
    }
}
