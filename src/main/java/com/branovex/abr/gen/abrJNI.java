/*
 * Declares native entry points for Configuration, Format, BitrateInfo, Ewma,
 * DefaultBandwidthMeter, EwmaBandwidthMeter, BandwidthMeter, State and CommonAbr as static methods
 * on one class. Every type except BandwidthMeter has a new_ function that returns a long, and each
 * type has a delete_ function that takes only that long. Apart from the creators, the deleters and
 * the two SWIGUpcast functions, every method takes a long as jarg1 together with the matching Java
 * object as jarg1_. One type reaches another the same way, as when CommonAbr_evaluate receives a
 * State and a BandwidthMeter. Calling any method before a native library with matching symbols is
 * loaded throws UnsatisfiedLinkError.
 */
package com.branovex.abr.gen;

/**
 * Abstract and package-private, so it cannot be instantiated and only code in com.branovex.abr.gen
 * can reach it; every member is public, static, final and native, with no Java body.
 */
abstract class abrJNI {
  /**
   * Takes no arguments; the long it returns is the jarg1 value that the Configuration_ methods and
   * delete_Configuration take.
   */
  public final static native long new_Configuration();
  /**
   * Takes only the long, with no Configuration object beside it, unlike the accessors that follow.
   */
  public final static native void delete_Configuration(long jarg1);
  /**
   * Looks up a String by the key in jarg2; in each typed getter below, the last argument has the
   * same Java type as the return value: String here, then int, double and boolean.
   */
  public final static native String Configuration_get(long jarg1, Configuration jarg1_, String jarg2, String jarg3);
  /**
   * Passes and returns a Java int despite its name, so only values from -2147483648 to 2147483647
   * can cross this call in either direction.
   */
  public final static native int Configuration_getLong(long jarg1, Configuration jarg1_, String jarg2, int jarg3);
  /**
   * The only writer for Configuration, and it takes a String key and a String value; no typed put
   * for int, double or boolean is declared.
   */
  public final static native void Configuration_put(long jarg1, Configuration jarg1_, String jarg2, String jarg3);
  public final static native double Configuration_getDouble(long jarg1, Configuration jarg1_, String jarg2, double jarg3);
  public final static native boolean Configuration_getBoolean(long jarg1, Configuration jarg1_, String jarg2, boolean jarg3);
  public final static native long new_Format();
  public final static native void delete_Format(long jarg1);
  /**
   * width, height and bitrate are each a set/get pair whose setter takes the same Java long that
   * its getter returns, so values round-trip without narrowing.
   */
  public final static native void Format_width_set(long jarg1, Format jarg1_, long jarg2);
  public final static native long Format_width_get(long jarg1, Format jarg1_);
  public final static native void Format_height_set(long jarg1, Format jarg1_, long jarg2);
  public final static native long Format_height_get(long jarg1, Format jarg1_);
  public final static native void Format_bitrate_set(long jarg1, Format jarg1_, long jarg2);
  public final static native long Format_bitrate_get(long jarg1, Format jarg1_);
  /**
   * Both values are supplied at creation, a boolean and a long, matching the types of the two
   * getters below; no setter is declared for either.
   */
  public final static native long new_BitrateInfo(boolean jarg1, long jarg2);
  public final static native boolean BitrateInfo_isDefault_get(long jarg1, BitrateInfo jarg1_);
  public final static native long BitrateInfo_bitrate_get(long jarg1, BitrateInfo jarg1_);
  public final static native void delete_BitrateInfo(long jarg1);
  /**
   * Ewma has two creators with distinct names: this one takes a double, and new_Ewma__SWIG_1 takes
   * nothing; both return the long used by Ewma_sample, Ewma_getEstimate and delete_Ewma.
   */
  public final static native long new_Ewma__SWIG_0(double jarg1);
  public final static native long new_Ewma__SWIG_1();
  /**
   * Takes two doubles beyond the long and object, while Ewma_getEstimate returns a long rather
   * than a double.
   */
  public final static native void Ewma_sample(long jarg1, Ewma jarg1_, double jarg2, double jarg3);
  public final static native long Ewma_getEstimate(long jarg1, Ewma jarg1_);
  public final static native void delete_Ewma(long jarg1);
  /**
   * Built from a Configuration long and object. DefaultBandwidthMeter, EwmaBandwidthMeter and
   * BandwidthMeter declare the same seven methods: push, getEstimateBps, getEstimateBitrateInfo,
   * getAverageBps, getSampleAverage, getLastBitrate and getBytesSampled.
   */
  public final static native long new_DefaultBandwidthMeter(long jarg1, Configuration jarg1_);
  /**
   * Takes and returns a bare long with no object argument; this and EwmaBandwidthMeter_SWIGUpcast
   * are the only functions of that shape here.
   */
  public final static native long DefaultBandwidthMeter_SWIGUpcast(long jarg1);
  /**
   * The sliding percentile is a float and the percentile weight an int; only DefaultBandwidthMeter
   * declares these two pairs.
   */
  public final static native float DefaultBandwidthMeter_getSlidingPercentile(long jarg1, DefaultBandwidthMeter jarg1_);
  public final static native void DefaultBandwidthMeter_setSlidingPercentile(long jarg1, DefaultBandwidthMeter jarg1_, float jarg2);
  public final static native int DefaultBandwidthMeter_getPercentileWeight(long jarg1, DefaultBandwidthMeter jarg1_);
  public final static native void DefaultBandwidthMeter_setPercentileWeight(long jarg1, DefaultBandwidthMeter jarg1_, int jarg2);
  public final static native long DefaultBandwidthMeter_getAverageBps(long jarg1, DefaultBandwidthMeter jarg1_);
  public final static native long DefaultBandwidthMeter_getLastBitrate(long jarg1, DefaultBandwidthMeter jarg1_);
  public final static native long DefaultBandwidthMeter_getEstimateBps(long jarg1, DefaultBandwidthMeter jarg1_);
  public final static native long DefaultBandwidthMeter_getEstimateBitrateInfo(long jarg1, DefaultBandwidthMeter jarg1_);
  public final static native long DefaultBandwidthMeter_getSampleAverage(long jarg1, DefaultBandwidthMeter jarg1_);
  /**
   * Takes two longs and a boolean and returns nothing; the signature is identical for the three
   * meter types, so callers pass the same arguments to each.
   */
  public final static native void DefaultBandwidthMeter_push(long jarg1, DefaultBandwidthMeter jarg1_, long jarg2, long jarg3, boolean jarg4);
  public final static native long DefaultBandwidthMeter_getBytesSampled(long jarg1, DefaultBandwidthMeter jarg1_);
  public final static native void delete_DefaultBandwidthMeter(long jarg1);
  public final static native long new_EwmaBandwidthMeter(long jarg1, Configuration jarg1_);
  public final static native long EwmaBandwidthMeter_SWIGUpcast(long jarg1);
  public final static native long EwmaBandwidthMeter_getAverageBps(long jarg1, EwmaBandwidthMeter jarg1_);
  public final static native long EwmaBandwidthMeter_getLastBitrate(long jarg1, EwmaBandwidthMeter jarg1_);
  public final static native long EwmaBandwidthMeter_getEstimateBps(long jarg1, EwmaBandwidthMeter jarg1_);
  public final static native long EwmaBandwidthMeter_getEstimateBitrateInfo(long jarg1, EwmaBandwidthMeter jarg1_);
  public final static native long EwmaBandwidthMeter_getSampleAverage(long jarg1, EwmaBandwidthMeter jarg1_);
  public final static native void EwmaBandwidthMeter_push(long jarg1, EwmaBandwidthMeter jarg1_, long jarg2, long jarg3, boolean jarg4);
  public final static native long EwmaBandwidthMeter_getBytesSampled(long jarg1, EwmaBandwidthMeter jarg1_);
  public final static native void delete_EwmaBandwidthMeter(long jarg1);
  /**
   * BandwidthMeter has no new_ function here, so the long passed as jarg1 to these seven methods
   * and delete_BandwidthMeter is never produced by a creator in this class.
   */
  public final static native void BandwidthMeter_push(long jarg1, BandwidthMeter jarg1_, long jarg2, long jarg3, boolean jarg4);
  public final static native long BandwidthMeter_getEstimateBps(long jarg1, BandwidthMeter jarg1_);
  public final static native long BandwidthMeter_getEstimateBitrateInfo(long jarg1, BandwidthMeter jarg1_);
  public final static native long BandwidthMeter_getAverageBps(long jarg1, BandwidthMeter jarg1_);
  public final static native long BandwidthMeter_getSampleAverage(long jarg1, BandwidthMeter jarg1_);
  public final static native long BandwidthMeter_getLastBitrate(long jarg1, BandwidthMeter jarg1_);
  public final static native long BandwidthMeter_getBytesSampled(long jarg1, BandwidthMeter jarg1_);
  public final static native void delete_BandwidthMeter(long jarg1);
  /**
   * State has a no-argument creator, clearing, format and statistics operations, then one get/set
   * pair per field, where each setter takes the same Java type that its getter returns.
   */
  public final static native long new_State();
  public final static native void delete_State(long jarg1);
  public final static native void State_clear(long jarg1, State jarg1_);
  /**
   * Receives a Format long together with its Format object, unlike State_formats_set, which takes
   * only a bare long.
   */
  public final static native void State_addFormat(long jarg1, State jarg1_, long jarg2, Format jarg2_);
  public final static native void State_clearFormats(long jarg1, State jarg1_);
  /**
   * Statistics are read in two steps: getStatisticsKey maps a long position to a key String, then
   * getStatisticsValue maps that key to a double; the count comes back as a long, the same type as
   * the position.
   */
  public final static native long State_getStatisticsCount(long jarg1, State jarg1_);
  public final static native String State_getStatisticsKey(long jarg1, State jarg1_, long jarg2);
  public final static native double State_getStatisticsValue(long jarg1, State jarg1_, String jarg2);
  /**
   * Returns a bare long, not a Java array or collection of Strings.
   */
  public final static native long State_getStatisticsKeys(long jarg1, State jarg1_);
  public final static native void State_putChunkStats(long jarg1, State jarg1_, long jarg2);
  /**
   * Every State field whose name ends in Ms is passed as a Java long, in both its getter and its
   * setter.
   */
  public final static native long State_lastBufferSizeMs_get(long jarg1, State jarg1_);
  public final static native void State_lastBufferSizeMs_set(long jarg1, State jarg1_, long jarg2);
  public final static native long State_currentBufferSizeMs_get(long jarg1, State jarg1_);
  public final static native void State_currentBufferSizeMs_set(long jarg1, State jarg1_, long jarg2);
  public final static native long State_safeBufferSizeMs_get(long jarg1, State jarg1_);
  public final static native void State_safeBufferSizeMs_set(long jarg1, State jarg1_, long jarg2);
  public final static native long State_playheadMs_get(long jarg1, State jarg1_);
  public final static native void State_playheadMs_set(long jarg1, State jarg1_, long jarg2);
  public final static native long State_nowMs_get(long jarg1, State jarg1_);
  public final static native void State_nowMs_set(long jarg1, State jarg1_, long jarg2);
  public final static native long State_durationMs_get(long jarg1, State jarg1_);
  public final static native void State_durationMs_set(long jarg1, State jarg1_, long jarg2);
  public final static native long State_seekRangeEndMs_get(long jarg1, State jarg1_);
  public final static native void State_seekRangeEndMs_set(long jarg1, State jarg1_, long jarg2);
  /**
   * Both bitrate indices, current and previous, are Java ints, unlike the long millisecond fields.
   */
  public final static native int State_currentBitrateIdx_get(long jarg1, State jarg1_);
  public final static native void State_currentBitrateIdx_set(long jarg1, State jarg1_, int jarg2);
  public final static native int State_previousBitrateIdx_get(long jarg1, State jarg1_);
  public final static native void State_previousBitrateIdx_set(long jarg1, State jarg1_, int jarg2);
  /**
   * formats and, further down, statistics are passed as bare longs with no object companion on get
   * or set.
   */
  public final static native long State_formats_get(long jarg1, State jarg1_);
  public final static native void State_formats_set(long jarg1, State jarg1_, long jarg2);
  /**
   * The getter returns a bare long, but the setter takes a Format long together with its Format
   * object.
   */
  public final static native long State_maxDesiredFormat_get(long jarg1, State jarg1_);
  public final static native void State_maxDesiredFormat_set(long jarg1, State jarg1_, long jarg2, Format jarg2_);
  public final static native long State_chunkSizeBytes_get(long jarg1, State jarg1_);
  public final static native void State_chunkSizeBytes_set(long jarg1, State jarg1_, long jarg2);
  public final static native long State_chunkLengthMs_get(long jarg1, State jarg1_);
  public final static native void State_chunkLengthMs_set(long jarg1, State jarg1_, long jarg2);
  /**
   * currentBufferSize is a double and maxBufferSize an int; both are separate entry points from
   * the long currentBufferSizeMs and maxBufferSizeMs, with different Java types.
   */
  public final static native double State_currentBufferSize_get(long jarg1, State jarg1_);
  public final static native void State_currentBufferSize_set(long jarg1, State jarg1_, double jarg2);
  public final static native int State_maxBufferSize_get(long jarg1, State jarg1_);
  public final static native void State_maxBufferSize_set(long jarg1, State jarg1_, int jarg2);
  public final static native long State_loadDelayMs_get(long jarg1, State jarg1_);
  public final static native void State_loadDelayMs_set(long jarg1, State jarg1_, long jarg2);
  public final static native long State_maxBufferSizeMs_get(long jarg1, State jarg1_);
  public final static native void State_maxBufferSizeMs_set(long jarg1, State jarg1_, long jarg2);
  /**
   * playbackSpeed and, below, downloadTimeFactor are the State fields passed as double.
   */
  public final static native double State_playbackSpeed_get(long jarg1, State jarg1_);
  public final static native void State_playbackSpeed_set(long jarg1, State jarg1_, double jarg2);
  public final static native boolean State_isPlaying_get(long jarg1, State jarg1_);
  public final static native void State_isPlaying_set(long jarg1, State jarg1_, boolean jarg2);
  public final static native boolean State_isSeeking_get(long jarg1, State jarg1_);
  public final static native void State_isSeeking_set(long jarg1, State jarg1_, boolean jarg2);
  public final static native double State_downloadTimeFactor_get(long jarg1, State jarg1_);
  public final static native void State_downloadTimeFactor_set(long jarg1, State jarg1_, double jarg2);
  /**
   * The two counters qualitySwitchCount and abortedDownloadCount are ints, while evaluationCounter
   * is a long.
   */
  public final static native int State_qualitySwitchCount_get(long jarg1, State jarg1_);
  public final static native void State_qualitySwitchCount_set(long jarg1, State jarg1_, int jarg2);
  public final static native long State_lastSegmentDownloadMs_get(long jarg1, State jarg1_);
  public final static native void State_lastSegmentDownloadMs_set(long jarg1, State jarg1_, long jarg2);
  public final static native long State_evaluationCounter_get(long jarg1, State jarg1_);
  public final static native void State_evaluationCounter_set(long jarg1, State jarg1_, long jarg2);
  /**
   * The only String field of State; it is passed as a Java String both ways.
   */
  public final static native String State_triggerReason_get(long jarg1, State jarg1_);
  public final static native void State_triggerReason_set(long jarg1, State jarg1_, String jarg2);
  public final static native long State_statistics_get(long jarg1, State jarg1_);
  public final static native void State_statistics_set(long jarg1, State jarg1_, long jarg2);
  public final static native int State_abortedDownloadCount_get(long jarg1, State jarg1_);
  public final static native void State_abortedDownloadCount_set(long jarg1, State jarg1_, int jarg2);
  /**
   * Takes no arguments; CommonAbr_create then takes a String and a Configuration long and object,
   * and returns a boolean.
   */
  public final static native long new_CommonAbr();
  /**
   * Takes a State and a BandwidthMeter, each as a long plus object, and returns a long.
   */
  public final static native long CommonAbr_evaluate(long jarg1, CommonAbr jarg1_, long jarg2, State jarg2_, long jarg3, BandwidthMeter jarg3_);
  /**
   * Takes the same State and BandwidthMeter pairs as evaluate, then jarg4 paired with a second
   * long, jarg4_, instead of an object, and a final long jarg5.
   */
  public final static native long CommonAbr_abortDownload(long jarg1, CommonAbr jarg1_, long jarg2, State jarg2_, long jarg3, BandwidthMeter jarg3_, long jarg4, long jarg4_, long jarg5);
  public final static native boolean CommonAbr_create(long jarg1, CommonAbr jarg1_, String jarg2, long jarg3, Configuration jarg3_);
  /**
   * Both middleware calls, prepend and append, take a single bare long with no object beside it.
   */
  public final static native void CommonAbr_prependMiddleware(long jarg1, CommonAbr jarg1_, long jarg2);
  public final static native void CommonAbr_appendMiddleware(long jarg1, CommonAbr jarg1_, long jarg2);
  public final static native void delete_CommonAbr(long jarg1);
}
