// Stand-in for the ExoPlayer fork's DVB teletext decoder (not in ExoPlayer 2.14.2): a teletext engine is not rebuilt, so it decodes no cues.
package com.google.android.exoplayer2.text.teletext;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.SimpleSubtitleDecoder;
import com.google.android.exoplayer2.text.Subtitle;

import java.util.Collections;
import java.util.List;

public final class TtxDecoder extends SimpleSubtitleDecoder {

    public TtxDecoder(List<byte[]> initializationData) {
        super("TtxDecoder");
    }

    @Override
    protected Subtitle decode(byte[] bytes, int length, boolean reset) {
        return new Subtitle() {
            @Override
            public int getNextEventTimeIndex(long timeUs) {
                return -1;
            }

            @Override
            public int getEventTimeCount() {
                return 0;
            }

            @Override
            public long getEventTime(int index) {
                throw new IndexOutOfBoundsException();
            }

            @Override
            public List<Cue> getCues(long timeUs) {
                return Collections.emptyList();
            }
        };
    }
}
