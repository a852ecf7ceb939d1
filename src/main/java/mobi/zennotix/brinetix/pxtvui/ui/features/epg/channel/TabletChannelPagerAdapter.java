/*
 * Supplies the tablet pager's channel columns. Each column is built from the channel's index in
 * the pager, its TV display number, its id and its small logo URL. The index lets each column
 * compare itself with the selected channel.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.epg.channel;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import mobi.zennotix.brinetix.pxtvui.models.channel.EpgChannel;

public class TabletChannelPagerAdapter extends BaseChannelPagerAdapter
{
    public TabletChannelPagerAdapter(Context context, FragmentManager fm, AiringLayoutInfoHolder airingLayoutInfoHolder)
    {
        super(context, fm, airingLayoutInfoHolder);
    }

    @Override
    protected BaseChannelFragment createFragment(int index, EpgChannel channel, AiringLayoutInfoHolder airingLayoutInfoHolder)
    {
        return TabletChannelFragment.newInstance(index, channel.getTvDisplayNumber(), channel.getId(), channel.getSmallLogoUrl(), airingLayoutInfoHolder);
    }
}
