/*
 * Holds a native settings object keyed by strings. put stores text under a key. Each typed getter
 * passes a key and a second value of its own result type straight to the native side. The object
 * is passed by address to the meter constructors and to CommonAbr.create.
 */
package com.branovex.abr.gen;

/**
 * Named settings of the native ABR library, as text. Proxy over the native library through {@link abrJNI}; calls fail with
 * UnsatisfiedLinkError unless the library is loaded.
 */
public class Configuration {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected Configuration(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(Configuration obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
        delete();
    }

    /**
     * The own flag is cleared first, so a second call does nothing.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                abrJNI.delete_Configuration(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    /**
     * Allocates a new native settings object owned by this handle.
     */
    public Configuration() {
        this(abrJNI.new_Configuration(), true);
    }

    public String get(String jarg2, String jarg3) {
        return abrJNI.Configuration_get(swigCPtr, this, jarg2, jarg3);
    }

    /**
     * This getter returns an int and takes an int, not a long, so the value it returns is limited
     * to the 32-bit range.
     */
    public int getLong(String jarg2, int jarg3) {
        return abrJNI.Configuration_getLong(swigCPtr, this, jarg2, jarg3);
    }

    public void put(String jarg2, String jarg3) {
        abrJNI.Configuration_put(swigCPtr, this, jarg2, jarg3);
    }

    public double getDouble(String jarg2, double jarg3) {
        return abrJNI.Configuration_getDouble(swigCPtr, this, jarg2, jarg3);
    }

    public boolean getBoolean(String jarg2, boolean jarg3) {
        return abrJNI.Configuration_getBoolean(swigCPtr, this, jarg2, jarg3);
    }
}
