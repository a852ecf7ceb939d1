/*
 * Video track whose qualities can be changed after creation, keeping the list sorted and each
 * quality's track index equal to its position.
 */
package com.branovex.android.player.models;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MutableVideoTrack extends VideoTrack {


    public MutableVideoTrack(long id) {
        super(id);
    }

    public MutableVideoTrack() {

    }

    /**
     * Sorts by the qualities' natural order, then renumbers every entry, since an insert can shift
     * the positions of the others.
     */
    public void addQuality(VideoTrackQuality quality) {
        qualities.add(quality);
        Collections.sort(qualities);
        for (int i=0; i<qualities.size(); i++) {
            qualities.get(i).setTrackIndex(i);
        }
    }

    public void removeQuality(int trackIndex) {
        qualities.remove(trackIndex);
        int i=0;
        for (VideoTrackQuality t : qualities) {
            t.setTrackIndex(i);
            i++;
        }
    }

    public void removeQuality(VideoTrackQuality track) {
        // A quality that is not in the list yields index -1, which is passed on to
        // removeQuality(int) unchanged.
        removeQuality(qualities.indexOf(track));
    }

    @Override
    public List<VideoTrackQuality> getQualities() {
        return Collections.unmodifiableList(new ArrayList<VideoTrackQuality>(qualities));
    }
}
