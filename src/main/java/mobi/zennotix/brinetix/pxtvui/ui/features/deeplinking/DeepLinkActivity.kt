/*
 * Forwards every deep-link intent to one handler, whether it is the launching intent in onCreate
 * or a later one delivered through onNewIntent, and starts the bottom-navigation screen intent
 * built from it.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.deeplinking

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import mobi.zennotix.brinetix.pxtvui.extensions.getBottomNavigationActivityIntentDeepLink
import mobi.zennotix.brinetix.pxtvui.extensions.notNull

class DeepLinkActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        handleIntent(intent)
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent.notNull {
            handleIntent(it)
        }
    }

    private fun handleIntent(intent: Intent) {
        Log.w("FIREBASE-PNS", "Handle deeplink intent ")
        // The extension builds the target intent from the incoming one, and this activity adds
        // nothing of its own.
        startActivity(getBottomNavigationActivityIntentDeepLink(this, intent))
    }
}
