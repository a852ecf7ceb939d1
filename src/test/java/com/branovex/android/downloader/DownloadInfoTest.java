package com.branovex.android.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.branovex.android.player.TrackIndexOverride;
import com.branovex.android.player.models.AudioTrack;
import com.branovex.android.player.models.SubtitleTrack;
import com.branovex.android.player.models.Track;
import com.google.android.exoplayer2.Format;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

/**
 * The track choice of an offline download is kept in download.info beside its manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadInfoTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void storedTrackChoiceIsReadBackForOfflinePlayback() throws Exception {
        File manifest = new File(folder.getRoot(), "manifest.mpd");
        AudioTrack english = new AudioTrack(-1, new Format.Builder().setId("a-en").setLanguage("en").build());
        english.setOriginalGroupIndex(2);
        english.setOriginalTrackIndex(1);
        SubtitleTrack sideloaded = new SubtitleTrack();
        sideloaded.setUrl("file:///subs/en.vtt");
        sideloaded.setMimeType("text/vtt");
        sideloaded.setLanguage("en");
        sideloaded.setName("English");

        // The null in the audio array is dropped, so two slots come back as one override. The null
        // text array reads back as an empty subtitle list, and video indexes 0 and 3 come back as
        // two entries.
        DownloadInfo.write(manifest.getPath(), new int[]{0, 3}, new Track[]{english, null}, null, new Track[]{sideloaded});
        DownloadInfo info = DownloadInfo.load("file://" + manifest.getPath());

        assertEquals(2, info.videoTracks.length);
        List<TrackIndexOverride> audio = info.getAudioTracks();
        assertEquals(1, audio.size());
        assertEquals(2, audio.get(0).trackGroupIndex);
        assertEquals(1, audio.get(0).trackIndex);
        assertEquals(0, info.getSubtitleTracks().size());
        // Sideloaded entries come back as SubtitleTrack instances, so the cast holds for this
        // input.
        SubtitleTrack restored = (SubtitleTrack) info.getSideloadedTracks().get(0);
        assertEquals("file:///subs/en.vtt", restored.getUrl());
        assertEquals("text/vtt", restored.getMimeType());
    }

    @Test
    public void plainIndexesOfOlderDownloadsAreGroupsWithTheirFirstTrack() throws Exception {
        File manifest = new File(folder.getRoot(), "manifest.mpd");
        try (FileWriter writer = new FileWriter(new File(folder.getRoot(), "download.info"))) {
            // A bare integer in audioTracks is the older format, with no track index stored.
            writer.write("{\"videoTracks\":[],\"audioTracks\":[4],\"textTracks\":[]}");
        }

        List<TrackIndexOverride> audio = DownloadInfo.load("file://" + manifest.getPath()).getAudioTracks();

        // The bare 4 becomes trackGroupIndex 4 with trackIndex 0.
        assertEquals(4, audio.get(0).trackGroupIndex);
        assertEquals(0, audio.get(0).trackIndex);
    }

    @Test
    public void remoteOrMissingDownloadsHaveNoStoredChoice() {
        assertNull(DownloadInfo.load("https://cdn.test/manifest.mpd").getAudioTracks());
        assertNull(DownloadInfo.load("file://" + folder.getRoot() + "/none/manifest.mpd").getAudioTracks());
    }
}
