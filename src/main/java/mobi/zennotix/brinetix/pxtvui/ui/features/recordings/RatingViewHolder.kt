/*
 * Binds an app-rating row by giving the listener to the item view; if the item view is not an
 * AppRatingView, binding does nothing.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.recordings

import android.view.View

import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.BaseViewHolder
import mobi.zennotix.brinetix.pxtvui.ui.views.apprating.AppRatingView

class RatingViewHolder(itemView: View) : BaseViewHolder<AppRatingView.Listener?>(itemView) {
    override fun bindData(listener: AppRatingView.Listener?) {
        if (itemView is AppRatingView) {
            (itemView as AppRatingView).listener = listener
        }
    }

}
