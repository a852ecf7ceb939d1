/*
 * Shows one audio or subtitle option as a row: its localized language label, a suffix when it is
 * audio described or captioned, and a checkmark and text style for selection. Each bind sets both
 * the label and the selection look, so a recycled row keeps nothing from the option it showed
 * before.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.audioandsubtitles

import android.content.Context
import android.view.View

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.databinding.ListItemAudioAndSubtitlesBinding
import mobi.zennotix.brinetix.pxtvui.enums.AudioLanguage
import mobi.zennotix.brinetix.pxtvui.enums.SubtitleLanguage
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.SelectableLanguageOption
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.BaseViewHolder

class AudioAndSubtitlesViewHolder(val binding: ListItemAudioAndSubtitlesBinding) :
    BaseViewHolder<SelectableLanguageOption>(binding.root) {

    private val context: Context = binding.root.context
    /**
     * Read once per holder rather than on each bind.
     */
    private val ad: String = context.getString(R.string.audio_ad)
    private val cc: String = context.getString(R.string.subtitle_cc)

    override fun bindData(option: SelectableLanguageOption?) {
        option.notNull {
            val language = it.language
            var text = context.getString(language.languageResource)

            // A language flagged AD or CC gets its label, a space and the matching suffix; any
            // other language type keeps the plain label.
            when (language) {
                is AudioLanguage -> {
                    if (language.isAD) {
                        text = "$text $ad"
                    }
                }

                is SubtitleLanguage -> {
                    if (language.isCC) {
                        text = "$text $cc"
                    }
                }
            }

            binding.textviewAudioOrSubtitle.text = text

            setSelected(it.isSelected)
        }
    }

    private fun setSelected(isSelected: Boolean) {
        // INVISIBLE rather than GONE keeps the checkmark's space, so labels stay aligned across
        // selected and unselected rows.
        val visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
        binding.imageviewCheckmark.visibility = visibility

        val textAppearance = if (isSelected) {
            R.style.Pickx_TextView_Selected
        } else {
            R.style.Pickx_TextView_Unselected
        }
        binding.textviewAudioOrSubtitle.setTextAppearance(textAppearance)
    }
}
