package mobi.zennotix.brinetix.pxtvui.ui.features.player.audioandsubtitles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import mobi.zennotix.brinetix.pxtvui.databinding.ListItemAudioAndSubtitlesBinding
import mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.SelectableLanguageOption
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.BaseAdapter
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener

/**
 * Shows one row per language option and keeps a single option marked as selected when a row is
 * tapped.
 */
class AudioAndSubtitlesRecyclerViewAdapter(private val clickListener: AudioAndSubtitlesClickListener) :
    BaseAdapter<SelectableLanguageOption, AudioAndSubtitlesViewHolder>() {

    fun interface AudioAndSubtitlesClickListener {
        fun onItemClicked(item: SelectableLanguageOption)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioAndSubtitlesViewHolder {
        val binding = ListItemAudioAndSubtitlesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AudioAndSubtitlesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AudioAndSubtitlesViewHolder, item: SelectableLanguageOption) {
        holder.apply {
            bindData(item)
            itemView.setOnClickListener(object : DebounceClickListener() {
                override fun onClickCallBack(v: View) {
                    // The item is looked up by the holder's position at click time, not captured
                    // at bind time, so a rebound holder reports the row it now shows. A row without
                    // a position, while the list changes, is ignored.
                    val position = absoluteAdapterPosition
                    if (position < 0) return
                    val item = getItem(position) as SelectableLanguageOption
                    clickListener.onItemClicked(item)
                    // The listener is told first, and only then are the checkmarks redrawn.
                    updateSelectedItem(item)
                }
            })
        }
    }

    /**
     * Clears every other selected option and marks the clicked one, which stays marked when it was
     * already selected.
     */
    private fun updateSelectedItem(item: SelectableLanguageOption) {
        items.forEachIndexed { index, languageOption ->
            languageOption as SelectableLanguageOption
            if (languageOption === item) {
                languageOption.isSelected = true
                notifyItemChanged(index)
            } else if (languageOption.isSelected) {
                languageOption.isSelected = false
                notifyItemChanged(index)
            }
        }
    }

}
