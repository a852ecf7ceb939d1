/*
 * Contract for handling one ID3 marker received as a string.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player

interface ID3MarkerProcessor {

    fun process(marker: String)
}
