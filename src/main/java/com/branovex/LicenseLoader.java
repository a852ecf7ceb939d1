package com.branovex;

/**
 * Supplies the licence data of the SDK.
 */
public interface LicenseLoader {

    /**
     * @return The licence data.
     * @throws Exception when the licence cannot be loaded.
     */
    byte[] getLicenseData() throws Exception;
}
