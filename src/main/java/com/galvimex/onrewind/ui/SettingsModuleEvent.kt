/*
 * Each call returns a new module-event builder naming the settings module, with no action set.
 */
package com.galvimex.onrewind.ui

import com.galvimex.onrewind.analytics.ModuleEvent

internal object SettingsModuleEvent : () -> ModuleEvent.Builder {
	override fun invoke(): ModuleEvent.Builder = ModuleEvent.Builder()
			   .addParam("module", "settings")
			   
}
