package com.branovex.utils;

import android.net.Uri;

/**
 * Local file path helpers for downloaded content.
 */
public final class FileHelper {

    private FileHelper() {
    }

    /**
     * Returns the local path of a remote resource: its host followed by its path, e.g.
     * "/host/a/b.mp4"; a URI without host gives its path.
     */
    public static String convertToLocalFilePath(Uri uri) {
        String host = uri.getHost();
        String path = uri.getPath() != null ? uri.getPath() : "";
        return host == null ? path : "/" + host + path;
    }
}
