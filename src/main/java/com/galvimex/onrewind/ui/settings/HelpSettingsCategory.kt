/*
 * Help category row carrying no data (Unit); its description is always the fixed tutorial string.
 */
package com.galvimex.onrewind.ui.settings

import android.content.Context
import com.galvimex.onrewind.R

class HelpSettingsCategory :
    SettingsCategoryItem<Unit>(SettingCategory.HELP, R.string.onrewind_settings_help, Unit) {

    override fun buildDescription(context: Context) =
        context.getString(R.string.onrewind_settings_tutorial)
}
