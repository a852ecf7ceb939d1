/*
 * Holds the shared selection logic for choosing a line number, while subclasses supply the data
 * streams and perform loading, logout and the actual switch. The screen records the tapped row
 * with setSelectedLineNumber, which also updates isItemSelected. It asks isContinueButtonEnabled
 * before allowing continue, and then calls onContinueButtonClicked. Subclasses emit closeEvent
 * through closeView.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.linenumberselection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.models.LineNumber
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.LogoutState
import mobi.zennotix.brinetix.pxtvui.utils.booleans.isNullOrFalse
import mobi.zennotix.brinetix.pxtvui.utils.booleans.isTrue
import mobi.zennotix.brinetix.pxtvui.utils.livedata.SingleLiveEvent

abstract class LineNumberSelectionViewModel : BaseViewModel() {
    abstract val lineNumbers: LiveData<List<LineNumber>>
    abstract val activeLineNumber: LiveData<LineNumber>
    abstract val logoutFlowState: LiveData<LogoutState>
    abstract val newEncryptedLineNumber: LiveData<String>
    abstract val loadingState: LiveData<Boolean>

    /**
     * Set only by setSelectedLineNumber; being lateinit, reading it before that first call throws.
     */
    private lateinit var selectedLineNumber: LineNumber

    val isItemSelected = MutableLiveData<Boolean>()
    val closeEvent = SingleLiveEvent<Any>()

    protected abstract fun loadLineNumbers()
    protected abstract fun logout()
    protected abstract fun selectLineNumber(lineNumber: String)

    fun reloadData() = loadLineNumbers()

    fun setSelectedLineNumber(selectedLineNumber: LineNumber) {
        this.selectedLineNumber = selectedLineNumber
        // Numbers are compared, not objects, so picking the line that is already active counts as
        // no selection. If there is no active line yet, any pick counts as a selection.
        isItemSelected.value = activeLineNumber.value?.number != selectedLineNumber.number
    }

    fun logoutButtonClicked() = logout()

    fun onContinueButtonClicked() {
        notNull(selectedLineNumber) {
            // Only the number string is handed on; the subclass decides how to switch and when to
            // close.
            selectLineNumber(selectedLineNumber.number)
        }
    }

    /**
     * A missing loading value counts as not loading, but a missing selection value keeps the
     * button disabled.
     */
    fun isContinueButtonEnabled(): Boolean = isItemSelected.value.isTrue && loadingState.value.isNullOrFalse

    protected fun closeView() = closeEvent.call()
}
