package com.branovex.android.downloader;

import android.net.Uri;

import com.branovex.utils.FileHelper;
import com.branovex.utils.UriUtils;

import java.io.File;

/**
 * Responsible for all the weird business of convert a link into a "location".
 *
 * @hide
 */
public class DownloadableResource {

    /**
     * Converts the given uri to a file with the given target folder and optionally splitting
     * the complete to prevent leaking the full Url to the system disk.
     */
    public static File createTarget(Uri uri, File targetFolder, String baseUrl, boolean splitTarget) {
        /*
         * We want to persist the folder structure of the download, so we only remove the common LCA path from the host.
         * This avoids writing full urls to the disk and only writes the path that is unique to this download.
         */
        String pathName = null;
        // The common prefix is computed only when splitting is requested and a base URL is given;
        // otherwise the host and the full path are kept.
        final String lcaPath = splitTarget && baseUrl != null ? getLca(baseUrl, uri) : null;
        if (lcaPath == null) {
            pathName = uri.getHost();
            String path = uri.getPath();
            // Uris without a host use the path alone. With host h and path /a/b.mp4 the result is
            // /h/a/b.mp4 under targetFolder.
            if (pathName == null) {
                pathName = path;
            } else {
                pathName = "/" + pathName + path;
            }
        } else {
            // The path contains the complete path including the host.
            String path = FileHelper.convertToLocalFilePath(uri);

            // The prefix is stripped only when it is non-empty and actually matches; otherwise the
            // full local path is kept.
            if (!lcaPath.isEmpty() && path.startsWith(lcaPath)) {
                path = path.substring(lcaPath.length());
            }

            pathName = path;
        }
        return new File(targetFolder, pathName);
    }

    /**
     * Returns the desired LCA for the given baseUri and resource and returns the absolute file path relative to
     * the baseUri or an empty string if they are on the same folder structure or null if nothing can be done
     */
    private static String getLca(String baseUri, Uri resource) {
        // Parents are compared so that file names are excluded from the shared prefix. The result
        // is null when there is no common ancestor.
        String lca = null;
        Uri baseUriParent = UriUtils.parent(Uri.parse(baseUri));
        Uri resourceParent = UriUtils.parent(resource);

        final Uri aLca = UriUtils.getLca(baseUriParent, resourceParent);
        if (aLca != null) {
            lca = aLca.getPath();
            if (aLca.getHost() != null) {
                lca = "/" + aLca.getHost() + aLca.getPath();
            }
        }

        return lca;
    }
}
