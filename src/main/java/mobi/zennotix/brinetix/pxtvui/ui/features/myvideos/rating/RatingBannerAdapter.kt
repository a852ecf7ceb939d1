/*
 * Supplies a RecyclerView with one fixed row. The row inflates the app-rating list item layout and
 * hands it the listener given at construction, so the host receives rating actions through
 * RatingViewHolder.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.rating

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.ui.views.apprating.AppRatingView

class RatingBannerAdapter(private val appRatingViewListener: AppRatingView.Listener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_my_videos_app_rating, parent, false)
        return RatingViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RatingViewHolder) {
            holder.bindData(appRatingViewListener)
        }
    }

    override fun getItemCount(): Int {
        return 1
    }

    /**
     * Every position reports type 0, which is the value MyVideosRecordingItemDecoration treats as
     * a header row.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }
}
