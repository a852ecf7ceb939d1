/*
 * Builds file paths inside the app's internal files directory, under a fixed "BrinetixPickx"
 * folder, and deletes directory trees. generateSaveLocation and getRootSaveLocation build the same
 * root. The first adds a name from NexFileIO to that root.
 */
package mobi.zennotix.brinetix.pxtvui.utils.files;

import android.content.Context;
import android.util.Log;

import java.io.File;

import mobi.zennotix.brinetix.pxtvui.BaseApplication;
import mobi.zennotix.brinetix.pxtvui.ui.features.dtg.NexFileIO;

public final class FileUtils {

    private FileUtils() {
    }

    /**
     * An absolute path such as "/data/files" becomes "/data/files/". A path already ending in "/",
     * such as the filesystem root, is returned unchanged.
     */
    public static String getPathWithTrailingSlash(final File file) {
        final String absolutePath = file.getAbsolutePath();
        final String separator = "/";

        if (!absolutePath.endsWith(separator)) {
            return absolutePath + separator;
        } else {
            return absolutePath;
        }
    }

    /**
     * The "BrinetixPickx/" prefix must match getRootSaveLocation, so saved items stay under the
     * root that callers list or delete.
     */
    public static String generateSaveLocation(final String title) {
        final Context context = BaseApplication.getInstance();

        String path = context.getFilesDir().getPath();
        path += "/";
        path += "BrinetixPickx";
        path += "/";

        // NexFileIO receives the root path, the title and 3000, and returns a name. The result is
        // the root followed by that name.
        String uniqueName = NexFileIO.makeUniqueStoreInfoFileName(path, title, 3000);

        return path + uniqueName;
    }

    public static void deleteSavedStream(final String saveLocation) {

    }

    public static String getRootSaveLocation() {
        final Context context = BaseApplication.getInstance();

        String path = context.getFilesDir().getPath();
        path += "/";
        path += "BrinetixPickx";
        path += "/";

        return path;
    }

    /**
     * A missing directory returns quietly, and a plain file throws. Files that fail to delete are
     * only logged, so the rest are still attempted. Calling this with deleteSelf false empties the
     * directory but keeps it.
     */
    public static void deleteDirectory(final File directory, final boolean deleteSelf) {
        if (!directory.exists()) {
            return;
        }

        if (!directory.isDirectory()) {
            throw new IllegalArgumentException("Path to directory should not be a file");
        }

        final File[] files = directory.listFiles();

        for (final File file : files) {
            if (file.isFile()) {
                try {
                    if (!file.delete()) {
                        Log.e("FileUtils", "Failed to delete file");
                    }
                } catch (final Exception e) {
                    Log.e("FileUtils", e.getMessage(), e);
                }
            } else if (file.isDirectory()) {
                // Subdirectories are emptied before being deleted, because File.delete fails on a
                // directory that still has entries.
                deleteDirectory(file, true);
            }
        }

        if (deleteSelf && !directory.delete()) {
            Log.e("FileUtils", "Failed to delete file");
        }
    }
}
