/*
 * Supplies one BaseChannelFragment per page for a list of channels. The list is repeated so the
 * pager appears to loop, and each page is given a fraction of the width. Subclasses choose the
 * fragment type in createFragment, and each position maps back to a channel by modulo.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.epg.channel;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.models.channel.EpgChannel;
import mobi.zennotix.brinetix.pxtvui.utils.collections.ListUtils;

public abstract class BaseChannelPagerAdapter extends FragmentStatePagerAdapter {

    private final float columnCount;

    private List<EpgChannel> channels = new ArrayList<>();

    private AiringLayoutInfoHolder airingLayoutInfoHolder;

    public BaseChannelPagerAdapter(Context context, @NonNull FragmentManager fm, AiringLayoutInfoHolder airingLayoutInfoHolder) {
        super(fm);

        // The column count is read through TypedValue as a float; getPageWidth returns its
        // inverse, so 3 columns give each page a third of the width.
        final TypedValue value = new TypedValue();
        context.getResources().getValue(R.integer.epg_column_count, value, true);
        columnCount = value.getFloat();
        this.airingLayoutInfoHolder = airingLayoutInfoHolder;
    }

    @Override
    public Fragment getItem(int position) {
        int numberOfRealChannels = getRealCount();

        if (numberOfRealChannels > 0) {
            // Example: with 4 channels, position 9 maps to channel 9 % 4 = 1.
            int finalChannelIndex = position % numberOfRealChannels;
            return createFragment(finalChannelIndex, channels.get(finalChannelIndex), airingLayoutInfoHolder);
        }

        return null;
    }

    @Override
    public int getCount() {
        // Example: 4 channels give 200 pages.
        if (getRealCount() == 0) {
            return 0;
        }
        // Repeat the channels so the pager appears to loop
        return getRealCount() * 50;
    }

    protected abstract BaseChannelFragment createFragment(int finalChannelIndex, EpgChannel channel, AiringLayoutInfoHolder airingLayoutInfoHolder);

    public int getRealCount() {
        return channels.size();
    }

    @Override
    public float getPageWidth(int position) {
        return 1 / columnCount;
    }

    public void setChannels(List<EpgChannel> _channels) {
        // The list is rebuilt and observers notified only when ListUtils.equalLists reports a
        // difference. A null argument clears the list, and the elements are copied into this
        // adapter's own list.
        if (!ListUtils.equalLists(channels, _channels)) {
            channels.clear();
            if (_channels != null) {
                channels.addAll(_channels);
            }

            notifyDataSetChanged();
        }
    }
}
