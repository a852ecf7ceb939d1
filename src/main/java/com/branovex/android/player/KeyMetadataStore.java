/*
 * Keeps one record per DRM key ID holding its license status, the session that holds it and an
 * optional group ID, and updates those records as sessions open and close and as license requests
 * and responses arrive. Every method runs under the object's lock and edits records in place
 * through the map entries. Most event methods track whether any visible status changed and then
 * call fireLicenseKeysChanged once at the end. When grouping is enabled, keys that share a group
 * ID are moved onto one session and share status outcomes, so a response for one session settles
 * the whole group. A second map links restored key set IDs to sessions so that removeKeys can drop
 * keys by key set.
 */
package com.branovex.android.player;

import com.branovex.android.drm.DrmUtils;
import com.branovex.android.drm.KeyStatus;
import com.branovex.logutils.Log;
import com.google.android.exoplayer2.drm.ExoMediaDrm;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Tracks the status, session and group of DRM keys and notifies the player listeners whenever
 * a key status changes.
 */
final class KeyMetadataStore {

    /**
     * Static and mutable, so it applies to every instance; when set, each update logs the whole
     * key table through toString, which is also synchronized and re-enters the lock already held.
     */
    public static boolean DEBUG;

    /**
     * Fixed at construction. When false, group IDs are still stored but never used to share a
     * session or a status, and toString shows "disabled" in their place.
     */
    private final boolean enableKeyGrouping;
    /**
     * Keyed by the UUID that DrmUtils.createUuid builds from the raw key ID bytes, so byte and
     * UUID lookups reach the same record.
     */
    private final HashMap<UUID, KeyMetadata> keyMetadataMap;
    /**
     * Values are wrapped session IDs. ByteBuffer is used because its equals and hashCode compare
     * content, while a byte[] key would only match the same array instance.
     */
    private final HashMap<ByteBuffer, ByteBuffer> keySetMap; // keySetId is the key of this map
    private final PlayerListeners playerListeners;

    KeyMetadataStore(boolean enableKeyGrouping, PlayerListeners playerListeners) {
        Log.d("KeyMetadataStore", "key grouping is " + (enableKeyGrouping ? "enabled" : "disabled"));
        this.enableKeyGrouping = enableKeyGrouping;
        this.playerListeners = playerListeners;
        keyMetadataMap = new HashMap<>();
        keySetMap = new HashMap<>();
    }

    /**
     * Keys never seen, or removed by a session close, removeKeys or clear, report Unknown.
     */
    synchronized KeyStatus getKeyStatus(UUID keyId) {
        KeyMetadata keyMetadata = keyMetadataMap.get(keyId);
        return keyMetadata != null ? keyMetadata.keyStatus : KeyStatus.Unknown;
    }

    /**
     * A null key ID gives Unknown without building a UUID.
     */
    synchronized KeyStatus getKeyStatus(byte[] keyId) {
        return keyId != null ? getKeyStatus(DrmUtils.createUuid(keyId)) : KeyStatus.Unknown;
    }

    /**
     * True only for statuses that mean a license answer has been applied; Waiting and Unknown do
     * not count, so a key with a request still pending cannot lend its session to a group.
     */
    private boolean keyResponseReceived(KeyStatus keyStatus) {
        return (keyStatus == KeyStatus.Usable ||
                keyStatus == KeyStatus.Invalid ||
                keyStatus == KeyStatus.OutputNotAllowed ||
                keyStatus == KeyStatus.NotFound);
    }

    /**
     * Only links the key set to its session for a later removeKeys; no key record is created and
     * listeners are not notified.
     */
    synchronized void onKeyRestored(byte[] sessionId, byte[] keySetId) {
        keySetMap.put(ByteBuffer.wrap(keySetId), ByteBuffer.wrap(sessionId));
    }

    /**
     * Also null for a known key whose record has no session yet, such as a key first added by
     * onGroupCreatedWithKeys.
     */
    synchronized byte[] getSessionId(UUID keyId) {
        KeyMetadata data = keyMetadataMap.get(keyId);
        return data != null ? data.sessionId : null;
    }

    /**
     * Example: if key A is Usable on session S and key B is unseen, B is stored with session S and
     * NotFound, and listeners fire; if no listed key has a response yet, new keys get no session
     * and Unknown, and nothing fires.
     */
    synchronized void onGroupCreatedWithKeys(final String groupId, final UUID... keyIds) {
        byte[] sessionId = null;
        if (enableKeyGrouping) {
            // Reuse the session of the first key whose license response was already received
            for (UUID keyId : keyIds) {
                KeyMetadata keyMetadata = keyMetadataMap.get(keyId);
                if (keyMetadata != null && keyResponseReceived(keyMetadata.keyStatus)) {
                    sessionId = keyMetadata.sessionId;
                    break;
                }
            }
        }
        // Only newly added keys can set this, and only when they start as NotFound; regrouping an
        // existing key does not touch its status.
        boolean changed = false;
        for (UUID keyId : keyIds) {
            KeyMetadata data = keyMetadataMap.get(keyId);
            if (data == null) {
                // New keys of a group whose license was already received are not found
                KeyStatus keyStatus = sessionId != null ? KeyStatus.NotFound : KeyStatus.Unknown;
                changed |= keyStatus != KeyStatus.Unknown;
                keyMetadataMap.put(keyId, new KeyMetadata(groupId, sessionId, keyStatus));
            } else {
                // Overwrites any earlier group, but the key keeps its session and status until the
                // next session or response event.
                data.groupId = groupId;
            }
        }
        if (DEBUG) {
            Log.d("KeyMetadataStore", "addKeys, key status changed = " + changed + " : " + KeyMetadataStore.this.toString());
        }
        if (changed) {
            playerListeners.fireLicenseKeysChanged();
        }
    }

    /**
     * Passing null also removes every record with no session, since Arrays.equals treats two nulls
     * as equal. Listeners are not notified here.
     */
    synchronized void onSessionClosed(byte[] sessionId) {
        Set<Map.Entry<UUID, KeyMetadata>> entrySet1 = keyMetadataMap.entrySet();
        for (Iterator<Map.Entry<UUID, KeyMetadata>> iterator = entrySet1.iterator(); iterator.hasNext(); ) {
            Map.Entry<UUID, KeyMetadata> data = iterator.next();
            KeyMetadata entry = data.getValue();
            if (Arrays.equals(entry.sessionId, sessionId)) {
                iterator.remove();
            }
        }

        Set<Map.Entry<ByteBuffer, ByteBuffer>> entrySet2 = keySetMap.entrySet();
        for (Iterator<Map.Entry<ByteBuffer, ByteBuffer>> iterator = entrySet2.iterator(); iterator.hasNext(); ) {
            Map.Entry<ByteBuffer, ByteBuffer> entry = iterator.next();
            // array() returns the array that was wrapped in onKeyRestored, so the comparison is
            // made against those session bytes.
            if (Arrays.equals(entry.getValue().array(), sessionId)) {
                iterator.remove();
            }
        }
    }

    /**
     * Each known key overwrites groupId, null included, so the group used below is the one on the
     * last listed key that already had a record.
     */
    synchronized void onSessionCreatedWithKeys(final byte[] sessionId,
                                               final UUID... keyIds) {
        String groupId = null;
        boolean changed = false;
        for (UUID keyId : keyIds) {
            KeyMetadata data = keyMetadataMap.get(keyId);
            if (data != null) {
                data.sessionId = sessionId;
                groupId = data.groupId;
            } else {
                keyMetadataMap.put(keyId, new KeyMetadata(null, sessionId, KeyStatus.Unknown));
                // A new key counts as a change even though it starts as Unknown.
                changed = true;
            }
        }
        // Moves every key of that group onto the new session, so later responses for this session
        // also reach keys that were not listed. Only sessions change here, so this does not set
        // changed.
        if (enableKeyGrouping && groupId != null) {
            Set<Map.Entry<UUID, KeyMetadata>> entrySet = keyMetadataMap.entrySet();
            for (Iterator i = entrySet.iterator(); i.hasNext(); ) {
                Map.Entry<UUID, KeyMetadata> entry = (Map.Entry) i.next();
                if (entry.getValue().groupId != null &&
                        groupId.equals(entry.getValue().groupId) &&
                        !Arrays.equals(entry.getValue().sessionId, sessionId)) {
                    if (DEBUG) {
                        Log.d("KeyMetadataStore", "Key group, updated session id from " + DrmUtils.bytesToString(entry.getValue().sessionId) + " to " + DrmUtils.bytesToString(sessionId) + ", KID = " + entry.getKey());
                    }
                    entry.getValue().sessionId = sessionId;
                }
            }
        }
        if (DEBUG) {
            Log.d("KeyMetadataStore", "onSessionCreatedWithKeys, key status changed = " + changed + " : " + KeyMetadataStore.this.toString());
        }
        if (changed) {
            playerListeners.fireLicenseKeysChanged();
        }
    }

    /**
     * Usable keys stay Usable. A change is counted only when some key moves to Waiting from a
     * status other than Usable or Waiting; for example Unknown to Waiting counts, Waiting to
     * Waiting does not.
     */
    synchronized void onKeyRequestWithKeys(final byte[] sessionId, final UUID... keyIds) {
        boolean changed = false;
        for (UUID keyId : keyIds) {
            KeyMetadata data = keyMetadataMap.get(keyId);
            if (data != null) {
                data.sessionId = sessionId;
                // Once true it must stay true; without the guard a later key that is already
                // Waiting would reset it.
                if (!changed) {
                    changed = data.keyStatus != KeyStatus.Usable && data.keyStatus != KeyStatus.Waiting;
                }
                if (data.keyStatus != KeyStatus.Usable) {
                    data.keyStatus = KeyStatus.Waiting;
                }
                // Group members are set to Waiting but keep their own session, unlike
                // onSessionCreatedWithKeys, which moves them.
                if (enableKeyGrouping && data.groupId != null) {
                    Set<Map.Entry<UUID, KeyMetadata>> entrySet = keyMetadataMap.entrySet();
                    for (Iterator i = entrySet.iterator(); i.hasNext(); ) {
                        Map.Entry<UUID, KeyMetadata> entry = (Map.Entry) i.next();
                        KeyMetadata metadata = entry.getValue();
                        if (metadata.groupId != null && data.groupId.equals(metadata.groupId)) {
                            if (!changed) {
                                changed = metadata.keyStatus != KeyStatus.Usable && metadata.keyStatus != KeyStatus.Waiting;
                            }
                            if (metadata.keyStatus != KeyStatus.Usable) {
                                metadata.keyStatus = KeyStatus.Waiting;
                            }
                        }
                    }
                }
            } else {
                // An unseen key is stored with no group, so it joins no group propagation until a
                // later onGroupCreatedWithKeys.
                keyMetadataMap.put(keyId, new KeyMetadata(null, sessionId, KeyStatus.Waiting));
                changed = true;
            }
        }
        if (DEBUG) {
            Log.d("KeyMetadataStore", "onKeyRequestWithKeys, key status changed = " + changed + " : " + KeyMetadataStore.this.toString());
        }
        if (changed) {
            playerListeners.fireLicenseKeysChanged();
        }
    }

    /**
     * Example: session S holds A and B, both Waiting; kids = [A] makes A Usable and then B
     * NotFound, and listeners fire. A null list skips the first step, so every non-usable key on
     * the session becomes NotFound.
     */
    synchronized void onKeyResponseWithKeys(final byte[] sessionId, final List<UUID> kids) {
        boolean changed = false;
        if (kids != null) {
            for (UUID keyId : kids) {
                KeyMetadata data = keyMetadataMap.get(keyId);
                if (data != null) {
                    data.sessionId = sessionId;
                    if (!changed) {
                        changed = data.keyStatus != KeyStatus.Usable;
                    }
                    data.keyStatus = KeyStatus.Usable;
                } else {
                    keyMetadataMap.put(keyId, new KeyMetadata(null, sessionId, KeyStatus.Usable));
                    changed = true;
                }
            }
        }
        // Keys of the given session that are not usable are marked as not found
        Set<Map.Entry<UUID, KeyMetadata>> entrySet = keyMetadataMap.entrySet();
        for (Iterator i = entrySet.iterator(); i.hasNext(); ) {
            Map.Entry<UUID, KeyMetadata> entry = (Map.Entry) i.next();
            // The explicit null check keeps keys with no session from matching when sessionId is
            // null, which Arrays.equals alone would allow.
            if (entry.getValue().sessionId != null &&
                    Arrays.equals(sessionId, entry.getValue().sessionId) &&
                    entry.getValue().keyStatus != KeyStatus.Usable) {
                if (!changed) {
                    changed = entry.getValue().keyStatus != KeyStatus.NotFound;
                }
                entry.getValue().keyStatus = KeyStatus.NotFound;
            }
        }
        if (enableKeyGrouping) {
            String groupId = null;
            // Without a key list, the group comes from the first key on this session, in HashMap
            // order, that has a non-null group.
            if (kids == null) {
                Set<Map.Entry<UUID, KeyMetadata>> entrySet2 = keyMetadataMap.entrySet();
                for (Iterator i = entrySet2.iterator(); i.hasNext(); ) {
                    Map.Entry<UUID, KeyMetadata> entry = (Map.Entry) i.next();
                    if (entry.getValue().sessionId != null && Arrays.equals(sessionId, entry.getValue().sessionId)) {
                        groupId = entry.getValue().groupId;
                        if (groupId != null) {
                            break;
                        }
                    }
                }
            } else {
                // With a list, the first listed key that has a record with a non-null group
                // decides the group.
                for (int i = 0; i < kids.size() && groupId == null; i++) {
                    KeyMetadata metadata = keyMetadataMap.get(kids.get(i));
                    if (metadata != null) {
                        groupId = metadata.groupId;
                    }
                }
            }
            // Group members on other sessions are included, since only the group ID is checked.
            if (groupId != null) {
                // Mark all non usable keys of the same group as not found
                Set<Map.Entry<UUID, KeyMetadata>> entrySet3 = keyMetadataMap.entrySet();
                for (Iterator i = entrySet3.iterator(); i.hasNext(); ) {
                    Map.Entry<UUID, KeyMetadata> entry = (Map.Entry) i.next();
                    if (entry.getValue().groupId != null &&
                            groupId.equals(entry.getValue().groupId) &&
                            entry.getValue().keyStatus != KeyStatus.Usable) {
                        if (!changed) {
                            changed = entry.getValue().keyStatus != KeyStatus.NotFound;
                        }
                        entry.getValue().keyStatus = KeyStatus.NotFound;
                    }
                }
            }
        }
        if (DEBUG) {
            Log.d("KeyMetadataStore", "onKeyResponseWithKeys, key status changed = " + changed + " : " + KeyMetadataStore.this.toString());
        }
        if (changed) {
            playerListeners.fireLicenseKeysChanged();
        }
    }

    /**
     * Every reported key gets this session and its mapped status, even when that status is not
     * Usable.
     */
    synchronized void onKeyResponseWithKeyInfo(final byte[] sessionId, final List<ExoMediaDrm.KeyStatus> keyStatusList) {
        boolean changed = false;
        String groupId = null;
        for (ExoMediaDrm.KeyStatus keyInfo : keyStatusList) {
            KeyStatus keyStatus;
            // 0: usable, 2: output not allowed, anything else is invalid
            switch (keyInfo.getStatusCode()) {
                case 0:
                    keyStatus = KeyStatus.Usable;
                    break;
                case 2:
                    keyStatus = KeyStatus.OutputNotAllowed;
                    break;
                default:
                    keyStatus = KeyStatus.Invalid;
                    break;
            }
            KeyMetadata data = keyMetadataMap.get(DrmUtils.createUuid(keyInfo.getKeyId()));
            if (data != null) {
                data.sessionId = sessionId;
                if (!changed) {
                    // Compares the old status with the mapped one, so a repeat of the same report
                    // fires nothing.
                    changed = data.keyStatus != keyStatus;
                }
                data.keyStatus = keyStatus;
            } else {
                keyMetadataMap.put(DrmUtils.createUuid(keyInfo.getKeyId()),
                        new KeyMetadata(null, sessionId, keyStatus));
                changed = true;
            }
        }
        // Keys of the given session without a reported status are marked as not found
        Set<Map.Entry<UUID, KeyMetadata>> entrySet = keyMetadataMap.entrySet();
        for (Iterator i = entrySet.iterator(); i.hasNext(); ) {
            Map.Entry<UUID, KeyMetadata> entry = (Map.Entry) i.next();
            // The group is taken from the first key on this session, in map order, that has a
            // non-null group; reported keys already carry this session, so they are included.
            if (entry.getValue().sessionId != null &&
                    Arrays.equals(sessionId, entry.getValue().sessionId)) {
                if (groupId == null) {
                    groupId = entry.getValue().groupId;
                }

                // Invalid and OutputNotAllowed from an earlier response on this session are kept,
                // even when this report leaves those keys out.
                if (entry.getValue().keyStatus != KeyStatus.Usable &&
                        entry.getValue().keyStatus != KeyStatus.Invalid &&
                        entry.getValue().keyStatus != KeyStatus.OutputNotAllowed) {
                    if (!changed) {
                        changed = entry.getValue().keyStatus != KeyStatus.NotFound;
                    }
                    entry.getValue().keyStatus = KeyStatus.NotFound;
                }
            }
        }

        // Group members on other sessions are held to the same rule, so an unreported member
        // becomes NotFound unless it already holds one of the three reported outcomes.
        if (enableKeyGrouping && groupId != null) {
            // Keys of the same group without a reported status are marked as not found
            Set<Map.Entry<UUID, KeyMetadata>> entrySet2 = keyMetadataMap.entrySet();
            for (Iterator i = entrySet2.iterator(); i.hasNext(); ) {
                Map.Entry<UUID, KeyMetadata> entry = (Map.Entry) i.next();
                if (entry.getValue().groupId != null &&
                        groupId.equals(entry.getValue().groupId) &&
                        entry.getValue().keyStatus != KeyStatus.Usable &&
                        entry.getValue().keyStatus != KeyStatus.Invalid &&
                        entry.getValue().keyStatus != KeyStatus.OutputNotAllowed) {
                    if (!changed) {
                        changed = entry.getValue().keyStatus != KeyStatus.NotFound;
                    }
                    entry.getValue().keyStatus = KeyStatus.NotFound;
                }
            }
        }
        if (DEBUG) {
            Log.d("KeyMetadataStore", "onKeyResponseWithKeyInfo, key status changed = " + changed + " : " + KeyMetadataStore.this.toString());
        }
        if (changed) {
            playerListeners.fireLicenseKeysChanged();
        }
    }

    /**
     * Sets every key on the session, and with grouping every key of its group, to Usable; unlike
     * the other response handlers, no key becomes NotFound here.
     */
    synchronized void onKeyResponseWithNoInfo(final byte[] sessionId) {
        String groupId = null;
        boolean changed = false;
        // Kept in a local so both loops compare against and assign the same status.
        KeyStatus keyStatus = KeyStatus.Usable;
        Set<Map.Entry<UUID, KeyMetadata>> entrySet = keyMetadataMap.entrySet();
        for (Iterator i = entrySet.iterator(); i.hasNext(); ) {
            Map.Entry<UUID, KeyMetadata> entry = (Map.Entry) i.next();
            if (entry.getValue().sessionId != null &&
                    Arrays.equals(sessionId, entry.getValue().sessionId)) {
                if (groupId == null) {
                    groupId = entry.getValue().groupId;
                }
                if (!changed) {
                    changed = entry.getValue().keyStatus != keyStatus;
                }
                entry.getValue().keyStatus = keyStatus;
            }
        }
        if (enableKeyGrouping && groupId != null) {
            Set<Map.Entry<UUID, KeyMetadata>> entrySet2 = keyMetadataMap.entrySet();
            for (Iterator i = entrySet2.iterator(); i.hasNext(); ) {
                Map.Entry<UUID, KeyMetadata> entry = (Map.Entry) i.next();
                if (entry.getValue().groupId != null &&
                        groupId.equals(entry.getValue().groupId)) {
                    if (!changed) {
                        changed = entry.getValue().keyStatus != keyStatus;
                    }
                    entry.getValue().keyStatus = keyStatus;
                }
            }
        }
        if (DEBUG) {
            Log.d("KeyMetadataStore", "onKeyResponseWithNoInfo, key status changed = " + changed + " : " + KeyMetadataStore.this.toString());
        }
        if (changed) {
            playerListeners.fireLicenseKeysChanged();
        }
    }

    /**
     * Force all key statuses of a given session
     *
     * @return true if the key statuses were updated
     */
    synchronized boolean onForceKeyStatus(final byte[] sessionId,
                                          final KeyStatus keyStatus) {
        // Keys that are NotFound, Invalid or OutputNotAllowed keep their status. Example: forcing
        // Usable on a session with A Waiting and B Invalid makes A Usable, leaves B Invalid and
        // returns true.
        String groupId = null;
        boolean changed = false;
        Set<Map.Entry<UUID, KeyMetadata>> entrySet = keyMetadataMap.entrySet();
        for (Iterator i = entrySet.iterator(); i.hasNext(); ) {
            Map.Entry<UUID, KeyMetadata> entry = (Map.Entry) i.next();
            if (entry.getValue().sessionId != null &&
                    Arrays.equals(sessionId, entry.getValue().sessionId)) {
                if (groupId == null) {
                    groupId = entry.getValue().groupId;
                }
                if (entry.getValue().keyStatus != KeyStatus.NotFound &&
                        entry.getValue().keyStatus != KeyStatus.Invalid &&
                        entry.getValue().keyStatus != KeyStatus.OutputNotAllowed) {
                    if (!changed) {
                        changed = entry.getValue().keyStatus != keyStatus;
                    }
                    entry.getValue().keyStatus = keyStatus;
                }
            }
        }
        // The group comes from the first key on the session, in map order, that has a non-null
        // group, and the same exclusions apply to its members on any session.
        if (enableKeyGrouping && groupId != null) {
            Set<Map.Entry<UUID, KeyMetadata>> entrySet2 = keyMetadataMap.entrySet();
            for (Iterator i = entrySet2.iterator(); i.hasNext(); ) {
                Map.Entry<UUID, KeyMetadata> entry = (Map.Entry) i.next();
                if (entry.getValue().groupId != null &&
                        groupId.equals(entry.getValue().groupId) &&
                        entry.getValue().keyStatus != KeyStatus.NotFound &&
                        entry.getValue().keyStatus != KeyStatus.Invalid &&
                        entry.getValue().keyStatus != KeyStatus.OutputNotAllowed) {
                    if (!changed) {
                        changed = entry.getValue().keyStatus != keyStatus;
                    }
                    entry.getValue().keyStatus = keyStatus;
                }
            }
        }
        if (DEBUG) {
            Log.d("KeyMetadataStore", "onKeyStatusChanged (all in session), key status changed = " + changed + " : " + KeyMetadataStore.this.toString());
        }
        if (changed) {
            playerListeners.fireLicenseKeysChanged();
        }
        return changed;
    }

    /**
     * Force the status of a given DRM KeyId
     *
     * @return true if the key statuses were updated
     */
    synchronized boolean onForceKeyStatus(final byte[] sessionId,
                                          final byte[] keyId,
                                          final KeyStatus keyStatus) {
        // Unlike the session variant, this overwrites any status, NotFound included, and touches
        // no group members. sessionId is only stored when a new record is created; an existing key
        // keeps its session.
        boolean changed;
        UUID keyUuid = DrmUtils.createUuid(keyId);
        KeyMetadata data = keyMetadataMap.get(keyUuid);
        if (data != null) {
            changed = data.keyStatus != keyStatus;
            data.keyStatus = keyStatus;
        } else {
            keyMetadataMap.put(keyUuid, new KeyMetadata(null, sessionId, keyStatus));
            changed = true;
        }
        if (DEBUG) {
            Log.d("KeyMetadataStore", "onKeyStatusChanged (one in session), key status changed = " + changed + " : " + KeyMetadataStore.this.toString());
        }
        if (changed) {
            playerListeners.fireLicenseKeysChanged();
        }
        return changed;
    }

    /**
     * Only key sets first recorded by onKeyRestored can be found; an unknown key set removes
     * nothing and notifies no one.
     */
    synchronized void removeKeys(byte[] keySetId) {
        ByteBuffer sessionIdBuffer = keySetMap.get(ByteBuffer.wrap(keySetId));
        boolean changed = false;
        if (sessionIdBuffer != null) {
            Set<Map.Entry<UUID, KeyMetadata>> entrySet = keyMetadataMap.entrySet();
            for (Iterator<Map.Entry<UUID, KeyMetadata>> iterator = entrySet.iterator(); iterator.hasNext(); ) {
                Map.Entry<UUID, KeyMetadata> entry = iterator.next();
                // Key records are matched by the session bytes the key set maps to. The keySetMap
                // entry itself is left in place.
                if (Arrays.equals(sessionIdBuffer.array(), entry.getValue().sessionId)) {
                    iterator.remove();
                    changed = true;
                }
            }
        }
        if (DEBUG) {
            Log.d("KeyMetadataStore", "removeKeys, key status changed = " + changed + " : " + KeyMetadataStore.this.toString());
        }
        if (changed) {
            playerListeners.fireLicenseKeysChanged();
        }
    }

    /**
     * Listeners are told only when key records existed, since keySetMap alone never affects a
     * status query.
     */
    synchronized void clear() {
        keySetMap.clear();
        if (!keyMetadataMap.isEmpty()) {
            keyMetadataMap.clear();
            if (DEBUG) {
                Log.d("KeyMetadataStore", "clear: " + KeyMetadataStore.this.toString());
            }
            playerListeners.fireLicenseKeysChanged();
        }
    }

    @Override
    public synchronized String toString() {
        Set<Map.Entry<UUID, KeyMetadata>> entrySet = keyMetadataMap.entrySet();
        if (entrySet.isEmpty()) {
            return "empty";
        } else {
            String s = "";
            for (Iterator i = entrySet.iterator(); i.hasNext(); ) {
                Map.Entry<UUID, KeyMetadata> entry = (Map.Entry) i.next();
                s += "\nKID = " + entry.getKey() + ", " + "Status = " + entry.getValue().keyStatus + ", " + "Group = " + (enableKeyGrouping ? entry.getValue().groupId : "disabled") + ", " + "Session = " + DrmUtils.bytesToString(entry.getValue().sessionId);
            }
            return s;
        }
    }

    /**
     * Its fields are mutable and are changed through the map entries, so an update needs no second
     * put. sessionId is null until a session is known, and groupId is null for a key outside any
     * group.
     */
    private static final class KeyMetadata {
        String groupId;
        byte[] sessionId;
        KeyStatus keyStatus;

        KeyMetadata(String groupId, byte[] sessionId, KeyStatus keyStatus) {
            this.groupId = groupId;
            this.sessionId = sessionId;
            this.keyStatus = keyStatus;
        }
    }
}
