/*
 * Runs ExtendedTrackSelector on one video group of three sizes, with a screen size of 1280 × 720
 * and a renderer that takes every format. Because the renderer refuses nothing, any quality left
 * out must be left out for screen size. The test checks both the quality list the selector puts in
 * its player model and the adaptive selection it makes.
 */
package com.branovex.android.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import com.branovex.android.player.models.VideoTrackQuality;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.SinglePeriodTimeline;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectorResult;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.MimeTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Track selection as the player asks for it: the video qualities that the screen cannot show are left out of the
 * model and of the adaptive selection.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtendedTrackSelectorTest {

    @Test
    public void videoQualitiesLargerThanTheScreenAreLeftOut() throws Exception {
        // The SDK must be started before the selector is used; the helper is shared with
        // PlayerControllerLicenceTest.
        PlayerControllerLicenceTest.initSdk(RuntimeEnvironment.getApplication());

        ExtendedTrackSelector selector = new ExtendedTrackSelector();
        // The selector is given a no-op invalidation callback and a bandwidth meter before it can
        // select.
        selector.init(() -> { }, new DefaultBandwidthMeter.Builder(RuntimeEnvironment.getApplication()).build());
        // 1920 × 1080 is larger than 1280 × 720 in both dimensions, while the other two qualities
        // fit.
        selector.setDisplaySize(new Point(1280, 720));
        TrackGroup video = new TrackGroup(video("sd", 640, 360, 800_000), video("hd", 1280, 720, 2_500_000), video("fhd", 1920, 1080, 5_000_000));
        RendererCapabilities videoRenderer = new RendererCapabilities() {
            @Override
            public String getName() {
                return "video";
            }

            @Override
            public int getTrackType() {
                return C.TRACK_TYPE_VIDEO;
            }

            @Override
            public int supportsFormat(Format format) {
                // Every format is reported as handled and seamlessly adaptive, so no quality is
                // dropped for renderer support.
                return RendererCapabilities.create(C.FORMAT_HANDLED, ADAPTIVE_SEAMLESS, TUNNELING_NOT_SUPPORTED);
            }

            @Override
            public int supportsMixedMimeTypeAdaptation() {
                return ADAPTIVE_SEAMLESS;
            }
        };
        // A one-period timeline 60 seconds long, as selectTracks needs a period id and a timeline.
        SinglePeriodTimeline timeline = new SinglePeriodTimeline(60_000_000, true, false, false, null, com.google.android.exoplayer2.MediaItem.fromUri("http://127.0.0.1/"));

        // The period id comes from the timeline's only period, so the selector is asked about that
        // period.
        TrackSelectorResult result = selector.selectTracks(new RendererCapabilities[]{videoRenderer}, new TrackGroupArray(video),
                new MediaSource.MediaPeriodId(timeline.getUidOfPeriod(0)), timeline);

        List<String> qualities = new ArrayList<>();
        // The selector's info holds a model whose first video track lists the qualities offered to
        // the viewer.
        for (VideoTrackQuality quality : ((ExtendedTrackSelector.ModelSelection) result.info).playerModel.getVideoTracks().get(0).getQualities()) {
            qualities.add(quality.getId());
        }
        assertTrue(qualities.contains("sd") && qualities.contains("hd"));
        // Two qualities, sd and hd, mean only fhd was left out.
        assertEquals(2, qualities.size());
        assertTrue(result.isRendererEnabled(0));
        // A selection of length 2 shows the adaptive selection covers the same two tracks as the
        // model.
        assertEquals(2, result.selections[0].length());
    }

    /**
     * Builds an H.264 format whose average and peak bitrate are the same value.
     */
    private static Format video(String id, int width, int height, int bitrate) {
        return new Format.Builder().setId(id).setSampleMimeType(MimeTypes.VIDEO_H264).setWidth(width).setHeight(height)
                .setAverageBitrate(bitrate).setPeakBitrate(bitrate).build();
    }
}
