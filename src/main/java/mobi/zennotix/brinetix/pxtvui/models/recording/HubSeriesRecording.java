/*
 * A hub entry for a whole series of recordings, adding the recording count, series id and airing
 * id to the shared hub fields. It describes itself as an episode count. Its Parcel fields follow
 * BaseHubRecording's and are read back in the same order.
 */
package mobi.zennotix.brinetix.pxtvui.models.recording;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import mobi.zennotix.brinetix.pxtvui.R;

public class HubSeriesRecording extends BaseHubRecording {

    private int numberOfRecordings;
    private String seriesId;
    private String airingId;

    public HubSeriesRecording() {
        super();
    }

    /**
     * Joins the count and the localized episodes abbreviation with a space, so a count of 12 gives
     * "12" followed by the abbreviation. %d formats the number using the default locale.
     */
    @Override
    public String getRecordingDescription(Context context) {
        String episodesLabel = context.getString(R.string.general_abbreviation_episodes);

        return String.format("%d %s", getNumberOfRecordings(), episodesLabel);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // These three fields are appended after all superclass fields, so the Parcel constructor
        // reads them only after super(in) and in this order.
        super.writeToParcel(out, flags);

        out.writeInt(this.numberOfRecordings);
        out.writeString(this.seriesId);
        out.writeString(this.airingId);
    }

    protected HubSeriesRecording(Parcel in) {
        super(in);

        this.numberOfRecordings = in.readInt();
        this.seriesId = in.readString();
        this.airingId = in.readString();
    }

    /**
     * Android calls this creator to rebuild a HubSeriesRecording from a Parcel, keeping the
     * concrete subclass and its description logic.
     */
    public static final Parcelable.Creator<HubSeriesRecording> CREATOR =
            new Parcelable.Creator<HubSeriesRecording>() {
                @Override
                public HubSeriesRecording createFromParcel(Parcel source) {
                    return new HubSeriesRecording(source);
                }

                @Override
                public HubSeriesRecording[] newArray(int size) {
                    return new HubSeriesRecording[size];
                }
            };

    public String getAiringId() {
        return this.airingId;
    }

    public int getNumberOfRecordings() {
        return this.numberOfRecordings;
    }

    public String getSeriesId() {
        return this.seriesId;
    }

    public void setAiringId(String airingId) {
        this.airingId = airingId;
    }

    public void setNumberOfRecordings(int numberOfRecordings) {
        this.numberOfRecordings = numberOfRecordings;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }
}
