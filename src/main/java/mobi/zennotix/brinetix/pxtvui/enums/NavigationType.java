package mobi.zennotix.brinetix.pxtvui.enums;

/**
 * Possible navigation types that could be attached on an intent to direct the selection
 */
public enum NavigationType
{
    /**
     * Default value
     */
    UNKNOWN,
    /**
     * Navigate to a VOD category
     */
    VODCATEGORY
}
