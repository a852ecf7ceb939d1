/*
 * Subtitle track that is either built from a player Format, taking its id, sample MIME type and
 * language from it, or filled in entirely through setters. Its display label falls back from the
 * format's label to the set name and then to a localized language name. It counts as embedded once
 * given a track group index other than -1. Equality and hashing extend Track's with every stored
 * field except the Format itself.
 */
package com.branovex.android.player.models;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.Util;

public class SubtitleTrack extends Track {

    private final Format format;
    private String language;
    /**
     * Set once from the format's language; setLanguage later changes only language, so this keeps
     * the starting value unless it is set directly.
     */
    private String originalLanguage;
    private boolean sideloaded;

    private String mimeType;
    private String name;
    private String id;
    private String url;

    /**
     * -1 marks a track that is not embedded, and isEmbedded tests against it.
     */
    private int embeddedTrackGroupIndex = -1;

    public SubtitleTrack() {
        this.format = null;
    }

    /**
     * The format must not be null, since its fields are read directly.
     */
    public SubtitleTrack(Format format) {
        this.format = format;
        setId(format.id);
        setMimeType(format.sampleMimeType);
        setLanguage(format.language);
        setOriginalLanguage(format.language);
    }

    public boolean isEmbedded() {
        return getEmbeddedTrackGroupIndex() != -1;
    }

    public String getLabel() {
        String label = null;
        if (format != null) {
            label = format.label;
        }
        // Empty strings count as missing too, so an empty format label falls through to the name,
        // and an empty name to the language.
        if (label == null || label.isEmpty()) {
            label = name;
        }
        if (label == null || label.isEmpty()) {
            label = getLocalizedLanguageName(language);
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
        // Hashes the same fields that equals compares and leaves the Format out of both, so tracks
        // built from different Format objects can still match.
        result = 31 * result + (this.sideloaded ? Boolean.valueOf(true).hashCode() : Boolean.valueOf(false).hashCode());
        result = 31 * result + (this.language != null ? this.language.hashCode() : 0);
        result = 31 * result + (this.originalLanguage != null ? this.originalLanguage.hashCode() : 0);
        result = 31 * result + (this.mimeType != null ? this.mimeType.hashCode() : 0);
        result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
        result = 31 * result + (this.id != null ? this.id.hashCode() : 0);
        result = 31 * result + (this.url != null ? this.url.hashCode() : 0);
        result = 31 * result + Integer.valueOf(this.embeddedTrackGroupIndex).hashCode();
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) return false;

        // Reaching this cast relies on Track.equals having returned false for null and for objects
        // of another class.
        SubtitleTrack that = (SubtitleTrack) o;

        return this.sideloaded == that.sideloaded &&
                Util.areEqual(this.language, that.language) &&
                Util.areEqual(this.originalLanguage, that.originalLanguage) &&
                Util.areEqual(this.mimeType, that.mimeType) &&
                Util.areEqual(this.name, that.name) &&
                Util.areEqual(this.id, that.id) &&
                Util.areEqual(this.url, that.url) &&
                this.embeddedTrackGroupIndex == that.embeddedTrackGroupIndex;
    }

    public int getEmbeddedTrackGroupIndex() {
        return embeddedTrackGroupIndex;
    }

    public Format getFormat() {
        return format;
    }

    public String getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getName() {
        return name;
    }

    public String getOriginalLanguage() {
        return originalLanguage;
    }

    public boolean getSideloaded() {
        return sideloaded;
    }

    public String getUrl() {
        return url;
    }

    public void setEmbeddedTrackGroupIndex(int index) {
        this.embeddedTrackGroupIndex = index;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalLanguage(String originalLanguage) {
        this.originalLanguage = originalLanguage;
    }

    public void setSideloaded(boolean sideloaded) {
        this.sideloaded = sideloaded;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
