/*
 * A player the pool can track as in use or free.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player

interface BasePlayerManagerItem : BasePlayerInterface {
    var isInUsage: Boolean
}
