/*
 * Holds one native bandwidth meter by its address and forwards each query, with that address, to
 * abrJNI. The own flag, fixed at construction, decides whether this handle frees the native
 * object. delete releases it at most once, and finalize calls delete as a late fallback.
 */
package com.branovex.abr.gen;

/**
 * A bandwidth meter of the native ABR library. Proxy over the native library through {@link abrJNI}; calls fail with
 * UnsatisfiedLinkError unless the library is loaded.
 */
public class BandwidthMeter {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected BandwidthMeter(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    /**
     * A null handle becomes address 0, which the calling method passes on to the native side
     * unchanged.
     */
    protected static long getCPtr(BandwidthMeter obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
        delete();
    }

    /**
     * The own flag is cleared before the native free and the pointer is zeroed afterwards, so any
     * later delete, including the one from finalize, does nothing. A handle that does not own its
     * object only drops its pointer.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                abrJNI.delete_BandwidthMeter(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public void push(long jarg2, long jarg3, boolean jarg4) {
        abrJNI.BandwidthMeter_push(swigCPtr, this, jarg2, jarg3, jarg4);
    }

    public long getEstimateBps() {
        return abrJNI.BandwidthMeter_getEstimateBps(swigCPtr, this);
    }

    public BitrateInfo getEstimateBitrateInfo() {
        long cPtr = abrJNI.BandwidthMeter_getEstimateBitrateInfo(swigCPtr, this);
        // A native address of 0 becomes null. Otherwise the returned BitrateInfo owns its native
        // object and frees it when deleted.
        return (cPtr == 0) ? null : new BitrateInfo(cPtr, true);
    }

    public long getAverageBps() {
        return abrJNI.BandwidthMeter_getAverageBps(swigCPtr, this);
    }

    public long getSampleAverage() {
        return abrJNI.BandwidthMeter_getSampleAverage(swigCPtr, this);
    }

    public long getLastBitrate() {
        return abrJNI.BandwidthMeter_getLastBitrate(swigCPtr, this);
    }

    public long getBytesSampled() {
        return abrJNI.BandwidthMeter_getBytesSampled(swigCPtr, this);
    }
}
