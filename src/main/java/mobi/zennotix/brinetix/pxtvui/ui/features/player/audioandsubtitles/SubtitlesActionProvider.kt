/*
 * Provides the subtitles button for a menu item and decides whether that item is shown. Each
 * action-view request inflates a new button, whose click goes to whatever listener is set at click
 * time. Setting visible notifies the menu through refreshVisibility, and because item visibility
 * is overridden, the menu asks isVisible.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.audioandsubtitles

import android.content.Context
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View

import androidx.core.view.ActionProvider

import mobi.zennotix.brinetix.pxtvui.databinding.ProviderSubtitlesButtonBinding

class SubtitlesActionProvider(context: Context) : ActionProvider(context) {

    override fun onCreateActionView(): View {
        return inflateSubtitlesButton()
    }

    override fun onCreateActionView(item: MenuItem): View {
        return inflateSubtitlesButton()
    }

    private var _binding: ProviderSubtitlesButtonBinding? = null
    private val binding
        get() = _binding!!

    private fun inflateSubtitlesButton(): View {
        val inflater = LayoutInflater.from(context)
        // Each call replaces the stored binding, so it points at the most recently inflated
        // button.
        _binding = ProviderSubtitlesButtonBinding.inflate(inflater)

        binding.imagebuttonSubtitlesButton.setOnClickListener {
            clickListener?.onSubtitlesButtonClicked()
        }

        return binding.root
    }

    interface SubtitlesButtonClickListener {
        fun onSubtitlesButtonClicked()
    }

    var visible: Boolean = false
        set(value) {
            field = value
            refreshVisibility()
        }

    var clickListener: SubtitlesButtonClickListener? = null

    override fun isVisible(): Boolean = visible
    override fun overridesItemVisibility(): Boolean = true
}
