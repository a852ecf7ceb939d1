/*
 * Callback that receives a tapped airing and its adapter position.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.epg.channel;

import mobi.zennotix.brinetix.pxtvui.models.airing.EpgAiring;

public interface AiringClickListener {

    void onAiringClick(int position, EpgAiring item);
}
