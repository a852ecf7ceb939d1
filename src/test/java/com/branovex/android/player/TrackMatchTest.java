/*
 * Unit checks of TrackMatch's two static lookups, using tracks built directly from ExoPlayer
 * Format objects with no player involved. For audio, the same language and codec wins; without the
 * codec, the same language wins; without the language, the first track. For subtitles, the
 * language must match or the result is null.
 */
package com.branovex.android.player;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.branovex.android.player.models.AudioTrack;
import com.branovex.android.player.models.SubtitleTrack;
import com.google.android.exoplayer2.Format;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The audio and subtitle tracks chosen by the user are found again in the tracks of the next
 * period or playback.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackMatchTest {

    /**
     * The previous choice in each check uses id 9, which no candidate has, so a match cannot rest
     * on the id.
     */
    private static AudioTrack audio(String id, String language, String codecs) {
        return new AudioTrack(-1, new Format.Builder().setId(id).setLanguage(language).setCodecs(codecs).build());
    }

    private static SubtitleTrack subtitle(String id, String language, String mimeType) {
        return new SubtitleTrack(new Format.Builder().setId(id).setLanguage(language).setSampleMimeType(mimeType).build());
    }

    @Test
    public void audioChoiceFollowsLanguageThenCodec() {
        AudioTrack german = audio("1", "de", "mp4a.40.2");
        AudioTrack englishDolby = audio("2", "en", "ec-3");
        AudioTrack englishAac = audio("3", "en", "mp4a.40.2");
        List<AudioTrack> next = Arrays.asList(german, englishDolby, englishAac);

        // The same language and codec picks englishAac, even though englishDolby comes earlier in
        // the list.
        assertSame(englishAac, TrackMatch.getBestAudioTrackMatch(next, audio("9", "en", "mp4a.40.2")));
        // A codec that is not offered any more keeps the language.
        assertSame(englishDolby, TrackMatch.getBestAudioTrackMatch(next, audio("9", "en", "opus")));
        // Without the language, the first track plays.
        assertSame(german, TrackMatch.getBestAudioTrackMatch(next, audio("9", "fr", "mp4a.40.2")));
    }

    @Test
    public void subtitleChoiceNeedsTheSameLanguage() {
        SubtitleTrack englishTtml = subtitle("1", "en", "application/ttml+xml");
        SubtitleTrack englishVtt = subtitle("2", "en", "text/vtt");
        List<SubtitleTrack> next = Arrays.asList(englishTtml, englishVtt);

        // The same language and MIME type picks the second English track over the first.
        assertSame(englishVtt, TrackMatch.getBestSubtitleTrackMatch(next, subtitle("9", "en", "text/vtt")));
        // With no French track the result is null, with no fallback to the first track as audio
        // has.
        assertNull(TrackMatch.getBestSubtitleTrackMatch(next, subtitle("9", "fr", "text/vtt")));
    }
}
