/*
 * Reads the licence string from the application manifest's meta-data and returns it as UTF-8
 * bytes. It throws IllegalStateException when the entry is absent, empty or only whitespace.
 */
package com.branovex;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.nio.charset.Charset;

/**
 * Supplies the licence given in the application's manifest as the meta-data
 * {@link #META_DATA_KEY}.
 */
public class ManifestLicenseLoader implements LicenseLoader {

    public static final String META_DATA_KEY = "com.branovex.license";

    private final Context context;

    public ManifestLicenseLoader(Context context) {
        // Keeps the application context rather than the context passed in, so the loader never
        // holds on to an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public byte[] getLicenseData() throws Exception {
        ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        Bundle metaData = info.metaData;
        // An application with no meta-data at all gives a null bundle, which is treated the same
        // as a missing key.
        String license = metaData != null ? metaData.getString(META_DATA_KEY) : null;
        if (license == null || license.trim().isEmpty()) {
            throw new IllegalStateException("No license in the manifest meta-data " + META_DATA_KEY);
        }
        return license.getBytes(Charset.forName("UTF-8"));
    }
}
