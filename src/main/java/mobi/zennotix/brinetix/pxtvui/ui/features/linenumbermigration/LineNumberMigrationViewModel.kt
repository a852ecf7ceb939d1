/*
 * Holds the logout state LiveData that the migration screen observes, and leaves the target app
 * URI, the package name and the logout work to subclasses; the button click only calls logout.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.linenumbermigration

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.LogoutState

abstract class LineNumberMigrationViewModel : BaseViewModel() {
    val logoutFlowState: MutableLiveData<LogoutState> = MutableLiveData()

    abstract var newAppUri: Uri
    abstract var newAppPackageName: String?

    open fun logoutButtonClicked() {
        logout()
    }

    protected abstract fun logout()
}
