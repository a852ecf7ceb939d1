/*
 * Turns Video items into tiles: onCreateViewHolder inflates the sport video tile layout and wraps
 * it in a VideoViewHolder, and onBindViewHolder passes each item it receives from BaseAdapter to
 * that holder's bindData, so filling a tile is left entirely to the holder.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.worldcup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.models.Video;
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.BaseAdapter;

/**
 * Adapter for video tiles. Every holder shares the single click listener given at construction.
 */
public class SportVideoAdapter extends BaseAdapter<Video, VideoViewHolder> {

    private final VideoClickListener videoClickListener;

    public SportVideoAdapter(VideoClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the layout params of the
        // parent's type, while the RecyclerView itself attaches the view later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_sport_video, parent, false);
        return new VideoViewHolder(view, videoClickListener);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, Video item) {
        holder.bindData(item);
    }
}
