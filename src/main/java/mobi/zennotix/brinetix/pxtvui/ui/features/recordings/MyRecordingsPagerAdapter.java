/*
 * Supplies the pages of a tabbed recordings screen, one page per RecordingsType constant, building
 * a new recorded or planned fragment for each position and giving it the campaign properties
 * passed at construction. Positions map to constants by ordinal, so getItem, getCount and
 * getPageTitle all follow the enum's declaration order.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.recordings;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.security.InvalidParameterException;

import mobi.zennotix.brinetix.pxtvui.ui.base.fragment.BaseTrackableFragment;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.CampaignProperties;

public class MyRecordingsPagerAdapter extends FragmentStatePagerAdapter {

    private CampaignProperties campaignProperties;
    private final Context context;


    public MyRecordingsPagerAdapter(Context context, FragmentManager fm, CampaignProperties campaignProperties) {
        super(fm);
        this.campaignProperties = campaignProperties;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        BaseTrackableFragment fragment;

        // The position is used as an ordinal index: 0 gives RECORDED and 1 gives PLANNED. A
        // position at or past the number of constants throws ArrayIndexOutOfBoundsException before
        // the switch is reached.
        RecordingsType screenState = RecordingsType.values()[position];

        switch (screenState) {
            case RECORDED:
                fragment = RecordedViewPagerFragment.newInstance();
                fragment.setCampaignProperties(this.campaignProperties);
                return fragment;

            case PLANNED:
                fragment = PlannedViewPagerFragment.newInstance();
                fragment.setCampaignProperties(this.campaignProperties);
                return fragment;

            // Only reached if a constant is added to RecordingsType without a matching case here.
            default:
                throw new InvalidParameterException("Unsupported position: " + position);
        }
    }

    @Override
    public int getCount() {
        // One tab per recordings type
        return RecordingsType.values().length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the same way as getItem, so each tab's title matches its fragment.
        RecordingsType screenState = RecordingsType.values()[position];
        return context.getString(screenState.getTitleId());
    }
}
