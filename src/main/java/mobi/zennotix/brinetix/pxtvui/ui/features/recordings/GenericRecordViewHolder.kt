/*
 * Binds one RecordingOptions entry into a list row. The text and icon views are looked up once
 * when the holder is built. The untyped bindData casts the item and hands it to the typed
 * overload, which sets the row id, icon and title, and for the delete-all option appends the count
 * of affected airings.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.recordings

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.enums.RecordingOptions
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.BaseViewHolder

class GenericRecordViewHolder(
    view: View
) : BaseViewHolder<Any?>(view) {

    private val textViewOption: TextView = view.findViewById(R.id.textview_recording_option)
    private val imageViewIcon: ImageView = view.findViewById(R.id.imageview_recording_icon)

    override fun bindData(data: Any?) {
        bindData(data as RecordingOptions?)
    }

    fun bindData(recordingOptions: RecordingOptions?) {
        // A null option skips the whole block and the elvis leaves empty text, while the icon and
        // row id keep whatever an earlier bind set.
        textViewOption.text = recordingOptions?.run {
            itemView.id = viewId
            imageViewIcon.setImageResource(iconResId)
            // The title is written to the view first because the when below reads it back to build
            // the final text, which the outer assignment then writes again.
            textViewOption.setText(titleResId)
            when (this) {
                is RecordingOptions.DeleteAllRecordings -> {
                    // Example: a title T with 3 impacted airings becomes "T (3)", while 0 airings
                    // keeps T unchanged.
                    if (numberOfImpactedAirings > 0) {
                        "${textViewOption.text} ($numberOfImpactedAirings)"
                    } else {
                        textViewOption.text
                    }
                }
                else -> textViewOption.text
            }
        } ?: ""
    }
}
