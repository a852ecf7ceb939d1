/*
 * Item transformer for the channel icon strip: the icon whose position matches the stored one is
 * shown at full opacity with its selected bar, and every other ChannelIconView is dimmed to 20%
 * without the bar. The float position argument is not used; the owner sets the highlighted
 * position through setPosition and then requests a layout.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.epg;

import android.view.View;

import mobi.zennotix.brinetix.pxtvui.ui.features.epg.ChannelIconView;
import mobi.zennotix.brinetix.pxtvui.ui.views.recyclerview.TransformerRecyclerView;

public class ChannelIconItemTransformer implements TransformerRecyclerView.ItemTransformer {
    private int position = 0;

    public ChannelIconItemTransformer() {
    }

    @Override
    public void transformItem(View view, float position, int itemCount) {
        if (view instanceof ChannelIconView) {
            if (((ChannelIconView) view).getPosition() == this.position) {
                view.setAlpha(1f);
                if(view instanceof ChannelIconView) {
                    ((ChannelIconView) view).setViewSelectedBarVisibility(true);
                }
            } else {
                view.setAlpha(0.2f);
                if(view instanceof ChannelIconView) {
                    ((ChannelIconView) view).setViewSelectedBarVisibility(false);
                }
            }
        }
    }

    public void setPosition(int pos) {
        position = pos;
    }
}
