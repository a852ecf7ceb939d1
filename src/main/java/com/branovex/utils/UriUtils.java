package com.branovex.utils;

import android.net.Uri;

import java.util.List;

/**
 * URI helpers.
 */
public final class UriUtils {

    private UriUtils() {
    }

    /**
     * Returns the URI of the folder that holds the given resource (its last path segment removed).
     */
    public static Uri parent(Uri uri) {
        String path = uri.getPath();
        if (path == null) {
            return uri;
        }
        int slash = path.lastIndexOf('/');
        String parentPath = slash <= 0 ? "/" : path.substring(0, slash);
        return uri.buildUpon().path(parentPath).query(null).fragment(null).build();
    }

    /**
     * Returns the lowest common ancestor of two URIs on the same scheme and host, or null when
     * they have none.
     */
    public static Uri getLca(Uri a, Uri b) {
        if (a == null || b == null) {
            return null;
        }
        if (!equal(a.getScheme(), b.getScheme()) || !equal(a.getAuthority(), b.getAuthority())) {
            return null;
        }
        List<String> sa = a.getPathSegments();
        List<String> sb = b.getPathSegments();
        StringBuilder path = new StringBuilder();
        for (int i = 0; i < Math.min(sa.size(), sb.size()) && sa.get(i).equals(sb.get(i)); i++) {
            path.append('/').append(sa.get(i));
        }
        if (path.length() == 0) {
            path.append('/');
        }
        return a.buildUpon().path(path.toString()).query(null).fragment(null).build();
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
