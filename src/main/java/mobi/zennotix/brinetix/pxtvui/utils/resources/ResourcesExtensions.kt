/*
 * Builds a new Theme from these Resources with the Pickx style applied, with force true so that
 * its attributes override existing ones.
 */
package mobi.zennotix.brinetix.pxtvui.utils.resources

import android.content.res.Resources
import mobi.zennotix.brinetix.pxtvui.R

fun Resources.pickxTheme(): Resources.Theme {
    return this.newTheme().apply { applyStyle(R.style.Pickx, true) }
}
