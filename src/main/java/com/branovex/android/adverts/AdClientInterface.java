package com.branovex.android.adverts;

import android.os.Bundle;

/**
 * Lets the application give metadata for the adverts it is shown.
 */
public interface AdClientInterface {

    interface Listener {

        /**
         * @return The metadata of the advert, or null.
         */
        Bundle onGetMetadata(Ad ad);
    }

    Listener getClientListener();

    void setClientListener(Listener listener);
}
