/*
 * Recycler view holder that looks up the VideoTile inside its item view once. On each bind it
 * gives the tile the video and the click listener passed in at construction.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.worldcup;

import androidx.annotation.NonNull;
import android.view.View;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.models.Video;
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.BaseViewHolder;

public class VideoViewHolder extends BaseViewHolder<Video> {
    private final VideoTile videoTile;
    private final VideoClickListener videoClickListener;

    VideoViewHolder(@NonNull View itemView, VideoClickListener videoClickListener) {
        super(itemView);
        videoTile = itemView.findViewById(R.id.sport_video_tile);
        this.videoClickListener = videoClickListener;
    }

    @Override
    public void bindData(Video videoModel) {
        videoTile.setVideo(videoModel);
        // The listener is set again on every bind, so a recycled tile always points at this
        // holder's listener.
        videoTile.setVideoClickListener(this.videoClickListener);
    }
}
