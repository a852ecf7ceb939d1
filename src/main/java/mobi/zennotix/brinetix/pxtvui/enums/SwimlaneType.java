package mobi.zennotix.brinetix.pxtvui.enums;

/**
 * Enum which defines the Swimlane type of the edgit
 */
public enum SwimlaneType
{
    /**
     * Only the name and ordinal identify these; no explicit value is stored.
     */
    BANNER,
    CARROUSEL
}
