package com.branovex.abr.gen;

/**
 * A bit rate estimate and whether it is the default one. Proxy over the native library through {@link abrJNI}; calls fail with
 * UnsatisfiedLinkError unless the library is loaded.
 */
public class BitrateInfo {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected BitrateInfo(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(BitrateInfo obj) {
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
                abrJNI.delete_BitrateInfo(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public BitrateInfo(boolean jarg1, long jarg2) {
        this(abrJNI.new_BitrateInfo(jarg1, jarg2), true);
    }

    public boolean getIsDefault() {
        return abrJNI.BitrateInfo_isDefault_get(swigCPtr, this);
    }

    public long getBitrate() {
        return abrJNI.BitrateInfo_bitrate_get(swigCPtr, this);
    }
}
