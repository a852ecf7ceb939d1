package mobi.zennotix.brinetix.pxtvui.enums;

/**
 * Enum which defines operation to update the application
 */
public enum UpdateType
{
    /**
     * When this value is returned, the user is suggested to update the application
     * User can postpone the action
     */
    RECOMMENDED,
    /**
     * When this value is returned, the user is forced to update the application
     * User can not postpone the action, no other functions are possible within the application
     */
    FORCED
}
