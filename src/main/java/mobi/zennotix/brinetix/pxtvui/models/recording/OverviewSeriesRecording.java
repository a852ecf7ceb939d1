/*
 * An overview entry for a series of recordings, adding the recording count, series id and airing
 * id. It describes itself as an episode count followed by the channel name. Its fields are
 * parceled after BaseOverviewRecording's, in a fixed order.
 */
package mobi.zennotix.brinetix.pxtvui.models.recording;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import mobi.zennotix.brinetix.pxtvui.R;

public class OverviewSeriesRecording extends BaseOverviewRecording {

    private int numberOfRecordings;
    private String seriesId;
    private String airingId;

    public OverviewSeriesRecording() {
        super();
    }

    /**
     * Produces text such as "12", the abbreviation, then " | " and the channel name. String.format
     * prints a null channel name as the text null.
     */
    @Override
    public String getRecordingDescription(Context context) {
        String episodesLabel = context.getString(R.string.general_abbreviation_episodes);

        return String.format("%d %s | %s", getNumberOfRecordings(), episodesLabel, getChannelName());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Superclass fields go first, and the Parcel constructor reads these three in the same
        // order after super(in).
        super.writeToParcel(out, flags);

        out.writeInt(this.numberOfRecordings);
        out.writeString(this.seriesId);
        out.writeString(this.airingId);
    }

    protected OverviewSeriesRecording(Parcel in) {
        super(in);

        this.numberOfRecordings = in.readInt();
        this.seriesId = in.readString();
        this.airingId = in.readString();
    }

    /**
     * Android calls this creator to rebuild an OverviewSeriesRecording from a Parcel, keeping the
     * concrete subclass and its description logic.
     */
    public static final Parcelable.Creator<OverviewSeriesRecording> CREATOR =
            new Parcelable.Creator<OverviewSeriesRecording>() {
                @Override
                public OverviewSeriesRecording createFromParcel(Parcel source) {
                    return new OverviewSeriesRecording(source);
                }

                @Override
                public OverviewSeriesRecording[] newArray(int size) {
                    return new OverviewSeriesRecording[size];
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
