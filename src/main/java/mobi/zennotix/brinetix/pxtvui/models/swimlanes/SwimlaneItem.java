/*
 * Represents one card within a swimlane, pairing an id, a content type and a display type with a
 * SwimlaneObject that wraps the card's data. The typed getters unwrap that data by checking its
 * runtime class, and the parental-control check uses the content type to choose which getter to
 * call and which chain of nested objects to follow. Equality compares all four fields while
 * hashing uses only the wrapped object, which keeps equal items hashing alike.
 */
package mobi.zennotix.brinetix.pxtvui.models.swimlanes;

import java.util.Objects;

import mobi.zennotix.brinetix.pxtvui.enums.SwimlaneContentType;
import mobi.zennotix.brinetix.pxtvui.enums.SwimlaneDisplayType;
import mobi.zennotix.brinetix.pxtvui.models.airing.Airing;
import mobi.zennotix.brinetix.pxtvui.models.channel.Channel;
import mobi.zennotix.brinetix.pxtvui.models.digitalcontent.NodeItem;
import mobi.zennotix.brinetix.pxtvui.models.program.Program;
import mobi.zennotix.brinetix.pxtvui.models.recording.Recording;
import mobi.zennotix.brinetix.pxtvui.models.series.Series;
import mobi.zennotix.brinetix.pxtvui.models.vod.Vod;

public class SwimlaneItem {

    private String id;
    private SwimlaneContentType swimlaneContentType;
    private SwimlaneDisplayType swimlaneDisplayType;
    private SwimlaneObject swimlaneObject;

    public SwimlaneItem() {
    }

    public SwimlaneItem(String id, SwimlaneContentType swimlaneContentType, SwimlaneObject swimlaneObject, SwimlaneDisplayType swimlaneDisplayType) {
        this.id = id;
        this.swimlaneContentType = swimlaneContentType;
        this.swimlaneDisplayType = swimlaneDisplayType;
        this.swimlaneObject = swimlaneObject;
    }

    /**
     * Only swimlaneObject feeds the hash: with a null object the result is 31 * 1 + 0 = 31. Two
     * items holding equal objects but different ids or types therefore share a hash yet are not
     * equal, which is allowed because equal items always share an equal swimlaneObject.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;

        result = prime * result + ((swimlaneObject == null) ? 0 : swimlaneObject.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof SwimlaneItem)) {
            return false;
        }

        SwimlaneItem other = (SwimlaneItem) obj;

        // Ids and wrapped objects go through Objects.equals, so two nulls count as equal and a
        // null never throws; the enum types are compared by identity, which is correct for enum
        // constants.
        if (!Objects.equals(other.id, this.id)
                || other.swimlaneContentType != this.swimlaneContentType
                || other.swimlaneDisplayType != this.swimlaneDisplayType
                || !Objects.equals(other.swimlaneObject, this.swimlaneObject)) {
            return false;
        }

        return true;
    }

    /**
     * Convenience method to check if {@link SwimlaneItem#swimlaneObject} is not null and holds a {@link Vod}, and return its content casted as a {@link Vod}
     */
    public Vod getSwimlaneObjectAsVod() {
        // instanceof is false for null data, so a missing object, missing data or data of another
        // class all yield null; the other typed getters below follow this same pattern.
        if (swimlaneObject != null && swimlaneObject.getData() instanceof Vod) {
            return (Vod) swimlaneObject.getData();
        }

        return null;
    }

    public NodeItem getSwimlaneObjectAsNodeItem() {
        if (swimlaneObject != null && swimlaneObject.getData() instanceof NodeItem) {
            return (NodeItem) swimlaneObject.getData();
        }

        return null;
    }

    public Airing getSwimlaneObjectAsAiring() {
        if (swimlaneObject != null && swimlaneObject.getData() instanceof Airing) {
            return (Airing) swimlaneObject.getData();
        }

        return null;
    }

    public Channel getSwimlaneObjectAsChannel() {
        if (swimlaneObject != null && swimlaneObject.getData() instanceof Channel) {
            return (Channel) swimlaneObject.getData();
        }

        return null;
    }

    public Series getSwimlaneObjectAsSeries() {
        if (swimlaneObject != null && swimlaneObject.getData() instanceof Series) {
            return (Series) swimlaneObject.getData();
        }

        return null;
    }

    public Recording getSwimlaneObjectAsRecording() {
        if (swimlaneObject != null && swimlaneObject.getData() instanceof Recording) {
            return (Recording) swimlaneObject.getData();
        }

        return null;
    }

    public Program getSwimlaneObjectAsProgram() {
        if (swimlaneObject != null && swimlaneObject.getData() instanceof Program) {
            return (Program) swimlaneObject.getData();
        }

        return null;
    }

    /**
     * The content type decides which getter runs, so a mismatch between type and data, such as
     * SWIMLANE_TYPE_AIRING on an item whose data is a Channel, makes the getter return null and
     * the method return false. Since the switch is on an enum, a null content type throws
     * NullPointerException before any case is tried.
     */
    public boolean getSwimlaneItemIsParentalControlBlocked() {
        switch (getSwimlaneContentType()) {
            case SWIMLANE_TYPE_AIRING:
                // Each link in the chain is null-checked before shouldShowParentalBlockPopup is
                // asked; any missing link falls through to break and the final false.
                if (getSwimlaneObjectAsAiring() != null && getSwimlaneObjectAsAiring().getProgram() != null && getSwimlaneObjectAsAiring().getProgram().getProgramMetaVisibility() != null) {
                    return getSwimlaneObjectAsAiring().getProgram().getProgramMetaVisibility().shouldShowParentalBlockPopup();
                }
                break;
            case SWIMLANE_TYPE_RECORDING:
                // Recordings are judged by the program of the airing they hold.
                if (getSwimlaneObjectAsRecording() != null && getSwimlaneObjectAsRecording().getAiring() != null && getSwimlaneObjectAsRecording().getAiring().getProgram() != null && getSwimlaneObjectAsRecording().getAiring().getProgram().getProgramMetaVisibility() != null) {
                    return getSwimlaneObjectAsRecording().getAiring().getProgram().getProgramMetaVisibility().shouldShowParentalBlockPopup();
                }
                break;
            case SWIMLANE_TYPE_CHANNEL:
                // Channels are judged by the program of their current airing, so the answer can
                // change as that airing changes.
                if (getSwimlaneObjectAsChannel() != null && getSwimlaneObjectAsChannel().getCurrentAiring() != null && getSwimlaneObjectAsChannel().getCurrentAiring().getProgram() != null && getSwimlaneObjectAsChannel().getCurrentAiring().getProgram().getProgramMetaVisibility() != null) {
                    return getSwimlaneObjectAsChannel().getCurrentAiring().getProgram().getProgramMetaVisibility().shouldShowParentalBlockPopup();
                }
                break;
            case SWIMLANE_TYPE_PROGRAM:
                if (getSwimlaneObjectAsProgram() != null && getSwimlaneObjectAsProgram().getProgramMetaVisibility() != null) {
                    return getSwimlaneObjectAsProgram().getProgramMetaVisibility().shouldShowParentalBlockPopup();
                }
                break;
            case SWIMLANE_TYPE_SVOD:
                if (getSwimlaneObjectAsVod() != null && getSwimlaneObjectAsVod().getVodMetadataVisibility() != null) {
                    return getSwimlaneObjectAsVod().getVodMetadataVisibility().shouldShowParentalBlockPopup();
                }
                break;
            // Content types without a case here, and any case whose chain is incomplete, are never
            // reported as blocked.
            default:
                break;
        }

        return false;
    }

    public String getId() {
        return id;
    }

    public SwimlaneContentType getSwimlaneContentType() {
        return swimlaneContentType;
    }

    public SwimlaneDisplayType getSwimlaneDisplayType() {
        return swimlaneDisplayType;
    }

    /**
     * The SwimlaneObject holds the object that will present to the card. (For Example: {@link Airing}, {@link Program}, {@link Channel},...)
     */
    public SwimlaneObject getSwimlaneObject() {
        return swimlaneObject;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSwimlaneContentType(SwimlaneContentType swimlaneContentType) {
        this.swimlaneContentType = swimlaneContentType;
    }

    public void setSwimlaneDisplayType(SwimlaneDisplayType swimlaneDisplayType) {
        this.swimlaneDisplayType = swimlaneDisplayType;
    }

    /**
     * Changing the wrapped object also changes the hash code, so an item should not be altered
     * while it sits in a hash-based collection.
     */
    public void setSwimlaneObject(SwimlaneObject swimlaneObject) {
        this.swimlaneObject = swimlaneObject;
    }
}
