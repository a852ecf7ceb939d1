package mobi.zennotix.brinetix.pxtvui.extensions

import android.content.Context
import android.content.Intent
import mobi.zennotix.brinetix.pxtvui.enums.TabBarType
import mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation.BottomNavigationActivity
import mobi.zennotix.brinetix.pxtvui.ui.features.recordings.MyVideosTabBarType

// Extras that BottomNavigationActivity reads.
private const val EXTRA_MENU_ITEM_ID = "extra_selected_menu_item_type"
private const val EXTRA_MY_VIDEOS_TAB = "extra_selected_my_videos_tab"

/**
 * Opens the main screen on the downloads tab of my videos.
 */
fun Context.getIntentForMyDownloads(): Intent =
    Intent(this, BottomNavigationActivity::class.java)
        .putExtra(EXTRA_MENU_ITEM_ID, TabBarType.MYVIDEOS)
        .putExtra(EXTRA_MY_VIDEOS_TAB, MyVideosTabBarType.DOWNLOADS)
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

/**
 * Restarts the main screen in a new task, e.g. after the user (line number) changed.
 */
fun Context.getBottomNavigationActivityIntentForUser(): Intent =
    Intent(this, BottomNavigationActivity::class.java)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

/**
 * Redirects a deep link intent, with its action, data and extras, to the main screen.
 */
fun getBottomNavigationActivityIntentDeepLink(context: Context, intent: Intent): Intent {
    intent.setClass(context, BottomNavigationActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    return intent
}
