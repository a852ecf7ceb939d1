/*
 * ViewPager that makes a finite channel list look endless by starting in the middle of a long
 * BaseChannelPagerAdapter range and reducing raw page indices modulo the real channel count.
 * setCurrentItem takes real indices and turns them into nearby raw pages, getCurrentItem returns
 * the real index, and getCurrentPos exposes the raw page. Its adapter must be a
 * BaseChannelPagerAdapter, since setCurrentItem casts to it.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.epg;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import mobi.zennotix.brinetix.pxtvui.ui.features.epg.channel.BaseChannelPagerAdapter;

public class ChannelInfiniteViewPager extends ViewPager {
    public ChannelInfiniteViewPager(Context context) {
        super(context);
    }

    public ChannelInfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Jumps to the middle offset as soon as an adapter is attached, through the overridden
        // setCurrentItem.
        setCurrentItem(0);
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int index, boolean smoothScroll) {
        BaseChannelPagerAdapter currentAdapter = (BaseChannelPagerAdapter) getAdapter();
        final int adapterCount = currentAdapter.getCount();
        if(adapterCount==0){
            super.setCurrentItem(index, smoothScroll);
            return;
        }
        final int currentPosition = super.getCurrentItem();
        // From raw page 0 the pager jumps straight into the middle range.
        if (currentPosition == 0) {
            super.setCurrentItem(getOffsetAmount() + index % adapterCount, smoothScroll);
            return;
        }
        int realIndex = index;
        int realCount = currentAdapter.getRealCount();
        final int currentRealPos = super.getCurrentItem() % realCount;
        // Real indices move at most two pages in one direction before wrapping: with 10 real
        // channels on raw page 100, index 9 gives difference 9, wrapped to -1, so page 99, and
        // index 3 gives difference 3, wrapped to -7, so page 93. Indices of realCount or more are
        // used as raw pages.
        if (index < realCount) {
            // Move relative to the current position, wrapping around the cycle when the jump is larger than 2
            int difference = index - currentRealPos;
            if (difference < -2) {
                difference += realCount;
            } else if (difference > 2) {
                difference -= realCount;
            }
            realIndex = currentPosition + difference;
        }
        super.setCurrentItem(realIndex, smoothScroll);
    }

    @Override
    public int getCurrentItem() {
        final int count = getAdapter().getCount();

        if(count == 0) {
            return super.getCurrentItem();
        }

        // With an adapter that is not a BaseChannelPagerAdapter, the raw index is returned
        // unchanged.
        int mod = super.getCurrentItem();
        if (getAdapter() instanceof BaseChannelPagerAdapter) {
            mod %= ((BaseChannelPagerAdapter) getAdapter()).getRealCount();
        }

        return mod;
    }

    public int getCurrentPos() {
        return super.getCurrentItem();
    }

    private int getOffsetAmount() {
        if(getAdapter().getCount() == 0) {
            return 0;
        }

        if(getAdapter() instanceof BaseChannelPagerAdapter) {
            return (((BaseChannelPagerAdapter) getAdapter()).getRealCount() * 50) / 2;
        }
        return 0;
    }
}
