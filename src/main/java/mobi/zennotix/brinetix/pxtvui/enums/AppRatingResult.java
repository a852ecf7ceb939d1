package mobi.zennotix.brinetix.pxtvui.enums;

/**
 * Possible AppRating results
 */
public enum AppRatingResult
{
    /**
     * The pop-up was dismissed
     */
    DISMISSED,
    /**
     * The user choose to give received feedback
     */
    FEEDBACK,
    /**
     * The user rated the application
     */
    RATED
}
