/*
 * Supplies the phone pager's channel pages: for each channel the base adapter asks for, it builds
 * a PhoneChannelFragment that carries only the channel id and leaves the index unused.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.epg.channel;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import mobi.zennotix.brinetix.pxtvui.models.channel.EpgChannel;

public class PhoneChannelPagerAdapter extends BaseChannelPagerAdapter
{
    public PhoneChannelPagerAdapter(Context context, FragmentManager fm, AiringLayoutInfoHolder airingLayoutInfoHolder)
    {
        super(context, fm, airingLayoutInfoHolder);
    }

    @Override
    protected BaseChannelFragment createFragment(int index, EpgChannel channel, AiringLayoutInfoHolder airingLayoutInfoHolder)
    {
        return PhoneChannelFragment.newInstance(channel.getId(), airingLayoutInfoHolder);
    }
}
