/*
 * Tablet bottom sheet that shows the audio and subtitle choices as two lists at once, instead of
 * tabbed pages. onCreateView inflates the binding and gives each RecyclerView a vertical
 * LinearLayoutManager. Each list gets its own AudioAndSubtitlesRecyclerViewAdapter, filled from
 * the constructor lists. Both adapters share the one click listener. onCreateDialog makes the
 * window background transparent.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.audioandsubtitles

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mobi.zennotix.brinetix.pxtvui.databinding.FragmentAudioAndSubtitlesBottomDialogTabletBinding
import mobi.zennotix.brinetix.pxtvui.extensions.setTransparentBackground
import mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.AudioOption
import mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.SubtitleOption

/**
 * With the defaults, both lists are empty and clicks are ignored.
 */
class AudioAndSubtitlesDialogFragmentTablet(
    private val audioTracks: List<AudioOption> = emptyList(),
    private val subtitleTracks: List<SubtitleOption> = emptyList(),
    private val clickListener: AudioAndSubtitlesRecyclerViewAdapter.AudioAndSubtitlesClickListener =
        AudioAndSubtitlesRecyclerViewAdapter.AudioAndSubtitlesClickListener {}
) : BottomSheetDialogFragment() {
    private var _binding: FragmentAudioAndSubtitlesBottomDialogTabletBinding? = null
    private val binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAudioAndSubtitlesBottomDialogTabletBinding.inflate(inflater, container, false)

        binding.apply {
            recyclerviewAudioOptions.apply {
                // The label makes this the fragment's context; inside apply, a bare context would
                // be the RecyclerView's.
                layoutManager = LinearLayoutManager(this@AudioAndSubtitlesDialogFragmentTablet.context)
                // Each list has a separate adapter instance, but the same listener receives clicks
                // from both lists.
                adapter = AudioAndSubtitlesRecyclerViewAdapter(clickListener).apply {
                    setItems(audioTracks)
                }
            }

            recyclerviewSubtitleOptions.apply {
                layoutManager = LinearLayoutManager(this@AudioAndSubtitlesDialogFragmentTablet.context)
                adapter = AudioAndSubtitlesRecyclerViewAdapter(clickListener).apply {
                    setItems(subtitleTracks)
                }
            }
        }

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setTransparentBackground(this)
        }
    }
}
