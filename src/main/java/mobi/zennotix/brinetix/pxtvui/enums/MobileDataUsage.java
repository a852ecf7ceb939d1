/*
 * Lists the mobile data usage settings, each with a numeric id and a description string resource,
 * and maps an id back to its setting.
 */
package mobi.zennotix.brinetix.pxtvui.enums;

import mobi.zennotix.brinetix.pxtvui.R;

public enum MobileDataUsage
{
    AUTOMATICALLY(1, R.string.settings_data_automatic),
    WIFI_ONLY(2, R.string.settings_data_wifi);

    /**
     * The id is set explicitly and does not follow the ordinal: AUTOMATICALLY is 1 and WIFI_ONLY
     * is 2.
     */
    private int id;
    private int descriptionId;

    MobileDataUsage(final int id, final int descriptionId)
    {
        this.id = id;
        this.descriptionId = descriptionId;
    }

    /**
     * Return  enum value based on correct id
     * AUTOMATICALLY returned as default value
     *
     * @param id id
     * @return enum value
     */
    public static MobileDataUsage getCorrectMobileDataUsageById(final int id)
    {
        // Linear scan over the constants. An unmatched id such as 0 or 3 falls through to
        // AUTOMATICALLY.
        for(final MobileDataUsage mobileDataUsage : values())
        {
            if(mobileDataUsage.id == id)
            {
                return mobileDataUsage;
            }
        }
        return AUTOMATICALLY;
    }

    public int getDescriptionId()
    {
        return this.descriptionId;
    }

    public int getId()
    {
        return this.id;
    }
}
