/*
 * Holds one video-on-demand movie's data: catalog details, three parental lock flags, an age
 * rating, a resume position, and language and accessibility information, all set through plain
 * setters. The only logic is shouldShowParentalBlockPopup, which combines the lock flags. Until a
 * setter runs, each field keeps its Java default: null for strings and the age rating, 0 for
 * numbers, false for flags. Nothing here checks or ties values together, so a resume position
 * larger than the duration, or a negative year, is stored as given.
 */
package mobi.zennotix.brinetix.pxtvui.models.vod;

import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge;

public class VodMovie {

    private String id;

    private String title;

    private String thumbnailUrl;

    private String genre;

    private int year;

    /**
     * A long that starts at 0, so a movie whose duration was never set reports zero length, not an
     * unknown one.
     */
    private long durationMs;

    private boolean isHd;

    private boolean isPlayableOtt;

    /**
     * The three lock flags are independent; any one being true is enough for
     * shouldShowParentalBlockPopup to return true.
     */
    private boolean titleLocked;

    private boolean imageLocked;

    private boolean streamLocked;

    /**
     * Stays null until set, so callers reading it must handle a missing rating.
     */
    private AdvisedMinimumAge advisedMinimumAge;

    /**
     * Starts at 0, which is the same value as a movie watched from the very start; the setter
     * takes any long without bounding it to durationMs.
     */
    private long lastViewedPositionMs;

    /**
     * Kept as one raw string; no splitting or parsing into separate languages happens in this
     * class.
     */
    private String availableAudioLanguages;

    private String availableSubtitleLanguages;

    private boolean hasSupportForVisuallyImpaired;

    private boolean hasSupportForHearingImpaired;

    /**
     * True as soon as one flag is set. For example, with only imageLocked true it returns true,
     * and with all three false it returns false. It reads the flags through their getters, not the
     * fields.
     */
    public boolean shouldShowParentalBlockPopup() {
        return isTitleLocked() || isImageLocked() || isStreamLocked();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
    }

    public boolean isHd() {
        return isHd;
    }

    /**
     * The parameter named HD writes the isHd field that isHd() returns.
     */
    public void setHd(boolean HD) {
        isHd = HD;
    }

    public boolean isPlayableOtt() {
        return isPlayableOtt;
    }

    public void setPlayableOtt(boolean playableOtt) {
        isPlayableOtt = playableOtt;
    }

    public boolean isTitleLocked() {
        return titleLocked;
    }

    public void setTitleLocked(boolean titleLocked) {
        this.titleLocked = titleLocked;
    }

    public boolean isImageLocked() {
        return imageLocked;
    }

    public void setImageLocked(boolean imageLocked) {
        this.imageLocked = imageLocked;
    }

    public boolean isStreamLocked() {
        return streamLocked;
    }

    public void setStreamLocked(boolean streamLocked) {
        this.streamLocked = streamLocked;
    }

    public AdvisedMinimumAge getAdvisedMinimumAge() {
        return advisedMinimumAge;
    }

    public void setAdvisedMinimumAge(AdvisedMinimumAge advisedMinimumAge) {
        this.advisedMinimumAge = advisedMinimumAge;
    }

    public long getLastViewedPositionMs() {
        return lastViewedPositionMs;
    }

    public void setLastViewedPositionMs(long lastViewedPositionMs) {
        this.lastViewedPositionMs = lastViewedPositionMs;
    }

    public String getAvailableAudioLanguages() {
        return availableAudioLanguages;
    }

    public void setAvailableAudioLanguages(String availableAudioLanguages) {
        this.availableAudioLanguages = availableAudioLanguages;
    }

    public String getAvailableSubtitleLanguages() {
        return availableSubtitleLanguages;
    }

    public void setAvailableSubtitleLanguages(String availableSubtitleLanguages) {
        this.availableSubtitleLanguages = availableSubtitleLanguages;
    }

    public boolean hasSupportForVisuallyImpaired() {
        return hasSupportForVisuallyImpaired;
    }

    public void setHasSupportForVisuallyImpaired(boolean hasSupportForVisuallyImpaired) {
        this.hasSupportForVisuallyImpaired = hasSupportForVisuallyImpaired;
    }

    public boolean hasSupportForHearingImpaired() {
        return hasSupportForHearingImpaired;
    }

    public void setHasSupportForHearingImpaired(boolean hasSupportForHearingImpaired) {
        this.hasSupportForHearingImpaired = hasSupportForHearingImpaired;
    }

}
