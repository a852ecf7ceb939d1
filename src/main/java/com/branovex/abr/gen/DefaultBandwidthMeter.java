/*
 * Holds the native sliding-percentile meter and can be used wherever a BandwidthMeter is expected.
 * It keeps two addresses: its own in swigCPtr, and an upcast address stored by the base class.
 * Every overridden method calls the subclass's entry point in abrJNI with the subclass address.
 * Code that holds it as a BandwidthMeter gets the base address from BandwidthMeter.getCPtr.
 */
package com.branovex.abr.gen;

/**
 * The sliding percentile bandwidth meter of the native ABR library. Proxy over the native library through {@link abrJNI}; calls fail with
 * UnsatisfiedLinkError unless the library is loaded.
 */
public class DefaultBandwidthMeter extends BandwidthMeter {
    /**
     * This field shadows the base class's private pointer. getCPtr of this class returns this
     * address, while BandwidthMeter.getCPtr returns the upcast one.
     */
    private transient long swigCPtr;

    protected DefaultBandwidthMeter(long cPtr, boolean cMemoryOwn) {
        // The upcast address is computed from the raw pointer before the base constructor stores
        // it. The own flag lives only in the base class, so both pointers share one ownership.
        super(abrJNI.DefaultBandwidthMeter_SWIGUpcast(cPtr), cMemoryOwn);
        swigCPtr = cPtr;
    }

    protected static long getCPtr(DefaultBandwidthMeter obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
        delete();
    }

    /**
     * Frees the native object through the subclass entry point and clears the shared own flag
     * first. Because of that order, the super.delete call that follows only zeroes the base
     * pointer instead of freeing the same object a second time.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                abrJNI.delete_DefaultBandwidthMeter(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    public DefaultBandwidthMeter(Configuration jarg1) {
        // The Configuration is passed by address, and a null Configuration passes 0.
        this(abrJNI.new_DefaultBandwidthMeter(Configuration.getCPtr(jarg1), jarg1), true);
    }

    public float getSlidingPercentile() {
        return abrJNI.DefaultBandwidthMeter_getSlidingPercentile(swigCPtr, this);
    }

    /**
     * Writes straight to the live native meter; the Java side does no range check.
     */
    public void setSlidingPercentile(float jarg2) {
        abrJNI.DefaultBandwidthMeter_setSlidingPercentile(swigCPtr, this, jarg2);
    }

    public int getPercentileWeight() {
        return abrJNI.DefaultBandwidthMeter_getPercentileWeight(swigCPtr, this);
    }

    public void setPercentileWeight(int jarg2) {
        abrJNI.DefaultBandwidthMeter_setPercentileWeight(swigCPtr, this, jarg2);
    }

    public long getAverageBps() {
        return abrJNI.DefaultBandwidthMeter_getAverageBps(swigCPtr, this);
    }

    public long getLastBitrate() {
        return abrJNI.DefaultBandwidthMeter_getLastBitrate(swigCPtr, this);
    }

    public long getEstimateBps() {
        return abrJNI.DefaultBandwidthMeter_getEstimateBps(swigCPtr, this);
    }

    public BitrateInfo getEstimateBitrateInfo() {
        long cPtr = abrJNI.DefaultBandwidthMeter_getEstimateBitrateInfo(swigCPtr, this);
        // A native address of 0 becomes null. Otherwise the returned BitrateInfo owns its native
        // object.
        return (cPtr == 0) ? null : new BitrateInfo(cPtr, true);
    }

    public long getSampleAverage() {
        return abrJNI.DefaultBandwidthMeter_getSampleAverage(swigCPtr, this);
    }

    public void push(long jarg2, long jarg3, boolean jarg4) {
        abrJNI.DefaultBandwidthMeter_push(swigCPtr, this, jarg2, jarg3, jarg4);
    }

    public long getBytesSampled() {
        return abrJNI.DefaultBandwidthMeter_getBytesSampled(swigCPtr, this);
    }
}
