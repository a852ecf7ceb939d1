/*
 * Plain holder pairing whether parental control is active with the chosen minimum age. The
 * settings screen reads both but applies the age only when active.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.settings.parentalcontrol;

import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge;

public class ParentalControlItem {

    private AdvisedMinimumAge minimumAge;
    private boolean isActive;

    public AdvisedMinimumAge getMinimumAge() {
        return minimumAge;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setMinimumAge(AdvisedMinimumAge minimumAge) {
        this.minimumAge = minimumAge;
    }
}
