package com.branovex.android.player.models;

import com.branovex.android.drm.Drm;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

/**
 * An audio track of the content, made from its format.
 */
public class AudioTrack extends Track {

    private final long periodDurationUs;
    private final Format format;
    private Drm drm;

    /**
     * @param periodDurationUs The duration of the period the track belongs to, or -1 if unknown.
     * @param format           The format of the track.
     */
    public AudioTrack(long periodDurationUs, Format format) {
        this.periodDurationUs = periodDurationUs;
        this.format = format;
    }

    public long getPeriodDurationUs() {
        return periodDurationUs;
    }

    public Format getFormat() {
        return format;
    }

    public String getId() {
        return format.id;
    }

    public String getLanguage() {
        return format.language;
    }

    public String getMimeType() {
        return format.sampleMimeType;
    }

    public String getCodecs() {
        return format.codecs;
    }

    public int getSelectionFlags() {
        return format.selectionFlags;
    }

    public DrmInitData getDrmInitData() {
        return format.drmInitData;
    }

    /**
     * @return The audio encoding (one of ExoPlayer's C.ENCODING_* values) of the track, so tracks
     * of the same kind can be told apart from others.
     */
    public int getType() {
        String mimeType = format.sampleMimeType != null ? format.sampleMimeType : MimeTypes.getAudioMediaMimeType(format.codecs);
        return mimeType == null ? 0 : MimeTypes.getEncoding(mimeType, format.codecs);
    }

    public Drm getDrm() {
        return drm;
    }

    public void setDrm(Drm drm) {
        this.drm = drm;
    }

    /**
     * Falls back from the format label to the localized language name.
     */
    public String getLabel() {
        String label = format.label;
        if (label == null || label.isEmpty()) {
            label = getLocalizedLanguageName(format.language);
        }
        return label;
    }

    @Override
    public String toString() {
        return getLabel();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (format.id != null ? format.id.hashCode() : 0);
        result = 31 * result + (format.language != null ? format.language.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) return false;
        AudioTrack that = (AudioTrack) o;
        return Util.areEqual(format.id, that.format.id)
                && Util.areEqual(format.language, that.format.language)
                && Util.areEqual(format.sampleMimeType, that.format.sampleMimeType)
                && format.bitrate == that.format.bitrate;
    }
}
