/*
 * Holds a native format record with width, height and bitrate. Each accessor reads or writes the
 * native field directly, so the Java object keeps no copy. State.addFormat and setMaxDesiredFormat
 * take it by address. The Format returned by State.getMaxDesiredFormat does not own its native
 * object, so its delete only drops the pointer.
 */
package com.branovex.abr.gen;

/**
 * A video format as the native ABR library sees it. Proxy over the native library through {@link abrJNI}; calls fail with
 * UnsatisfiedLinkError unless the library is loaded.
 */
public class Format {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected Format(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(Format obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
        delete();
    }

    /**
     * A borrowed Format skips the free and only zeroes its pointer.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                abrJNI.delete_Format(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    /**
     * Allocates a native record owned by this handle.
     */
    public Format() {
        this(abrJNI.new_Format(), true);
    }

    public void setWidth(long jarg2) {
        abrJNI.Format_width_set(swigCPtr, this, jarg2);
    }

    public long getWidth() {
        return abrJNI.Format_width_get(swigCPtr, this);
    }

    public void setHeight(long jarg2) {
        abrJNI.Format_height_set(swigCPtr, this, jarg2);
    }

    public long getHeight() {
        return abrJNI.Format_height_get(swigCPtr, this);
    }

    public void setBitrate(long jarg2) {
        abrJNI.Format_bitrate_set(swigCPtr, this, jarg2);
    }

    public long getBitrate() {
        return abrJNI.Format_bitrate_get(swigCPtr, this);
    }
}
