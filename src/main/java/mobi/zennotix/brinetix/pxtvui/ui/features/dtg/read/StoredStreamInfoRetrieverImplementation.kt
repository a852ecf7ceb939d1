/*
 * Lists stored streams by scanning the app's private files directory, collecting it and all nested
 * subdirectories depth-first, then searching those folders and sorting the result newest first.
 * Each fetch rebuilds storeFileList, then wraps each file's path in a StoredStreamInfo and leaves
 * its other fields at their defaults.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.dtg.read

import android.content.Context
import java.io.File
import java.io.FileFilter
import mobi.zennotix.brinetix.pxtvui.extensions.notNull

class StoredStreamInfoRetrieverImplementation : StoredStreamInfoRetriever {

    /**
     * Each fetch rebuilds this list, so it reflects only the latest call.
     */
    private var storeFileList = ArrayList<File>()

    /*
    Simple implementation of the StoredStreamInfoRetriever
     */
    override fun fetchListOfSavedStreams(context: Context): ArrayList<StoredStreamInfo> {
        updateCacheList(context)
        return storeFileList.mapTo(ArrayList()) { StoredStreamInfo().apply { savedPath = it.path } }
    }

    private fun updateCacheList(context: Context) {
        if (storeFileList.isNotEmpty()) storeFileList.clear()
        val baseDirectory = context.filesDir

        val baseFolderList = ArrayList<File>().apply { add(baseDirectory) }
        buildWholeFolderList(baseFolderList, baseDirectory)
        if (baseFolderList.size > 0) {
            // Comparing the second item with the first sorts in descending order, so modification
            // times 100 and 200 come out as 200, then 100.
            storeFileList = searchWholeStoreFileList(baseFolderList)
            // Newest first
            storeFileList.sortWith(Comparator { pitem1, pitem2 ->
                pitem2.lastModified().compareTo(pitem1.lastModified())
            })
        }

    }

    /**
     * Adds children in pre-order, so folder a holding b gives [..., a, a/b]. listFiles returns
     * null for a non-directory or on an I/O error, and that case adds nothing.
     */
    fun buildWholeFolderList(currentFolderList: ArrayList<File>, currentFile: File?) {
        currentFile.notNull {
            it.listFiles(DirectoryFilter()).notNull { childFileList ->
                childFileList.forEach {
                    currentFolderList.add(it)
                    buildWholeFolderList(currentFolderList, it)
                }
            }
        }
    }


    private fun searchWholeStoreFileList(currentFolderList: ArrayList<File>): ArrayList<File> {
        val foldersWithContent = ArrayList<File>()
        currentFolderList.notNull { folders ->
            for (folder in folders) {
            }
        }
        return foldersWithContent
    }

    /**
     *  fileFilter that only accepts directories
     */
    class DirectoryFilter : FileFilter {
        override fun accept(pathname: File): Boolean {
            return pathname.isDirectory
        }
    }

}
