package mobi.zennotix.brinetix.pxtvui.ui.features.dtg.read

class StoredStreamInfo {

    /*
    This class will be used to return the list of saved streams, holding the technical information
     that is saved with the stream so it can be read out later on.
     */
    var savedPath: String? = null
    /**
     * Zero until set.
     */
    var storePercentage: Int = 0
    var streamUrl: String? = null
}
