package mobi.zennotix.brinetix.pxtvui.ui.features.dtg;

import java.io.File;

/**
 * Names for the files in which downloaded streams are stored.
 */
public final class NexFileIO {

    private NexFileIO() {
    }

    /**
     * A file name made from the title (letters, digits, '-' and '_' kept, other characters turned
     * into '_', at most maxLength characters) that is not yet used in the directory at path: a
     * taken name gets "_1", "_2", ... appended.
     */
    public static String makeUniqueStoreInfoFileName(String path, String title, int maxLength) {
        String base = (title == null || title.isEmpty() ? "download" : title).replaceAll("[^A-Za-z0-9_-]", "_");
        if (base.length() > maxLength) {
            base = base.substring(0, maxLength);
        }
        String name = base;
        for (int i = 1; new File(path, name).exists(); i++) {
            name = base + "_" + i;
        }
        return name;
    }
}
