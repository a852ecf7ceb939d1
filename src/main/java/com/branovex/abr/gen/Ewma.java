package com.branovex.abr.gen;

/**
 * An exponentially weighted moving average of the native ABR library. Proxy over the native library through {@link abrJNI}; calls fail with
 * UnsatisfiedLinkError unless the library is loaded.
 */
public class Ewma {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected Ewma(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(Ewma obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                abrJNI.delete_Ewma(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public Ewma(double jarg1) {
        this(abrJNI.new_Ewma__SWIG_0(jarg1), true);
    }

    public Ewma() {
        this(abrJNI.new_Ewma__SWIG_1(), true);
    }

    public void sample(double jarg2, double jarg3) {
        abrJNI.Ewma_sample(swigCPtr, this, jarg2, jarg3);
    }

    public long getEstimate() {
        return abrJNI.Ewma_getEstimate(swigCPtr, this);
    }
}
