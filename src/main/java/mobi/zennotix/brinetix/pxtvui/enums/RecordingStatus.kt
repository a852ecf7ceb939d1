package mobi.zennotix.brinetix.pxtvui.enums

/**
 * Declaration order fixes ordinal values, so reordering changes any ordinal-based comparison.
 */
enum class RecordingStatus {
    PLAYABLE, RECORDED, PLANNED
}
