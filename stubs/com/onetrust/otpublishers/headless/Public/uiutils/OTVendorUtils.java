// Stand-in for OneTrust's OTVendorUtils (the SDK is not served): the listener its vendor list calls when an item is toggled.
package com.onetrust.otpublishers.headless.Public.uiutils;

public class OTVendorUtils {

    public interface ItemListener {
        void onItemClick(String id, boolean isChecked);
    }
}
