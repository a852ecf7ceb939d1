// Test helper: what the managed half does once its start-up has run (it marks the app initialized).
package mobi.zennotix.brinetix.pxtvui;

import org.robolectric.RuntimeEnvironment;

public final class ManagedStart {

    private ManagedStart() {
    }

    /** The application that the manifest names, as the screens reach it through BaseApplication. */
    public static BaseApplication appInitialized() {
        BaseApplication application = (BaseApplication) RuntimeEnvironment.getApplication();
        application.setAppInitialized(true);
        return application;
    }
}
