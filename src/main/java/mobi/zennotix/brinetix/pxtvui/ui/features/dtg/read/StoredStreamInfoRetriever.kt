package mobi.zennotix.brinetix.pxtvui.ui.features.dtg.read

import android.content.Context

/**
 * Implementations get file access through the given context.
 */
interface StoredStreamInfoRetriever {

    /**
     * @return list of the StoredStreamInfo
     *
     * @param context usable context needed by the method to execute its file actions
     */
    fun fetchListOfSavedStreams(context: Context): ArrayList<StoredStreamInfo>
}
