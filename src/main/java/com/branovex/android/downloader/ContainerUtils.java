package com.branovex.android.downloader;

import android.net.Uri;
import android.util.Pair;

/**
 * Splits URIs of entries inside downloaded containers (zip:///path/archive.zip/entry/name).
 */
final class ContainerUtils {

    private static final String ZIP_SUFFIX = ".zip/";

    private ContainerUtils() {
    }

    /**
     * @return The archive path and the entry name, or null when the URI names no zip archive.
     */
    static Pair<String, String> splitEntryPath(Uri uri) {
        String path = uri.getPath();
        if (path == null) {
            return null;
        }
        int split = path.indexOf(ZIP_SUFFIX);
        if (split < 0) {
            return null;
        }
        return new Pair<>(path.substring(0, split + ZIP_SUFFIX.length() - 1), path.substring(split + ZIP_SUFFIX.length()));
    }
}
