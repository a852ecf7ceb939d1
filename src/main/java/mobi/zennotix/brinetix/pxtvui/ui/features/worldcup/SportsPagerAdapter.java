/*
 * Supplies the sports pager with one fragment per SportsType, using the page position as the enum
 * ordinal. The page count and tab titles come from the same enum, so a new constant adds a page
 * but still needs a case in getItem. Click listeners are passed into each fragment when it is
 * created, so they must be set before the pager first asks for items.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.worldcup;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.security.InvalidParameterException;

public class SportsPagerAdapter extends FragmentStatePagerAdapter {

    private final Context context;
    private MatchClickListener matchClickListener;
    private VideoClickListener videoClickListener;

    public SportsPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the enum's length throws ArrayIndexOutOfBoundsException here; the
        // default branch is reached only by a constant without a case.
        SportsType type = SportsType.values()[position];
        BaseSportsFragment fragment;
        switch (type) {
            case MATCHES:
                fragment = (MatchesFragment.newInstance(matchClickListener));
                break;
            case VIDEOS:
                fragment = (VideosFragment.newInstance(videoClickListener));
                break;
            default:
                throw new InvalidParameterException("Unsupported position: " + position);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Equals the number of SportsType constants, so positions run from 0 to that number minus
        // one.
        return SportsType.values().length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The title is resolved through the stored context from the type's string resource.
        SportsType type = SportsType.values()[position];
        return context.getString(type.getTitleId());
    }

    public void setMatchClickListener(MatchClickListener matchClickListener) {
        this.matchClickListener = matchClickListener;
    }

    public void setVideoClickListener(VideoClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }
}
