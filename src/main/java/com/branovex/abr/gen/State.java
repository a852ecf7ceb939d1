/*
 * Holds the native state that CommonAbr.evaluate and abortDownload take by address. Each getter
 * and setter goes straight to one native field, so a value set here is what the next native call
 * sees, and nothing is cached in Java. Formats are added one at a time with addFormat and removed
 * with clearFormats. The statistics, formats and chunk-statistics members move as raw longs
 * without a Java type.
 */
package com.branovex.abr.gen;

/**
 * The playback state handed to the native ABR algorithm. Proxy over the native library through {@link abrJNI}; calls fail with
 * UnsatisfiedLinkError unless the library is loaded.
 */
public class State {
    /**
     * Native address of the state; it becomes 0 after delete, and any later call then passes 0 to
     * the native side.
     */
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected State(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    /**
     * Null maps to 0, which CommonAbr passes on when the state argument is null.
     */
    protected static long getCPtr(State obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
        delete();
    }

    /**
     * Only an owning handle frees the native state; the pointer is zeroed in either case, so
     * repeated calls do nothing.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                abrJNI.delete_State(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    /**
     * Allocates a native state owned by this handle, freed by delete or, if delete is never
     * called, by finalize.
     */
    public State() {
        this(abrJNI.new_State(), true);
    }

    public void clear() {
        abrJNI.State_clear(swigCPtr, this);
    }

    public void addFormat(Format jarg2) {
        // The Format goes in by its native address, and a null Format passes 0.
        abrJNI.State_addFormat(swigCPtr, this, Format.getCPtr(jarg2), jarg2);
    }

    public void clearFormats() {
        abrJNI.State_clearFormats(swigCPtr, this);
    }

    public long getStatisticsCount() {
        return abrJNI.State_getStatisticsCount(swigCPtr, this);
    }

    public String getStatisticsKey(long jarg2) {
        return abrJNI.State_getStatisticsKey(swigCPtr, this, jarg2);
    }

    public double getStatisticsValue(String jarg2) {
        return abrJNI.State_getStatisticsValue(swigCPtr, this, jarg2);
    }

    /**
     * The result is a plain long with no Java wrapper or ownership attached.
     */
    public long getStatisticsKeys() {
        return abrJNI.State_getStatisticsKeys(swigCPtr, this);
    }

    /**
     * The chunk statistics go in as a plain long, not as a Java object.
     */
    public void putChunkStats(long jarg2) {
        abrJNI.State_putChunkStats(swigCPtr, this, jarg2);
    }

    public long getLastBufferSizeMs() {
        return abrJNI.State_lastBufferSizeMs_get(swigCPtr, this);
    }

    public void setLastBufferSizeMs(long jarg2) {
        abrJNI.State_lastBufferSizeMs_set(swigCPtr, this, jarg2);
    }

    public long getCurrentBufferSizeMs() {
        return abrJNI.State_currentBufferSizeMs_get(swigCPtr, this);
    }

    public void setCurrentBufferSizeMs(long jarg2) {
        abrJNI.State_currentBufferSizeMs_set(swigCPtr, this, jarg2);
    }

    public long getSafeBufferSizeMs() {
        return abrJNI.State_safeBufferSizeMs_get(swigCPtr, this);
    }

    public void setSafeBufferSizeMs(long jarg2) {
        abrJNI.State_safeBufferSizeMs_set(swigCPtr, this, jarg2);
    }

    public long getPlayheadMs() {
        return abrJNI.State_playheadMs_get(swigCPtr, this);
    }

    public void setPlayheadMs(long jarg2) {
        abrJNI.State_playheadMs_set(swigCPtr, this, jarg2);
    }

    public long getNowMs() {
        return abrJNI.State_nowMs_get(swigCPtr, this);
    }

    public void setNowMs(long jarg2) {
        abrJNI.State_nowMs_set(swigCPtr, this, jarg2);
    }

    public long getDurationMs() {
        return abrJNI.State_durationMs_get(swigCPtr, this);
    }

    public void setDurationMs(long jarg2) {
        abrJNI.State_durationMs_set(swigCPtr, this, jarg2);
    }

    public long getSeekRangeEndMs() {
        return abrJNI.State_seekRangeEndMs_get(swigCPtr, this);
    }

    public void setSeekRangeEndMs(long jarg2) {
        abrJNI.State_seekRangeEndMs_set(swigCPtr, this, jarg2);
    }

    public int getCurrentBitrateIdx() {
        return abrJNI.State_currentBitrateIdx_get(swigCPtr, this);
    }

    public void setCurrentBitrateIdx(int jarg2) {
        abrJNI.State_currentBitrateIdx_set(swigCPtr, this, jarg2);
    }

    public int getPreviousBitrateIdx() {
        return abrJNI.State_previousBitrateIdx_get(swigCPtr, this);
    }

    public void setPreviousBitrateIdx(int jarg2) {
        abrJNI.State_previousBitrateIdx_set(swigCPtr, this, jarg2);
    }

    /**
     * The formats come back as a plain long, not as a list of Format objects. Use addFormat and
     * clearFormats for Java-side changes.
     */
    public long getFormats() {
        return abrJNI.State_formats_get(swigCPtr, this);
    }

    public void setFormats(long jarg2) {
        abrJNI.State_formats_set(swigCPtr, this, jarg2);
    }

    /**
     * The native address is wrapped with ownership off, so delete or finalize on the returned
     * Format never frees it. Each call makes a new wrapper, and an address of 0 comes back as
     * null.
     */
    public Format getMaxDesiredFormat() {
        long cPtr = abrJNI.State_maxDesiredFormat_get(swigCPtr, this);
        return (cPtr == 0) ? null : new Format(cPtr, false);
    }

    public void setMaxDesiredFormat(Format jarg2) {
        // The Format is passed by address, and null passes 0.
        abrJNI.State_maxDesiredFormat_set(swigCPtr, this, Format.getCPtr(jarg2), jarg2);
    }

    public long getChunkSizeBytes() {
        return abrJNI.State_chunkSizeBytes_get(swigCPtr, this);
    }

    public void setChunkSizeBytes(long jarg2) {
        abrJNI.State_chunkSizeBytes_set(swigCPtr, this, jarg2);
    }

    public long getChunkLengthMs() {
        return abrJNI.State_chunkLengthMs_get(swigCPtr, this);
    }

    public void setChunkLengthMs(long jarg2) {
        abrJNI.State_chunkLengthMs_set(swigCPtr, this, jarg2);
    }

    /**
     * This double field is separate from the long currentBufferSizeMs and has its own entry point.
     */
    public double getCurrentBufferSize() {
        return abrJNI.State_currentBufferSize_get(swigCPtr, this);
    }

    public void setCurrentBufferSize(double jarg2) {
        abrJNI.State_currentBufferSize_set(swigCPtr, this, jarg2);
    }

    /**
     * This int field is separate from the long maxBufferSizeMs and has its own entry point.
     */
    public int getMaxBufferSize() {
        return abrJNI.State_maxBufferSize_get(swigCPtr, this);
    }

    public void setMaxBufferSize(int jarg2) {
        abrJNI.State_maxBufferSize_set(swigCPtr, this, jarg2);
    }

    public long getLoadDelayMs() {
        return abrJNI.State_loadDelayMs_get(swigCPtr, this);
    }

    public void setLoadDelayMs(long jarg2) {
        abrJNI.State_loadDelayMs_set(swigCPtr, this, jarg2);
    }

    public long getMaxBufferSizeMs() {
        return abrJNI.State_maxBufferSizeMs_get(swigCPtr, this);
    }

    public void setMaxBufferSizeMs(long jarg2) {
        abrJNI.State_maxBufferSizeMs_set(swigCPtr, this, jarg2);
    }

    public double getPlaybackSpeed() {
        return abrJNI.State_playbackSpeed_get(swigCPtr, this);
    }

    public void setPlaybackSpeed(double jarg2) {
        abrJNI.State_playbackSpeed_set(swigCPtr, this, jarg2);
    }

    public boolean getIsPlaying() {
        return abrJNI.State_isPlaying_get(swigCPtr, this);
    }

    public void setIsPlaying(boolean jarg2) {
        abrJNI.State_isPlaying_set(swigCPtr, this, jarg2);
    }

    public boolean getIsSeeking() {
        return abrJNI.State_isSeeking_get(swigCPtr, this);
    }

    public void setIsSeeking(boolean jarg2) {
        abrJNI.State_isSeeking_set(swigCPtr, this, jarg2);
    }

    public double getDownloadTimeFactor() {
        return abrJNI.State_downloadTimeFactor_get(swigCPtr, this);
    }

    /**
     * Like every setter here, it writes the native field at once, and the Java side does not check
     * the value.
     */
    public void setDownloadTimeFactor(double jarg2) {
        abrJNI.State_downloadTimeFactor_set(swigCPtr, this, jarg2);
    }

    public int getQualitySwitchCount() {
        return abrJNI.State_qualitySwitchCount_get(swigCPtr, this);
    }

    public void setQualitySwitchCount(int jarg2) {
        abrJNI.State_qualitySwitchCount_set(swigCPtr, this, jarg2);
    }

    public long getLastSegmentDownloadMs() {
        return abrJNI.State_lastSegmentDownloadMs_get(swigCPtr, this);
    }

    public void setLastSegmentDownloadMs(long jarg2) {
        abrJNI.State_lastSegmentDownloadMs_set(swigCPtr, this, jarg2);
    }

    public long getEvaluationCounter() {
        return abrJNI.State_evaluationCounter_get(swigCPtr, this);
    }

    public void setEvaluationCounter(long jarg2) {
        abrJNI.State_evaluationCounter_set(swigCPtr, this, jarg2);
    }

    public String getTriggerReason() {
        return abrJNI.State_triggerReason_get(swigCPtr, this);
    }

    public void setTriggerReason(String jarg2) {
        abrJNI.State_triggerReason_set(swigCPtr, this, jarg2);
    }

    /**
     * Another plain long that carries no Java type or ownership.
     */
    public long getStatistics() {
        return abrJNI.State_statistics_get(swigCPtr, this);
    }

    public void setStatistics(long jarg2) {
        abrJNI.State_statistics_set(swigCPtr, this, jarg2);
    }

    public int getAbortedDownloadCount() {
        return abrJNI.State_abortedDownloadCount_get(swigCPtr, this);
    }

    /**
     * As with the other setters, any int is passed through unchecked, including a negative one.
     */
    public void setAbortedDownloadCount(int jarg2) {
        abrJNI.State_abortedDownloadCount_set(swigCPtr, this, jarg2);
    }
}
