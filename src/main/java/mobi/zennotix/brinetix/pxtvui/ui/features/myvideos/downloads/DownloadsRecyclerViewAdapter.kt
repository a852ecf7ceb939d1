/*
 * Adapts a list of DownloadInfo items to download rows, inflating each row's binding and handing
 * every holder the listener given to this adapter.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.downloads

import android.view.LayoutInflater
import android.view.ViewGroup
import mobi.zennotix.brinetix.pxtvui.databinding.ListItemMyVideosDownloadBinding
import mobi.zennotix.brinetix.pxtvui.models.dtg.DownloadInfo
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.BaseAdapter

class DownloadsRecyclerViewAdapter(private val clickListener: DownloadItemClickListener) : BaseAdapter<DownloadInfo, MyVideosDownloadViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyVideosDownloadViewHolder {
        val view = ListItemMyVideosDownloadBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Every holder gets the same listener, so clicks from all rows reach one receiver.
        return MyVideosDownloadViewHolder(view, clickListener)
    }

    override fun onBindViewHolder(holder: MyVideosDownloadViewHolder?, info: DownloadInfo?) {
        // A null holder skips binding, while a null item is still passed on and clears the
        // holder's stored item.
        holder?.bindData(info)
    }
}
