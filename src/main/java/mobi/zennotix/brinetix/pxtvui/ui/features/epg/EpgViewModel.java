package mobi.zennotix.brinetix.pxtvui.ui.features.epg;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.zennotix.brinetix.pxtvui.models.airing.EpgAiring;
import mobi.zennotix.brinetix.pxtvui.models.channel.EpgChannel;
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.parentalcontrol.ParentalBlockUnlocker;
import mobi.zennotix.brinetix.pxtvui.utils.booleans.BooleanUtils;
import mobi.zennotix.brinetix.pxtvui.utils.datetime.TimeUtils;

/**
 * ViewModel for the channels.
 */
public abstract class EpgViewModel extends BaseViewModel implements ParentalBlockUnlocker {
    
    /**
     * Compared against a difference of getTimeInMillis values, so the unit is milliseconds.
     */
    private static final long INTERVAL_20_MINUTES = 20L * 60L * 1000L;
    // DATA ===========================================================================================
    private final MutableLiveData<Calendar> selectedDate = new MutableLiveData<>();
    private Calendar newlySelectedDate;
    private final MutableLiveData<EpgAiring> currentFocusedAiring = new MutableLiveData<>();
    private final MutableLiveData<Integer> currentSelectedChannelIndex = new MutableLiveData<>();
    /**
     * Holds the construction time until saveCurrentTime is called.
     */
    private Calendar lastSavedToday = TimeUtils.getCalendarInstance();
    /**
     * Keeps the forever observer from being registered more than once.
     */
    private boolean selectedDateObserverSet = false;

    /**
     * Caching structure in which we temporarily store the loaded airings per channel.
     */
    protected final Map<String, MutableLiveData<ChannelWithAirings>> channelsWithAiringsLiveData = new HashMap<>();

    //NAVIGATION ======================================================================================
    public abstract void airingClicked(String eventId, String channelId);
    public abstract void fragmentPaused(String channelId);

    // OVERRIDABLE ========================================================================================
    public abstract LiveData<List<EpgChannel>> channels();

    public abstract LiveData<List<Calendar>> dates();

    public abstract ChannelWithAirings getChannelWithAirings(String channelId);

    public abstract void checkParentalControlActive();

    public abstract LiveData<Boolean> parentalControlActive();

    protected abstract void refreshActiveChannels();

    protected abstract void clearCache();

    /**
     * Fetches (ONLY) the airings for the given time window.
     */
    public abstract void reloadEpgWindow();

    /**
     * Try to load the airings of a given channel.
     */
    protected abstract void loadAiringsByChannelId(final ChannelWithAirings channelWithAirings);

    protected abstract void onHiddenChanged(Boolean hidden);

    //FUNCTIONS ===================================================================================
    /**
     * @param channelId The id of the channel for which you wish to receive the epg airings.
     * @return A LiveData object that contains the channel itself and the airings as well as the respective loading/error booleans
     */
    public LiveData<ChannelWithAirings> airingsByChannelId(final String channelId) {
        // One LiveData per channel id, created on first request and kept. Later calls and loads
        // therefore share the same instance and its observers.
        MutableLiveData<ChannelWithAirings> channelWithAiringsData = this.channelsWithAiringsLiveData.get(channelId);
        if (channelWithAiringsData == null) {
            channelWithAiringsData = new MutableLiveData<>();
            this.channelsWithAiringsLiveData.put(channelId, channelWithAiringsData);
        }
        return channelWithAiringsData;
    }

    /**
     * Remembers the current time as reference for the threshold check.
     */
    public void saveCurrentTime() {
        lastSavedToday = TimeUtils.getCalendarInstance();
    }

    /**
     * Whether the difference between the given time and the last saved time exceeds the threshold interval.
     */
    public boolean isTimeIntervalThresholdReached(Calendar today) {
        // The difference is absolute, so a time before the saved one counts too. 1200001 ms apart
        // exceeds 1200000 and returns true; exactly 1200000 returns false.
        long timeDifference = Math.abs(today.getTimeInMillis() - lastSavedToday.getTimeInMillis());

        return (timeDifference > INTERVAL_20_MINUTES);
    }

    /**
     * Try loading the airings of a specific channel.
     * Guard statement to determine if is allowed to try to load new data;
     * - if cached channel isn't null
     * - if the airings are not already in progress of loading
     * - and we don't already have cached airings
     *
     * @param channelId The ID of the channel.
     */
    public void tryLoadAiringsByChannelId(final String channelId) {
        MutableLiveData<ChannelWithAirings> channelWithAiringsData = this.channelsWithAiringsLiveData.get(channelId);
        // The LiveData comes from the map and the model from the subclass; the post below needs
        // both.
        ChannelWithAirings channelWithAirings = getChannelWithAirings(channelId);

        if (channelWithAirings != null && channelWithAirings.getAirings() == null && !BooleanUtils.isTrue(channelWithAirings.getLoading())) {
            // Loading is marked before the fetch starts, so a repeated call for this channel is
            // skipped while loading stays true.
            channelWithAirings.setLoading(true);
            channelWithAirings.setError(null);
            // postValue delivers on the main thread later. Observers then see loading true and no
            // error.
            channelWithAiringsData.postValue(channelWithAirings);
            loadAiringsByChannelId(channelWithAirings);
        }
    }

    /**
     * Save the selected date as livedata value.
     */
    public void setSelectedDate(Calendar selectedDate) {
        if (!selectedDateObserverSet) {
            // Registered lazily on the first selection. It uses observeForever, so it stays active
            // until onCleared removes it.
            setSelectedDateObserver();
        }
        this.newlySelectedDate = selectedDate;
        // postValue dispatches later, and only the last of several quick posts is delivered.
        this.selectedDate.postValue(selectedDate);
    }

    private Observer<Calendar> selectedDateObserver;

    private void setSelectedDateObserver() {
        selectedDateObserver = new Observer<Calendar>() {
            @Override
            public void onChanged(Calendar observedDate) {
                // Only the day of year is compared, not the year, against the most recent
                // selection. A delivered value for a different day is ignored.
                if (newlySelectedDate.get(Calendar.DAY_OF_YEAR) == observedDate.get(Calendar.DAY_OF_YEAR)) {
                    // Focus and cache are reset before the refresh, so the active channels load
                    // their airings again instead of reusing cached ones.
                    currentFocusedAiring.postValue(null);
                    clearCache();
                    refreshActiveChannels();
                }
            }
        };

        selectedDate.observeForever(selectedDateObserver);
        selectedDateObserverSet = true;
    }

    public void setCurrentFocusedAiring(EpgAiring currentFocusedAiring) {
        this.currentFocusedAiring.postValue(currentFocusedAiring);
    }

    public void setCurrentSelectedChannelIndex(int channelIndex) {
        this.currentSelectedChannelIndex.postValue(channelIndex);
    }

    public LiveData<Calendar> selectedDate() {
        return this.selectedDate;
    }

    public LiveData<EpgAiring> getCurrentFocusedAiring() {
        return this.currentFocusedAiring;
    }

    public LiveData<Integer> getCurrentSelectedChannelIndex() {
        return this.currentSelectedChannelIndex;
    }

    @Override
    protected void onCleared() {
        // observeForever is not bound to a lifecycle, so the observer is only removed here.
        selectedDate.removeObserver(selectedDateObserver);
    }

}
