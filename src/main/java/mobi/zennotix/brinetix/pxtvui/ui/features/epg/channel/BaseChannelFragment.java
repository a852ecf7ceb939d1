/*
 * Shows one channel's airings for the selected date in a vertical RecyclerView, fed by the shared
 * EpgViewModel. onResume attaches observers to the channel's airings and the selected date, then
 * requests a load. airingsObserver pushes the airings into ChannelAdapter, toggles the progress
 * bar and full-screen error, and, once items exist, scrolls to a chosen row after the view has a
 * height. The row is chosen in this order: the focused airing, the first live airing, the last
 * airing covering prime time, then the last item, and it is centered using heights from
 * AiringLayoutInfoHolder. Row taps return through onAiringClick, which opens the parental unlock
 * dialog or tracks the choice and notifies the view model.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.epg.channel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType;
import mobi.zennotix.brinetix.pxtvui.models.airing.BaseAiring;
import mobi.zennotix.brinetix.pxtvui.models.airing.EpgAiring;
import mobi.zennotix.brinetix.pxtvui.models.channel.BaseChannel;
import mobi.zennotix.brinetix.pxtvui.models.channel.EpgChannel;
import mobi.zennotix.brinetix.pxtvui.ui.base.fragment.BaseActivityViewModelFragment;
import mobi.zennotix.brinetix.pxtvui.ui.features.epg.ChannelWithAirings;
import mobi.zennotix.brinetix.pxtvui.ui.features.epg.EpgViewModel;
import mobi.zennotix.brinetix.pxtvui.utils.booleans.BooleanUtils;
import mobi.zennotix.brinetix.pxtvui.utils.collections.ListUtils;
import mobi.zennotix.brinetix.pxtvui.utils.datetime.TimeUtils;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenCategory;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenName;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction;

@SuppressWarnings("unchecked")
public abstract class BaseChannelFragment extends BaseActivityViewModelFragment<EpgViewModel> implements AiringClickListener {

    /**
     * Set only by newInstance and not stored in the arguments, so it can be null;
     * findOffsetForItem then falls back to dimension resources.
     */
    private AiringLayoutInfoHolder airingLayoutInfoHolder;

    /**
     * Read from the "channelId" argument and used as the key for every view model call; it stays
     * null if the key is missing.
     */
    protected String channelId;

    /**
     * True until a non-empty airing list arrives; a date change or an empty list resets it. While
     * it is true, onPause leaves the observers attached and does not notify the view model.
     */
    private boolean isFirstLoad = true;

    //region Views
    private LottieAnimationView progressBar;

    protected RecyclerView recyclerViewChannelItemFeed;

    protected ChannelAdapter channelAdapter;
    //endregion

    //region Observers
    private final Observer<Calendar> dateSelectedObserver = selectedDate -> isFirstLoad = true;

    /**
     * Null emissions are ignored; any other emission, even an empty list, replaces the adapter
     * items.
     */
    private final Observer<ChannelWithAirings> airingsObserver = channelWithAirings -> {
        if (channelWithAirings != null) {
            List<EpgAiring> items = channelWithAirings.getAirings();
            channelAdapter.setItems(items);
            boolean shouldShowProgressBar = false;
            boolean isShowFullScreenError = false;
            // With no items, the progress bar is shown while loading, otherwise the full-screen
            // error is shown when an error is set; an empty list with neither hides both.
            if (ListUtils.isEmpty(items)) {
                isFirstLoad = true;
                if (BooleanUtils.isTrue(channelWithAirings.getLoading())) {
                    shouldShowProgressBar = true;
                } else if (channelWithAirings.getError() != null) {
                    isShowFullScreenError = true;
                }
            } else if (!ListUtils.isEmpty(items)) {
                isFirstLoad = false;
                // The progress bar stays hidden whenever items exist, and the scroll waits for a
                // measured height.
                scrollToCorrectPositionAfterMeasure(items);
            }

            progressBar.setVisibility(shouldShowProgressBar ? View.VISIBLE : View.GONE);
            if (isShowFullScreenError) {
                showFullScreenError(channelWithAirings.getError());
            } else {
                hideFullscreenError();
            }
        }
    };
    //endregion

    //region Fragment Lifecycle Override
    public static BaseChannelFragment newInstance(BaseChannelFragment fragment, Bundle args, AiringLayoutInfoHolder airingLayoutInfoHolder) {
        // Configures the given subclass instance and returns that same object, so callers pick the
        // concrete fragment type.
        fragment.setArguments(args);
        fragment.airingLayoutInfoHolder = airingLayoutInfoHolder;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel, container, false);

        initialiseViews(view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        recyclerViewChannelItemFeed.setLayoutManager(layoutManager);

        channelAdapter = new ChannelAdapter();
        // A host context implementing ChannelItemLayoutListener receives the row layout callbacks;
        // otherwise none is set.
        if (getContext() instanceof ChannelItemLayoutListener) {
            channelAdapter.setChannelItemLayoutListener((ChannelItemLayoutListener) getContext());
        }
        channelAdapter.setAiringClickListener(this);
        recyclerViewChannelItemFeed.setAdapter(channelAdapter);

        return view;
    }

    @CallSuper
    protected void initialiseViews(View view) {
        // Subclasses override this to find their own views but must call super, because
        // onCreateView uses the RecyclerView found here right after this call.
        progressBar = view.findViewById(R.id.progress_bar);
        recyclerViewChannelItemFeed = view.findViewById(R.id.recyclerview_channel);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are read after onCreateView, but still before onResume uses channelId.
        Bundle args = getArguments();
        if (args != null) {
            processBundleArguments(args);
        }
    }

    @Override
    public void onResume() {
        // Observers are attached on every resume before the load is requested, so its result
        // reaches airingsObserver.
        attachObserverToLiveData(this, viewModel.airingsByChannelId(channelId), airingsObserver);
        attachObserverToLiveData(this, viewModel.selectedDate(), dateSelectedObserver);
        viewModel.tryLoadAiringsByChannelId(channelId);
        super.onResume();
    }

    @Override
    public void onPause() {
        // Observers left attached here are removed in onDestroyView.
        if (!isFirstLoad) {
            detachObserverFromLiveData(viewModel.airingsByChannelId(channelId), airingsObserver);
            detachObserverFromLiveData(viewModel.selectedDate(), dateSelectedObserver);
            viewModel.fragmentPaused(channelId);
        }
        super.onPause();
    }

    @CallSuper
    protected void processBundleArguments(@NonNull Bundle args) {
        // Subclasses add their own keys on top of this one and must call super.
        if (args.containsKey("channelId")) {
            channelId = args.getString("channelId");
        }
    }
    //endregion

    /**
     * Scrolls to the airing that was focused by the user.
     *
     * @param focusedAiring The airing that was focused by the user.
     */
    protected void scrollToFocusedAiring(EpgAiring focusedAiring) {
        // Walks the adapter items in order, comparing each item's midpoint with the focused
        // airing's midpoint, and stops as soon as the distance grows, because the previous item
        // was the closest. Example: focused center 20:30 and item centers 19:30, 20:15 and 21:00
        // give distances of 60, 15 and 30 minutes, so at i = 2 the walk scrolls to position 1.
        // Only the focused airing's dates are checked; every item needs a start and an end.
        Date focusedStart = focusedAiring.getStart();
        Date focusedEnd = focusedAiring.getEnd();

        if (focusedStart == null || focusedEnd == null) {
            return;
        }

        long focusedCenter = focusedStart.getTime() + ((focusedAiring.getEnd().getTime() - focusedAiring.getStart().getTime()) / 2);
        long distance = Long.MAX_VALUE;

        for (int i = 0; i < channelAdapter.getItems().size(); i++) {
            EpgAiring airing = channelAdapter.getItem(i);

            long itemCenter = airing.getStart().getTime() + ((airing.getEnd().getTime() - airing.getStart().getTime()) / 2);
            long currentDistance = Math.abs(focusedCenter - itemCenter);

            if (currentDistance > distance) {
                int position = i;
                if (i != 0) {
                    position = position - 1;
                }
                ((LinearLayoutManager) recyclerViewChannelItemFeed.getLayoutManager()).scrollToPositionWithOffset(position, findOffsetForItem(position));
                return;
            }

            // Only a strictly larger distance stops the walk, so ties move on to the later item;
            // if the distance never grows, the last item is shown with zero offset.
            distance = currentDistance;
        }

        ((LinearLayoutManager) recyclerViewChannelItemFeed.getLayoutManager()).scrollToPositionWithOffset(channelAdapter.getItems().size() - 1, 0);
    }

    /**
     * Determines the offset of a <code>BaseAiring</code>, so that it is centered vertically on the screen.
     *
     * @param position The position of the item for which the offset needs to be calculated.
     * @return The offset of the item.
     */
    private int findOffsetForItem(int position) {
        // The offset is half the RecyclerView height minus half the row height. Example: a 1000 px
        // list and a 300 px live row give 500 - 150 = 350, so the row's middle sits at 500.
        Context context = getContext();
        // The && binds tighter than ||, so 0 is returned when both the context and the holder are
        // null, or when the position is out of range.
        if (context == null && airingLayoutInfoHolder == null || channelAdapter.getItemCount() <= position) {
            return 0;
        }

        int liveAiringHeight = airingLayoutInfoHolder != null ? airingLayoutInfoHolder.getLiveAiringItemHeight() : context.getResources().getDimensionPixelSize(R.dimen.epg_live_airing_fallback_height);
        int airingHeight = airingLayoutInfoHolder != null ? airingLayoutInfoHolder.getAiringItemHeight() : context.getResources().getDimensionPixelSize(R.dimen.epg_airing_fallback_height);
        return recyclerViewChannelItemFeed.getMeasuredHeight() / 2 - (channelAdapter.getItem(position).isLive() ? liveAiringHeight / 2 : airingHeight / 2);
    }

    /**
     * Scrolls to the correct position once the height of the recyclerview is known.
     *
     * @param airings A list of airings available for the selected date.
     */
    private void scrollToCorrectPositionAfterMeasure(List airings) {
        // With no view there is nothing to scroll.
        if (getView() == null) {
            return;
        }

        // Before the first layout the height is 0 and offsets would come out wrong, so the scroll
        // is posted to run later on the main thread, after layout normally has given the view a
        // height.
        if (getView().getMeasuredHeight() != 0) {
            scrollToCorrectPosition(airings);
        } else {
            getView().post(new Runnable() {
                @Override
                public void run() {
                    scrollToCorrectPosition(airings);
                }
            });
        }
    }

    /**
     * Scrolls to the correct position after the recyclerView has been laid out based on one of the following criteria:
     * <ol>
     * <li>If a program is available that contains the focused epg date and time, that program should be scrolled to the center of the screen</li>
     * <li>Otherwise, if an available program is airing "now" and is available, that program should be shown</li>
     * <li>Otherwise, if an available program is available that will air during prime time, that program should be shown.
     * If more than one program is available for prime time, the last one in the grid should be shown.</li>
     * <li>Otherwise, the user should be scrolled to the bottom of the list.</li>
     * </ol>
     *
     * @param airings A list of airings available for the selected date.
     */
    protected void scrollToCorrectPosition(List<EpgAiring> airings) {
        // A focused airing from the view model takes precedence over every other case.
        EpgAiring focusedAiring = viewModel.getCurrentFocusedAiring().getValue();

        if (focusedAiring != null) {
            // Case 1:
            scrollToFocusedAiring(focusedAiring);
            return;
        }


        // The first live airing in list order wins.
        for (int i = 0; i < airings.size(); i++) {
            if (airings.get(i).isLive()) {
                // Case 2:
                ((LinearLayoutManager) recyclerViewChannelItemFeed.getLayoutManager()).scrollToPositionWithOffset(i, findOffsetForItem(i));
                return;
            }
        }

        // Case 3:
        Calendar startCalendar = TimeUtils.getCalendarInstance();
        Calendar endCalendar = TimeUtils.getCalendarInstance();
        // Prime time comparisons use only the hour and minute, so the calendar date plays no part.
        Calendar primeTimeCalendar = TimeUtils.getPrimeTime();

        // The loop runs backwards, so the last qualifying airing in the list is chosen.
        for (int i = airings.size() - 1; i >= 0; i--) {
            BaseAiring airing = airings.get(i);

            startCalendar.setTime(airing.getStart());
            endCalendar.setTime(airing.getEnd());

            // The && binds tighter than ||: an airing qualifies if it starts exactly at prime
            // time, or if it starts before it and ends at or after it. Example: with prime time
            // 20:15, an airing from 19:45 to 20:45 qualifies.
            if (programStartsOnPrimeTime(startCalendar, primeTimeCalendar) || programStartsBeforePrimeTime(startCalendar, primeTimeCalendar) && programEndsAfterPrimeTime(endCalendar, primeTimeCalendar)) {
                ((LinearLayoutManager) recyclerViewChannelItemFeed.getLayoutManager()).scrollToPositionWithOffset(i, findOffsetForItem(i));
                return;
            }
        }

        // Case 4:
        if (airings.size() > 0) {
            // The last item is brought into view without the centering offset.
            recyclerViewChannelItemFeed.scrollToPosition(airings.size() - 1);
        }
    }

    private boolean programStartsOnPrimeTime(Calendar startCalendar, Calendar primeTimeCalendar) {
        // Seconds are ignored, so a start at 20:15:40 matches a prime time of 20:15.
        return startCalendar.get(Calendar.HOUR_OF_DAY) == primeTimeCalendar.get(Calendar.HOUR_OF_DAY) && startCalendar.get(Calendar.MINUTE) == primeTimeCalendar.get(Calendar.MINUTE);
    }

    private boolean programStartsBeforePrimeTime(Calendar startCalendar, Calendar primeTimeCalendar) {
        // Compares hour and minute. With a prime time of 20:30, a start at 20:10 is "before"
        // prime time.
        return startCalendar.get(Calendar.HOUR_OF_DAY) < primeTimeCalendar.get(Calendar.HOUR_OF_DAY)
                || startCalendar.get(Calendar.HOUR_OF_DAY) == primeTimeCalendar.get(Calendar.HOUR_OF_DAY)
                && startCalendar.get(Calendar.MINUTE) < primeTimeCalendar.get(Calendar.MINUTE);
    }

    /**
     * An end exactly at prime time counts as after. With only the hour of day compared, an airing
     * ending at 00:30 counts as ending before a 20:15 prime time.
     */
    private boolean programEndsAfterPrimeTime(Calendar endCalendar, Calendar primeTimeCalendar) {
        if (endCalendar.get(Calendar.HOUR_OF_DAY) > primeTimeCalendar.get(Calendar.HOUR_OF_DAY)) {
            return true;
        } else if (endCalendar.get(Calendar.HOUR_OF_DAY) == primeTimeCalendar.get(Calendar.HOUR_OF_DAY)) {
            return endCalendar.get(Calendar.MINUTE) >= primeTimeCalendar.get(Calendar.MINUTE);
        }
        return false;
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        // Always detaches, including the observers that onPause left attached during a first load.
        detachObserverFromLiveData(viewModel.airingsByChannelId(channelId), airingsObserver);
        detachObserverFromLiveData(viewModel.selectedDate(), dateSelectedObserver);
        super.onDestroyView();
    }

    @Override
    public void onPrimaryActionButtonClicked() {
        // Account configuration errors go to the base handler; any other error retries the load
        // for this channel.
        if (getInformationView().getLastErrorType() == ErrorType.ACCOUNT_CONFIGURATION) {
            super.onPrimaryActionButtonClicked();
        } else {
            viewModel.tryLoadAiringsByChannelId(channelId);
        }
    }

    //region AiringClickListener
    @Override
    public void onAiringClick(int position, EpgAiring item) {
        if (item != null) {
            onAiringSelected(position, item, channelId);
        }
    }
    //endregion

    //region Click handlers
    @CallSuper
    public void onAiringSelected(int position, EpgAiring airing, String channelId) {
        // A null visibility is treated as allowed; only an explicit false for showing the stream
        // triggers the parental dialog.
        if(airing.getProgramMetaVisibility() != null && !airing.getProgramMetaVisibility().getShouldShowStream()) {
            showParentalUnlockDialog();
        } else {
            BaseChannel channel = getChannelByChannelId(channelId);
            // The channel name is sent as null when the view model has no entry for this channel.
            AdobeTrackingHelper.track(TrackingData.startActionWithDefaults(new TrackAction.ChooseProgram())
                    .setScreenName(ScreenName.TV_GUIDE)
                    .setScreenCategoryLayer2(ScreenCategory.TV_GUIDE)
                    .setScreenCategoryLayer3(AdobeTrackingHelper.formatDateTrackingValue(viewModel.selectedDate().getValue()))
                    .setProgramIndex(position)
                    .setProgramChannel(channel != null ? channel.getName() : null)
                    .setProgramName(airing.getProgramTitle())
                    .build());
            viewModel.airingClicked(airing.getId(), channelId);
        }
    }

    public EpgChannel getChannelByChannelId(String channelId) {
        // Returns null when the view model holds no entry for the id.
        ChannelWithAirings channelWithAirings = viewModel.getChannelWithAirings(channelId);
        if (channelWithAirings != null) {
            return channelWithAirings.getChannel();
        }
        return null;
    }
    //endregion

    @Override
    protected Class<EpgViewModel> getViewModelClass() {
        return EpgViewModel.class;
    }
}
