/*
 * Returns a licence string given at construction as UTF-8 bytes. Null, empty or blank text is only
 * rejected when the data is requested, not in the constructor.
 */
package com.branovex;

import java.nio.charset.Charset;

/**
 * Supplies a licence given as text.
 */
public class SimpleLicenseLoader implements LicenseLoader {

    private final String license;

    public SimpleLicenseLoader(String license) {
        this.license = license;
    }

    @Override
    public byte[] getLicenseData() throws Exception {
        if (license == null || license.trim().isEmpty()) {
            throw new IllegalStateException("No license given");
        }
        return license.getBytes(Charset.forName("UTF-8"));
    }
}
