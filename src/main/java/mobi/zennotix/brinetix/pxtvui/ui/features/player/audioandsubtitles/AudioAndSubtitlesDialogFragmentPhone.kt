/*
 * Phone bottom sheet that shows audio and subtitle choices as two tabbed pages of a ViewPager2.
 * The constructor's track lists and click listener go to AudioAndSubtitlesStateAdapter, which
 * builds the pages as child fragments. onCreateView inflates the binding, attaches the adapter and
 * links the tabs to the pages. It then registers a scroll callback and opens on the audio page.
 * onCreateDialog makes the window background transparent.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.audioandsubtitles

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayoutMediator
import mobi.zennotix.brinetix.pxtvui.databinding.FragmentAudioAndSubtitlesBottomDialogPhoneBinding
import mobi.zennotix.brinetix.pxtvui.enums.AudioAndSubtitlesTabBarType
import mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.AudioOption
import mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.SubtitleOption
import mobi.zennotix.brinetix.pxtvui.extensions.setTransparentBackground

/**
 * With the defaults, the sheet has empty lists and a click listener that does nothing.
 */
class AudioAndSubtitlesDialogFragmentPhone(
    private val audioTracks: List<AudioOption> = emptyList(),
    private val subtitleTracks: List<SubtitleOption> = emptyList(),
    private val clickListener: AudioAndSubtitlesRecyclerViewAdapter.AudioAndSubtitlesClickListener =
        AudioAndSubtitlesRecyclerViewAdapter.AudioAndSubtitlesClickListener {}
) : BottomSheetDialogFragment() {
    private var _binding: FragmentAudioAndSubtitlesBottomDialogPhoneBinding? = null
    // Throws if read before onCreateView assigns _binding.
    private val binding
        get() = _binding!!

    private lateinit var stateAdapter: AudioAndSubtitlesStateAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAudioAndSubtitlesBottomDialogPhoneBinding.inflate(inflater, container, false)

        // The adapter is tied to the view's lifecycle, not the fragment's, so the pages follow the
        // view.
        stateAdapter = AudioAndSubtitlesStateAdapter(
            childFragmentManager,
            viewLifecycleOwner.lifecycle,
            audioTracks,
            subtitleTracks,
            clickListener
        )

        binding.apply {
            viewpagerAudioAndSubtitles.adapter = stateAdapter

            // Tab titles come from AudioAndSubtitlesTabBarType by position, so the enum order must
            // match the adapter's page order; position 0 uses values()[0].
            TabLayoutMediator(tablayoutAudioAndSubtitles, viewpagerAudioAndSubtitles) { tab, position ->
                tab.text = getString(AudioAndSubtitlesTabBarType.values()[position].titleId)
            }.attach()

            viewpagerAudioAndSubtitles.registerOnPageChangeCallback(pageChangeCallback)
            // Opens the page whose index equals AUDIO's ordinal, which relies on the same
            // enum-to-page order.
            viewpagerAudioAndSubtitles.currentItem = AudioAndSubtitlesTabBarType.AUDIO.ordinal
        }

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setTransparentBackground(this)
        }
    }

    // Initialized at construction, so it already exists when onCreateView registers it. It
    // forwards every scroll offset to the tab bar view.
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)

            binding.apply {
                tablayoutAudioAndSubtitles.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
        }
    }
}
