/*
 * Registers the app's Glide module and turns off reading Glide modules from the manifest.
 */
package mobi.zennotix.brinetix.pxtvui

import androidx.annotation.Keep
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@Keep
@GlideModule
class PxAppGlideModule : AppGlideModule() {

    override fun isManifestParsingEnabled() = false
}
