package mobi.zennotix.brinetix.pxtvui.utils.customtab

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient

/**
 * Finds the browser that serves custom tabs (the default browser first).
 */
class CustomTabHelper {

    /**
     * The package of a browser that supports custom tabs, or null when there is none: the default
     * browser if it does, else the first other browser that does.
     */
    fun getPackageNameToUse(context: Context): String? = CustomTabsClient.getPackageName(
        context,
        context.packageManager.queryIntentActivities(Intent(Intent.ACTION_VIEW, Uri.parse("http://")), 0)
            .map { it.activityInfo.packageName }
    )
}
