/*
 * Shows the sort options in a bottom-sheet dialog with a title and a vertical list. Create it with
 * newInstance, because onCreateView reads the click listener and the first options from the
 * arguments Bundle that newInstance fills. onNewSortingOptions can replace the options later. It
 * stores them and also pushes them into the live adapter, and the stored list wins over the
 * arguments when the view is created again.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.dynamiccontent.swimlanestickyxsorting

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.databinding.FragmentSortingBottomDialogBinding
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.extensions.setTransparentBackground
import mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.tiles.LabelAndBackgroundTile
import mobi.zennotix.brinetix.pxtvui.ui.features.dynamiccontent.DynamicContentTileClickListener

class SortingOptionsDialogFragment : BottomSheetDialogFragment() {

    /**
     * Holds the latest options from onNewSortingOptions and stays null until that is called, in
     * which case the arguments list is used.
     */
    private var sortingOptions: List<LabelAndBackgroundTile>? = null

    private var _binding: FragmentSortingBottomDialogBinding? = null
    /**
     * Valid only after onCreateView has set _binding, and reading it before then throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSortingBottomDialogBinding.inflate(inflater, container, false)

        // If the arguments hold no listener, no adapter is attached and the list stays empty.
        arguments?.getParcelable<DynamicContentTileClickListener>(KEY_CLICK_LISTENER).notNull {
            val adapter = SortingDialogAdapter(it)
            binding.recyclerview.adapter = adapter
            // Options pushed via onNewSortingOptions take precedence over the initial arguments
            adapter.setItems(this@SortingOptionsDialogFragment.sortingOptions ?: arguments?.getParcelableArrayList(KEY_SORTING_OPTIONS))
        }
        with(binding) {
            recyclerview.layoutManager = LinearLayoutManager(context)
            textviewTitle.text = getString(R.string.dynamic_content_sorting_options)
        }
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setTransparentBackground()
        return dialog
    }

    fun onNewSortingOptions(sortingOptions: List<LabelAndBackgroundTile>) {
        // The list is stored first so a later onCreateView shows it too. Call this only after
        // onCreateView, because binding throws before then.
        this.sortingOptions = sortingOptions
        (binding.recyclerview.adapter as? SortingDialogAdapter)?.setItems(sortingOptions)
    }

    companion object {
        private const val KEY_CLICK_LISTENER = "key_click_listener"
        private const val KEY_SORTING_OPTIONS = "key_sorting_options"
        fun newInstance(sortingOptions: ArrayList<LabelAndBackgroundTile>, clickListener: DynamicContentTileClickListener): SortingOptionsDialogFragment {
            return SortingOptionsDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(KEY_SORTING_OPTIONS, sortingOptions)
                    putParcelable(KEY_CLICK_LISTENER, clickListener)
                }
            }
        }
    }
}
