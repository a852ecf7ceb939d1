/*
 * Base fragment that shows a loader, an error view or content, driven by the scene state of a view
 * model. The view model is built in onAttach, so it exists before the view. onCreateView wraps the
 * subclass layout in a shared switcher layout, and onViewCreated observes the scene and the data
 * for as long as the view lives. Each resume reloads data and each pause stops loading.
 */
package com.galvimex.onrewind.ui.stats.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewAnimator
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.galvimex.onrewind.R
import com.galvimex.onrewind.ui.stats.common.viewmodel.BaseDataState
import com.galvimex.onrewind.ui.stats.common.viewmodel.BaseStateViewModel
import android.content.Context

abstract class BaseContentFragment<DATA> : Fragment() {

    abstract val contentLayoutResId: Int
    open val baseContentLayoutResId: Int = R.layout.onrewind_fragment_base_content

    private lateinit var _viewModel: BaseStateViewModel<DATA>

    protected open val viewModel: BaseStateViewModel<DATA>
        get() = _viewModel

    protected abstract fun createViewModel(): BaseStateViewModel<DATA>

    private var contentSwitcher: ViewAnimator? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Subclasses set whatever createViewModel needs before they call super.onAttach, as
        // BaseStatsPageFragment and StatsContainerFragment do.
        _viewModel = createViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The content layout is inflated into the switcher of the base layout
        val stubInflater = inflater.cloneInContext(container?.context)
        val view = stubInflater.inflate(baseContentLayoutResId, container, false)
        contentSwitcher = view.findViewById(R.id.statsContentSwitcher)
        // The content is attached as the switcher's last child, so the base layout must hold the
        // loader and error views first for index 2 to mean content.
        stubInflater.inflate(contentLayoutResId, contentSwitcher, true)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.baseDataState.scene.observe(viewLifecycleOwner, Observer {
            // A null scene leaves the current child shown.
            when (it ?: return@Observer) {
                BaseDataState.Scene.LOADING -> showLoader()
                BaseDataState.Scene.ERROR -> showNoContent()
                BaseDataState.Scene.CONTENT -> showContent()
            }
        })
        viewModel.baseDataState.contentData.observe(viewLifecycleOwner, Observer {
            onDataChanged(it)
        })
    }

    protected open fun onDataChanged(data: DATA?) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Because the pager resumes only its current fragment, only the visible page reloads.
        viewModel.reloadData()
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopLoading()
    }

    private fun showContent() {
        contentSwitcher?.displayedChild = 2
    }

    private fun showLoader() {
        contentSwitcher?.displayedChild = 0
    }

    private fun showNoContent() {
        contentSwitcher?.displayedChild = 1
    }
}
