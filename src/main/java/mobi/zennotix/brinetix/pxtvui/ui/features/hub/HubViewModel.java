/*
 * Abstract view model for a hub screen of swimlanes, a banner swimlane, category filters, an app
 * rating prompt and a heartbeat banner URL, which subclasses supply as LiveData and fill in
 * through the load methods. It also handles parental block unlocking through the interface it
 * implements. Two streams are owned here instead of by subclasses: the request to open a series
 * detail and the logout flow state. Each is held in one MutableLiveData that is exposed read-only
 * to observers and writable to subclasses through the protected getters. reloadData is the single
 * entry point that triggers all three loads.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.hub;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import mobi.zennotix.brinetix.pxtvui.enums.AppRatingResult;
import mobi.zennotix.brinetix.pxtvui.models.filter.CategoryFilter;
import mobi.zennotix.brinetix.pxtvui.models.swimlanes.Swimlane;
import mobi.zennotix.brinetix.pxtvui.models.swimlanes.SwimlaneItem;
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.parentalcontrol.ParentalBlockUnlocker;
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.LogoutState;

/**
 * Subclasses implement every data source and click handler, but must publish navigation and logout
 * results through the protected getters so that observers of the public getters see them.
 */
public abstract class HubViewModel extends BaseViewModel implements ParentalBlockUnlocker {
    public abstract LiveData<List<Swimlane>> swimlanes();

    public abstract LiveData<Swimlane> bannerSwimlane();

    public abstract LiveData<Boolean> appRatingVisible();

    public abstract LiveData<String> heartbeatBannerUrl();

    public abstract LiveData<List<CategoryFilter>> categoryFilters();

    protected abstract void loadSwimlanes();

    protected abstract void loadAppRatingVisibility();

    protected abstract void loadAccountInformation();

    protected abstract void watchButtonClicked(SwimlaneItem swimlaneItem);

    protected abstract void moreInfoButtonClicked(SwimlaneItem swimlaneItem);

    protected abstract void swimlaneItemClicked(SwimlaneItem swimlaneItem);

    public abstract void onAppRatingResult(AppRatingResult result);

    protected abstract void onHiddenChanged(Boolean hidden);

    /**
     * Created once per view model and never replaced, so observers attached to
     * navigateToSeriesDetail keep receiving every value a subclass posts.
     */
    private final MutableLiveData<HubNavigationParams> requestNavigateToSeriesDetail = new MutableLiveData<>();

    private final MutableLiveData<LogoutState> logoutFlowState = new MutableLiveData<>();

    public abstract void logOffUser();

    /**
     * Returns the same instance as getMutableNavigateToSeriesDetail, typed as LiveData so
     * observers outside subclasses can read it but cannot set values.
     */
    public LiveData<HubNavigationParams> navigateToSeriesDetail() {
        return requestNavigateToSeriesDetail;
    }

    protected MutableLiveData<HubNavigationParams> getMutableNavigateToSeriesDetail() {
        return requestNavigateToSeriesDetail;
    }

    /**
     * Same object as getMutableLogoutFlowState, exposed read-only to observers such as screens
     * that react to SUCCESS or FAILURE.
     */
    public LiveData<LogoutState> getLogoutFlowState() {
        return logoutFlowState;
    }

    protected MutableLiveData<LogoutState> getMutableLogoutFlowState() {
        return logoutFlowState;
    }

    /**
     * Calls the three loads in a fixed order: swimlanes, then app rating visibility, then account
     * information; whether they finish in that order depends on the subclass implementations.
     */
    public void reloadData() {
        loadSwimlanes();
        loadAppRatingVisibility();
        loadAccountInformation();
    }

    /**
     * A non-static inner class, so every instance keeps a reference to its enclosing HubViewModel.
     * The fields have getters and setters.
     */
    public class HubNavigationParams {
        /**
         * Unset fields stay null, and position stays 0, until the setters are called.
         */
        private String id;
        private int position;
        private String imageUrl;

        public String getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getPosition() {
            return position;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
