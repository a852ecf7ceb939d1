// Stand-in for the Youbora library's persistence Event (analytics library, not served): analytics events stored while offline.
package com.npaw.youbora.lib6.persistence.entity;

/**
 * A batch of analytics events stored while offline, as JSON, with the offline view it belongs to.
 */
public class Event {

    private final int uid;
    private final String jsonEvents;
    private final long dateUpdate;
    private final int offlineId;

    public Event(int uid, String jsonEvents, long dateUpdate, int offlineId) {
        this.uid = uid;
        this.jsonEvents = jsonEvents;
        this.dateUpdate = dateUpdate;
        this.offlineId = offlineId;
    }

    public Event(String jsonEvents, int offlineId) {
        this(0, jsonEvents, 0, offlineId);
    }

    public int getUid() {
        return uid;
    }

    public String getJsonEvents() {
        return jsonEvents;
    }

    public long getDateUpdate() {
        return dateUpdate;
    }

    public int getOfflineId() {
        return offlineId;
    }
}
