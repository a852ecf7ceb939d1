/*
 * Unlocks a parental block by PIN, exposing success as observable LiveData.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.parentalcontrol

import androidx.lifecycle.LiveData

interface ParentalBlockUnlocker {
    val parentalBlockSuccessfullyUnlocked: LiveData<Boolean>
    fun unlockParentalBlock(pin: String)
}
