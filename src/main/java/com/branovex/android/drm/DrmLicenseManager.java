package com.branovex.android.drm;

import android.media.DeniedByServerException;
import android.media.NotProvisionedException;
import android.os.Looper;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.ForkDrmSessionManager;

import java.io.IOException;

/**
 * Extends DrmSessionManager with fetching, loading and removal of licenses, component error
 * reporting and close. T is the media crypto type the sessions produce. load and remove declare
 * checked exceptions from provisioning, the license server and I/O, and each must be handled by
 * callers.
 */
public interface DrmLicenseManager extends ForkDrmSessionManager {

    /**
     * Called to retrieve the DRM license.
     *
     * @param looper       -  The looper to be used.
     * @param format       -  The format of the stream used for licensing.
     * @param drmInfo      -  The DRM information needed to obtain the license.
     * @param waitForReady -  Whether to wait for the license request.
     */
    void fetchLicence(Looper looper, Format format, DrmConfiguration drmInfo, boolean waitForReady);

    /**
     * Load the previously added drm init data.
     *
     * @param initData - The video drm init data to be loaded from storage.
     * @param audioInitData - The audio drm init data to be loaded from storage.
     */
    void load(DrmInitData initData, DrmInitData audioInitData) throws DeniedByServerException, NotProvisionedException, BranovexMediaDrm.BranovexMediaDrmException, DrmTodayException, ProvisioningManager.ProvisionException, IOException;

    /**
     * Called to remove a previously added license.
     */
    void remove() throws DeniedByServerException, NotProvisionedException, DrmTodayException, IOException;

    /**
     * Called when a {@link DrmLicenseManagerComponent} failed licensing
     *
     * @param component the failing component
     * @param error the error
     */
    void onComponentError(DrmLicenseManagerComponent component, Exception error);

    /**
     * Closes license and frees resources
     */
    void close();

}
