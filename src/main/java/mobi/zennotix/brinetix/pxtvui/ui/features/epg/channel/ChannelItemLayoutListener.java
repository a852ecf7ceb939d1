/*
 * Callbacks that receive the layout height of a live or regular airing row.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.epg.channel;

public interface ChannelItemLayoutListener {

    void onLiveAiringLayout(int height);

    void onAiringLayout(int height);
}
