/*
 * Holds the native ABR algorithm object. evaluate and abortDownload pass it a State and a
 * BandwidthMeter by their native addresses. create passes a string and a Configuration. Middleware
 * is added at either end as a raw long. The public constructor allocates a native object that this
 * handle owns, and delete frees it once.
 */
package com.branovex.abr.gen;

/**
 * The native ABR algorithm. Proxy over the native library through {@link abrJNI}; calls fail with
 * UnsatisfiedLinkError unless the library is loaded.
 */
public class CommonAbr {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected CommonAbr(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(CommonAbr obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
        delete();
    }

    /**
     * The own flag is cleared before the native free, so a repeated delete or the one from
     * finalize finds a zero pointer and returns.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                abrJNI.delete_CommonAbr(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public CommonAbr() {
        this(abrJNI.new_CommonAbr(), true);
    }

    public long evaluate(State jarg2, BandwidthMeter jarg3) {
        // A null argument reaches the native side as address 0, because each getCPtr maps null to
        // 0.
        return abrJNI.CommonAbr_evaluate(swigCPtr, this, State.getCPtr(jarg2), jarg2, BandwidthMeter.getCPtr(jarg3), jarg3);
    }

    public long abortDownload(State jarg2, BandwidthMeter jarg3, long jarg4, long jarg4_, long jarg5) {
        return abrJNI.CommonAbr_abortDownload(swigCPtr, this, State.getCPtr(jarg2), jarg2, BandwidthMeter.getCPtr(jarg3), jarg3, jarg4, jarg4_, jarg5);
    }

    public boolean create(String jarg2, Configuration jarg3) {
        return abrJNI.CommonAbr_create(swigCPtr, this, jarg2, Configuration.getCPtr(jarg3), jarg3);
    }

    /**
     * The argument goes through as a plain long, with no Java handle and no ownership attached.
     * The same holds for appendMiddleware.
     */
    public void prependMiddleware(long jarg2) {
        abrJNI.CommonAbr_prependMiddleware(swigCPtr, this, jarg2);
    }

    public void appendMiddleware(long jarg2) {
        abrJNI.CommonAbr_appendMiddleware(swigCPtr, this, jarg2);
    }
}
