/*
 * Supplies the pages of a two-tab pager, one fragment per tab type, each listing the given audio
 * or subtitle options. Both pages share one click listener, so a choice on either tab reaches the
 * same caller.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.audioandsubtitles

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import mobi.zennotix.brinetix.pxtvui.enums.AudioAndSubtitlesTabBarType
import mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.SelectableLanguageOption

class AudioAndSubtitlesStateAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val audioTracks: List<SelectableLanguageOption>,
    private val subtitleTracks: List<SelectableLanguageOption>,
    private val clickListener: AudioAndSubtitlesRecyclerViewAdapter.AudioAndSubtitlesClickListener,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * The exhaustive when below covers only AUDIO and SUBTITLES, so this count is two.
     */
    private val numberOfTabs by lazy { AudioAndSubtitlesTabBarType.entries.size }

    override fun getItemCount(): Int = numberOfTabs

    override fun createFragment(position: Int): Fragment {
        // Position indexes the enum entries in declaration order, so tab order follows the enum.
        return when (AudioAndSubtitlesTabBarType.entries[position]) {
            AudioAndSubtitlesTabBarType.AUDIO -> AudioAndSubtitlesViewPagerFragment(audioTracks, clickListener)
            AudioAndSubtitlesTabBarType.SUBTITLES -> AudioAndSubtitlesViewPagerFragment(subtitleTracks, clickListener)
        }
    }

}
