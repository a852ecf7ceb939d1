/*
 * Holds the native moving-average meter and uses the same two-pointer layout as
 * DefaultBandwidthMeter. Its own address is in swigCPtr and the upcast address is in the base
 * class. The overridden methods call the moving-average entry points in abrJNI, so a call through
 * a BandwidthMeter reference still reaches this implementation.
 */
package com.branovex.abr.gen;

/**
 * The moving average bandwidth meter of the native ABR library. Proxy over the native library through {@link abrJNI}; calls fail with
 * UnsatisfiedLinkError unless the library is loaded.
 */
public class EwmaBandwidthMeter extends BandwidthMeter {
    private transient long swigCPtr;

    protected EwmaBandwidthMeter(long cPtr, boolean cMemoryOwn) {
        // The base class stores the upcast address, while this class keeps the raw one; ownership
        // is tracked only by the base class's flag.
        super(abrJNI.EwmaBandwidthMeter_SWIGUpcast(cPtr), cMemoryOwn);
        swigCPtr = cPtr;
    }

    protected static long getCPtr(EwmaBandwidthMeter obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
        delete();
    }

    /**
     * Clearing the shared own flag before the free means the super.delete call only zeroes the
     * base pointer, so the native object is freed once.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                abrJNI.delete_EwmaBandwidthMeter(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    public EwmaBandwidthMeter(Configuration jarg1) {
        // Settings come from the Configuration's native address; null passes 0.
        this(abrJNI.new_EwmaBandwidthMeter(Configuration.getCPtr(jarg1), jarg1), true);
    }

    public long getAverageBps() {
        return abrJNI.EwmaBandwidthMeter_getAverageBps(swigCPtr, this);
    }

    public long getLastBitrate() {
        return abrJNI.EwmaBandwidthMeter_getLastBitrate(swigCPtr, this);
    }

    public long getEstimateBps() {
        return abrJNI.EwmaBandwidthMeter_getEstimateBps(swigCPtr, this);
    }

    public BitrateInfo getEstimateBitrateInfo() {
        long cPtr = abrJNI.EwmaBandwidthMeter_getEstimateBitrateInfo(swigCPtr, this);
        // A native address of 0 becomes null. Otherwise the wrapper owns and frees its native
        // object.
        return (cPtr == 0) ? null : new BitrateInfo(cPtr, true);
    }

    public long getSampleAverage() {
        return abrJNI.EwmaBandwidthMeter_getSampleAverage(swigCPtr, this);
    }

    public void push(long jarg2, long jarg3, boolean jarg4) {
        abrJNI.EwmaBandwidthMeter_push(swigCPtr, this, jarg2, jarg3, jarg4);
    }

    public long getBytesSampled() {
        return abrJNI.EwmaBandwidthMeter_getBytesSampled(swigCPtr, this);
    }
}
