/*
 * Binds a row by handing the rating listener to its root view. When that root is not an
 * AppRatingView, binding leaves the view untouched.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.rating

import android.view.View

import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.BaseViewHolder
import mobi.zennotix.brinetix.pxtvui.ui.views.apprating.AppRatingView

class RatingViewHolder(itemView: View) : BaseViewHolder<AppRatingView.Listener?>(itemView) {
    override fun bindData(listener: AppRatingView.Listener?) {
        val itemView = itemView
        if (itemView is AppRatingView) {
            itemView.listener = listener
        }
    }
}
