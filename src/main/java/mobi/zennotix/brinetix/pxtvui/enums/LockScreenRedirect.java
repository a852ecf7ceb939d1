package mobi.zennotix.brinetix.pxtvui.enums;

import android.content.Intent;

/**
 * This enum defines where the app should go upon authentication on {@link mobi.zennotix.brinetix.pxtvui.ui.activities.LockScreenActivity}
 */
public enum LockScreenRedirect
{
    /**
     * Default behaviour: app returns to parent activity
     */
    NONE,
    /**
     * The app should go to the {@link mobi.zennotix.brinetix.pxtvui.ui.activities.SettingsActivity}
     */
    PARENTALCONTROL_SETTINGS,

    /**
     * The app should go to the {@link mobi.zennotix.brinetix.pxtvui.ui.activities.ChangePinActivity}
     */
    PARENTALCONTROL_CHANGEPIN;

    /**
     * The class name is the extra key, used both to attach and to detach.
     */
    private static final String name = LockScreenRedirect.class.getName();

    public void attachTo(final Intent intent)
    {
        // Stored by ordinal, so reordering or inserting constants changes what an intent built
        // earlier decodes to.
        intent.putExtra(name, this.ordinal());
    }

    public static LockScreenRedirect detachFrom(final Intent intent)
    {
        if(!intent.hasExtra(name))
        {
            return NONE;
        }
        else
        {
            // The extra is present here, so the -1 default is not used; an ordinal outside
            // values() throws ArrayIndexOutOfBoundsException.
            return LockScreenRedirect.values()[intent.getIntExtra(name, -1)];
        }
    }
}
