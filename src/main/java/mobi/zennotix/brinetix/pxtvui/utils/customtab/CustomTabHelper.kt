package mobi.zennotix.brinetix.pxtvui.utils.customtab

import android.content.Context
import androidx.browser.customtabs.CustomTabsClient

/**
 * Finds the browser that serves custom tabs (the default browser first).
 */
class CustomTabHelper {

    /**
     * The package of a browser that supports custom tabs, or null when there is none.
     */
    fun getPackageNameToUse(context: Context): String? = CustomTabsClient.getPackageName(context, emptyList())
}
