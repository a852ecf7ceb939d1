package com.branovex.android.adverts;

/**
 * The user's actions on an advert.
 */
public interface AdApi {

    void skipAd();

    void clickthrough();
}
