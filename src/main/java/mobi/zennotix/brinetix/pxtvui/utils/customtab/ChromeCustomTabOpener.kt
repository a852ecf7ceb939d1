/*
 * Opens a URL in the Custom Tabs browser that CustomTabHelper resolves, or in WebViewActivity when
 * none resolves. bindCustomTabsService connects to that browser's service. On connection it styles
 * the shared builder, warms the browser up and attaches a session. unbindCustomTabsService drops
 * the connection, client and session. Tabs opened before a connection use the builder's defaults.
 */
package mobi.zennotix.brinetix.pxtvui.utils.customtab

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.ui.features.webview.WebViewActivity

class ChromeCustomTabOpener {

    /**
     * Set only once the service connects; while it is non-null, bindCustomTabsService does
     * nothing.
     */
    private var client: CustomTabsClient? = null
    private var customTabsSession: CustomTabsSession? = null
    private var customTabsServiceConnection: CustomTabsServiceConnection? = null

    /**
     * Each openCustomTab builds from this shared builder, so styling and session added on
     * connection show only in tabs opened afterwards.
     */
    val builder = CustomTabsIntent.Builder()

    private var customTabHelper = CustomTabHelper()

    fun openCustomTab(activity: FragmentActivity, absoluteUri: String) {

        val applicationContext = activity.applicationContext
        // A null package means no Custom Tabs browser was found and leads to the WebView fallback.
        val packageNameToUse = customTabHelper.getPackageNameToUse(applicationContext)
        // The tab is launched inside apply, so customTabsIntent only records whether a launch
        // happened.
        val customTabsIntent = packageNameToUse?.let {
            builder.build().apply {
                // Open the tab in the resolved custom tabs browser
                intent.setPackage(it)
                // launch the url
                launchUrl(activity, Uri.parse(absoluteUri))
            }
        }

        if (customTabsIntent == null) {
            // fallback to regular webview
            activity.startActivity(
                WebViewActivity.getIntent(
                    activity.applicationContext,
                    "",
                    absoluteUri
                )
            )
        }
    }

    fun bindCustomTabsService(applicationContext: Context) {
        val packageNameToUse = customTabHelper.getPackageNameToUse(applicationContext)

        // Binds only when a browser exists and no client is held, so repeated calls while
        // connected are no-ops.
        if (packageNameToUse != null && client == null) {

            // A binding left from an earlier call is released before a new one is made.
            customTabsServiceConnection?.let { applicationContext.unbindService(it) }
            customTabsServiceConnection = object : CustomTabsServiceConnection() {
                // Clearing client and session lets a later bind reconnect and lets occupySession
                // create a fresh session.
                override fun onServiceDisconnected(componentName: ComponentName?) {
                    Log.d("onCustomTabsServiceConnected", "Disconnected")
                    this@ChromeCustomTabOpener.client = null
                    customTabsSession = null
                }

                override fun onCustomTabsServiceConnected(
                    name: ComponentName,
                    customTabsClient: CustomTabsClient
                ) {
                    Log.d("onCustomTabsServiceConnected", "Connected")
                    client = customTabsClient
                    // Styling is reapplied on every connection, using the application context for
                    // colour and drawable resources.
                    buildCustomTabIntent(applicationContext)
                    client?.warmup(0L)

                    // client was just set, so this returns a new session unless newSession gives
                    // null, in which case the builder keeps its previous session.
                    val session = occupySession()
                    if (session != null) {
                        builder.setSession(session)
                    }

                }
            }

            CustomTabsClient.bindCustomTabsService(
                applicationContext,
                packageNameToUse,
                customTabsServiceConnection as CustomTabsServiceConnection
            )

        }

    }

    /**
     * Does nothing when no connection exists; otherwise it resets all three fields so
     * bindCustomTabsService can bind again.
     */
    fun unbindCustomTabsService(activity: Activity) {
        customTabsServiceConnection?.let {
            activity.unbindService(it)
            client = null
            customTabsSession = null
            customTabsServiceConnection = null
        }
    }

    /**
     * Applies a toolbar colour from resources, title display, sharing off, a close icon and
     * instant apps to the shared builder.
     */
    private fun buildCustomTabIntent(context: Context) {
        val colorSchemeParams = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(ContextCompat.getColor(context, R.color.black_transparent_00))
            .build()

        builder.apply {
            setDefaultColorSchemeParams(colorSchemeParams)
            setShowTitle(true)
            setShareState(CustomTabsIntent.SHARE_STATE_OFF)
            setCloseButtonIcon(
                BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.ic_close
                )
            )
            setInstantAppsEnabled(true)
        }
    }

    /**
     * Returns null and clears the session without a client; otherwise it reuses the held session
     * or creates one on first use.
     */
    private fun occupySession(): CustomTabsSession? {
        return if (client == null) {
            customTabsSession = null
            null
        }
        else if (customTabsSession == null) {
            customTabsSession = client?.newSession(null)
            customTabsSession
        } else {
            customTabsSession
        }
    }

}
