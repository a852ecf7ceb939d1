/*
 * Callbacks a banner tile fires for a tile click and for an info-icon click.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.worldcup;

public interface BannerClickListener {

    void onBannerClicked();

    void onInfoClicked();
}
