/*
 * Supplies the settings button's action view by inflating provider_settings_button with no parent,
 * so no parent layout params apply to it.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.core.view.ActionProvider

import mobi.zennotix.brinetix.pxtvui.R

class SettingsActionProvider(context: Context) : ActionProvider(context) {

    override fun onCreateActionView(): View {
        return LayoutInflater.from(context).inflate(R.layout.provider_settings_button, null)
    }
}
