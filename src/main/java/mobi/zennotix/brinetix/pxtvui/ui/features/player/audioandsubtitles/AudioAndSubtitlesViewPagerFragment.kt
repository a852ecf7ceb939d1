/*
 * Shows one tab's language options in a vertical RecyclerView, wiring each row to the click
 * listener given at construction. The list and listener live in the fragment instance and go to a
 * new adapter each time the view is created.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.audioandsubtitles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import mobi.zennotix.brinetix.pxtvui.databinding.FragmentAudioAndSubtitlesOptionsBinding
import mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.SelectableLanguageOption
import mobi.zennotix.brinetix.pxtvui.ui.base.fragment.BaseFragment

/**
 * The defaults let the fragment be built without arguments, giving an empty list and a listener
 * that does nothing.
 */
class AudioAndSubtitlesViewPagerFragment(
    private val tracks: List<SelectableLanguageOption> = emptyList(),
    private val clickListener: AudioAndSubtitlesRecyclerViewAdapter.AudioAndSubtitlesClickListener =
        AudioAndSubtitlesRecyclerViewAdapter.AudioAndSubtitlesClickListener {}
) : BaseFragment() {

    private var _binding: FragmentAudioAndSubtitlesOptionsBinding? = null
    private val binding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAudioAndSubtitlesOptionsBinding.inflate(inflater, container, false)

        binding.recyclerviewAudioAndSubtitles.layoutManager = LinearLayoutManager(context)
        binding.recyclerviewAudioAndSubtitles.adapter =
            AudioAndSubtitlesRecyclerViewAdapter(clickListener).apply { setItems(tracks) }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so the binding is dropped here; reading binding after
        // this throws.
        _binding = null
    }

    override fun create(savedInstanceState: Bundle?) {}
}
