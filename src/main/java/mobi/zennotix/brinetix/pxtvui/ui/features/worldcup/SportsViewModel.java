/*
 * Abstract base view model for the sports screens. It stores the selected channel or video id
 * together with the player data type passed in with it. Loading, and the LiveData streams of
 * videos, matches, loading state and content card, are left to subclasses. Callers set an id
 * first, and a subclass reads it back through the getters when it loads.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.worldcup;

import androidx.lifecycle.LiveData;

import java.util.List;

import mobi.zennotix.brinetix.pxtvui.enums.PlayerDataType;
import mobi.zennotix.brinetix.pxtvui.models.ContentCard;
import mobi.zennotix.brinetix.pxtvui.models.Match;
import mobi.zennotix.brinetix.pxtvui.models.Video;
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel;

public abstract class SportsViewModel extends BaseViewModel {
    private String channelId;
    private String selectedVideoId;
    /**
     * Both id setters overwrite this field, so it always matches whichever id was set most
     * recently, channel or video.
     */
    private PlayerDataType playerDataType;

    /**
     * Starts true and is protected so subclasses can read it directly. onCleared sets it to false.
     */
    protected boolean shouldLoadStream = true;

    public String getChannelId() {
        return channelId;
    }

    public String getSelectedVideoId() {
        return selectedVideoId;
    }

    public PlayerDataType getPlayerDataType() {
        return playerDataType;
    }

    public void setShouldLoadStream(boolean shouldLoadStream) {
        this.shouldLoadStream = shouldLoadStream;
    }

    public void setChannelId(PlayerDataType playerDataType, String channelId) {
        this.playerDataType = playerDataType;
        this.channelId = channelId;
    }

    public void setSelectedVideoId(PlayerDataType playerDataType, String selectedVideoId) {
        this.playerDataType = playerDataType;
        this.selectedVideoId = selectedVideoId;
    }

    public abstract void loadData();

    /**
     * Only delegates, so a subclass that overrides loadData changes what a reload does as well.
     */
    public void reloadData() {
        loadData();
    }

    public abstract void loadMatches();

    public abstract void loadVideos();

    public abstract LiveData<List<Video>> videos();

    public abstract LiveData<List<Match>> matches();

    public abstract LiveData<Boolean> loadingState();

    public abstract LiveData<ContentCard> contentCard();

    protected abstract void loadStreamData();

    @Override
    protected void onCleared() {
        super.onCleared();
        // Setting the flag to false after clearing means any subclass work that checks
        // shouldLoadStream sees false once this view model is gone.
        setShouldLoadStream(false);
    }
}
