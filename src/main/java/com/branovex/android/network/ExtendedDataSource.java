package com.branovex.android.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;

import com.branovex.android.PlayerSDK;
import com.branovex.android.downloader.ZipDataSource;
import com.branovex.android.player.AbstractPlayerControllerListener;
import com.branovex.android.player.PlayerController;
import com.branovex.android.player.PlayerControllerListener;
import com.branovex.logutils.Log;
import com.branovex.utils.FileHelper;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.ForkHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

/**
 * The {@link ExtendedDataSource} automatically delegates to the correct data source implementation.
 * <br>
 * It intelligently supports any HTTP URLs, as well as local file URLs.
 * <br>
 * In addition to the original {@link DataSource} functionality this class provides the following
 * additional features:
 * <ul>
 * <li>Support for ZIP data sources (compressed files)</li>
 * <li>Waiting for network connectivity with periodic checks when HTTP requests fail</li>
 * <li>Support for {@link android.content.ContentResolver} data sources</li>
 * <li>Support to delegate to an already existing offline copy</li>
 * </ul>
 */

public class ExtendedDataSource implements DataSource, HeaderModifier {

    /**
     * The delegate picked by the last open(). It is null while closed, and open() asserts that it
     * is null, so every open() must be followed by close() before the next one.
     */
    private final DataSource fileDataSource, assetDataSource, contentDataSource;
    private final HttpDataSource httpDataSource;
    private final ZipDataSource zipDataSource;
    private DataSource dataSource;
    /**
     * Guards the receiver, handler and handler thread fields. The loading thread waits on this
     * lock, and the checker thread or a controller release wakes it with notifyAll.
     */
    private final Object networkLock = new Object();
    private ConnectivityChangeReceiver connectivityChangeReceiver;
    private Handler connectivityChangeHandler;
    private HandlerThread connectivityChangeHandlerThread;
    private final PlayerController playerController;

    /**
     * Holds the URI actually opened, which may be the local replacement, and keeps it after
     * close().
     */
    private Uri lastUri;

    /**
     * Constructs a new instance.
     *
     * @param context             A context.
     * @param transferListener    An optional listener.
     * @param userAgent           The User-Agent string that should be used.
     */
    public ExtendedDataSource(Context context, TransferListener transferListener, String userAgent) {
        this(context, transferListener, userAgent, false, null);
    }

    /**
     * Constructs a new instance.
     *
     * @param context             A context.
     * @param userAgent           The User-Agent string that should be used.
     */
    public ExtendedDataSource(Context context, String userAgent) {
        this(context, null, userAgent, false, null);
    }

    /**
     * Constructs a new instance, optionally configured to follow cross-protocol redirects.
     *
     * @param context                  A context.
     * @param transferListener         An optional listener.
     * @param userAgent                The User-Agent string that should be used.
     * @param allowCrossProtocolRedirects Whether cross-protocol redirects (i.e. redirects from HTTP
     *     to HTTPS and vice versa) are enabled when fetching remote data.
     */
    public ExtendedDataSource(Context context,
                              TransferListener transferListener,
                              String userAgent,
                              boolean allowCrossProtocolRedirects,
                              SSLSocketFactory sslSocketFactory) {
        // Both timeouts are 8000 ms.
        this(context,
                transferListener,
                new ForkHttpDataSource(userAgent, 8000, 8000,
                        allowCrossProtocolRedirects,
                        null, sslSocketFactory));
        // The delegated constructor attaches the listener only to the file, content and zip
        // sources, so the HTTP source gets it here.
        if (transferListener != null) {
            httpDataSource.addTransferListener(transferListener);
        }
    }

    /**
     * @param context A context.
     * @param transferListener An optional listener.
     * @param httpDataSource A custom {@link HttpDataSource} for http:// URIs.
     */
    public ExtendedDataSource(Context context, TransferListener transferListener,
                              HttpDataSource httpDataSource) {
        this(context, transferListener, httpDataSource, null);
    }

    /**
     * @param context A context.
     * @param transferListener An optional listener.
     * @param httpDataSource A custom {@link HttpDataSource} for http:// URIs.
     */
    public ExtendedDataSource(Context context,
                              TransferListener transferListener,
                              HttpDataSource httpDataSource,
                              PlayerController playerController) {
        this.httpDataSource = Assertions.checkNotNull(httpDataSource);
        fileDataSource = new FileDataSource();
        assetDataSource = new AssetDataSource(context);
        contentDataSource = new ContentDataSource(context);
        zipDataSource = new ZipDataSource(transferListener);
        this.playerController = playerController;
        if (transferListener != null) {
            fileDataSource.addTransferListener(transferListener);
            contentDataSource.addTransferListener(transferListener);
        }
    }

    /**
     * Registered only while a connectivity checker is active. On release it tears the checker down
     * and wakes a loader blocked in maybeWaitForConnectivity, which then continues as if
     * connectivity had been regained.
     */
    private final PlayerControllerListener playerControllerListener = new AbstractPlayerControllerListener() {
        @Override
        public void onRelease(PlayerController controller) {
            synchronized (networkLock) {
                try {
                    Log.i("DataSource", "PlayerController released, removing connectivity change listener");
                    removeConnectivityChecker(controller);
                } finally {
                    networkLock.notifyAll();
                }
            }
        }
    };

    @Override
    public void setHeader(String id, String value) {
        httpDataSource.setRequestProperty(id, value);
    }

    public void clearHeader(String id) {
        httpDataSource.clearRequestProperty(id);
    }

    @Override
    public void clearAllHeaders() {
        httpDataSource.clearAllRequestProperties();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        // With no open source there are no response headers yet, so an empty map is returned.
        return dataSource == null ? Collections.emptyMap() : dataSource.getResponseHeaders();
    }

    public int getResponseCode() {
        // Returns -1 while no source is open, and for sources other than HTTP.
        return dataSource instanceof HttpDataSource ? ((HttpDataSource) dataSource).getResponseCode() : -1;
    }

    @Override
    public void addTransferListener(TransferListener listener) {
        httpDataSource.addTransferListener(listener);
        fileDataSource.addTransferListener(listener);
        assetDataSource.addTransferListener(listener);
        contentDataSource.addTransferListener(listener);
        zipDataSource.addTransferListener(listener);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        // Callers must close() before opening again.
        Assertions.checkState(dataSource == null);

        // Check if local file is used instead to support offline playback
        DataSpec newSpec = maybeReplaceWithLocalUrl(dataSpec);
        // A null result means there is no offline copy, so the original spec is used.
        if (newSpec != null) {
            dataSpec = newSpec;
        }

        // Choose the correct source for the scheme.
        String scheme = dataSpec.uri.getScheme();
        lastUri = dataSpec.uri;
        if (Util.isLocalFileUri(dataSpec.uri)) {
            // File URIs under /android_asset/ are served by the asset source, not the file source.
            if (dataSpec.uri.getPath().startsWith("/android_asset/")) {
                dataSource = assetDataSource;
            } else {
                dataSource = fileDataSource;
            }
        } else if ("asset".equals(scheme)) {
            dataSource = assetDataSource;
        } else if ("content".equals(scheme)) {
            dataSource = contentDataSource;
        } else if ("zip".equals(scheme)) {
           dataSource = zipDataSource;
        } else {
            // Any other scheme, including unknown ones, goes to the HTTP source.
            dataSource = httpDataSource;
        }
        // If the HTTP open fails while offline, this blocks until connectivity returns and then
        // retries once. A second failure propagates. If the network is up or checks are off, the
        // original exception is rethrown.
        try {
            return dataSource.open(dataSpec);
        } catch (IOException e) {
            // Retry if connection has been regained
            try {
                maybeWaitForConnectivity();
            } catch (ConnectivityRegainedException e1) {
                Log.w("DataSource", "Connectivity regained, re-opening connection");
                return dataSource.open(dataSpec);
            }
            throw e;
        }
    }

    /**
     * Returns {@link DataSpec} with the new Uri to the local data if available
     */
    private DataSpec maybeReplaceWithLocalUrl(DataSpec dataSpec) {
        // Only non-file URIs with a controller are considered. The local URI is the offline path
        // followed by FileHelper's mapping of the remote URI.
        if (!Util.isLocalFileUri(dataSpec.uri) && playerController != null) {
            // Seems we are online and some remote URL is used
            String offlinePath = playerController.getOfflinePath();
            if (offlinePath != null) {
                // Seems we have a local file
                Uri localUri = Uri.parse(offlinePath +
                        FileHelper.convertToLocalFilePath(dataSpec.uri));
                File file = new File(localUri.getPath());
                // Only existence is checked. A missing file leaves the remote URI in use.
                if (file.exists()) {
                    // Seems the file actually exists
                    return new DataSpec(localUri,
                            dataSpec.httpBody,
                            dataSpec.absoluteStreamPosition,
                            dataSpec.position, dataSpec.length, dataSpec.key, dataSpec.flags);
                }
            }
        }
        return null;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        // There is no retry here. After a wait, the ConnectivityRegainedException reaches the
        // caller instead of e, so the caller can reopen.
        try {
            return dataSource.read(buffer, offset, readLength);
        } catch (IOException e) {
            // Check if connection has been lost
            maybeWaitForConnectivity();
            throw e;
        }
    }

    /**
     * Waits only for the HTTP source, with checks enabled and a controller present. It returns
     * normally when the network is up, when a checker is already registered, or on interrupt, and
     * the caller then rethrows its own error.
     */
    private void maybeWaitForConnectivity() throws ConnectivityRegainedException {
        if (!PlayerSDK.ENABLE_CONNECTIVITY_CHECKS) {
            return; // Not active
        }
        if (dataSource != httpDataSource) {
            return; // Only wait for HTTP sources
        }
        if (playerController == null) {
            return;
        }
        // Check if there is a connected network interface first
        synchronized (networkLock) {
            // Register network receiver
            if (connectivityChangeReceiver == null) {
                boolean isConnected = isNetworkAvailable();
                Log.d("DataSource", "Initial connectivity check, connected = " + isConnected);
                if (!isConnected) {
                    playerController.getPlayerListeners().reportConnectivityLost();
                    Log.w("DataSource", "No network connection available, " +
                            "registering connectivity listener and waiting...");
                    // Checks run on their own handler thread while this thread waits
                    // until connectivity is regained
                    addConnectivityChecker(playerController);
                    try {
                        // wait() releases networkLock so the checker thread and onRelease can take
                        // it and call notifyAll.
                        while (connectivityChangeReceiver != null) {
                            networkLock.wait();
                        }
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return; // some exceptional state
                    } finally {
                        // The checker is removed on every exit path, including interrupt.
                        removeConnectivityChecker(playerController);
                    }
                    Log.i("DataSource", "Connectivity regained!");
                    playerController.getPlayerListeners().reportConnectivityGained();
                    // This will force the Http data source to reopen the connection
                    throw new ConnectivityRegainedException();
                }
            }
        }
    }

    @Override
    public Uri getUri() {
        return dataSource == null ? null : dataSource.getUri();
    }

    @Override
    public void close() {
        // Errors from close are only logged, and dataSource is always reset so the next open()
        // passes its state check.
        if (dataSource != null) {
            try {
                dataSource.close();
            } catch (Throwable e) {
                Log.e("DataSource", "Error while closing source: " + e.getMessage());
            } finally {
                dataSource = null;
            }
        }
    }

    /**
     * PlayerSDK.CONNECTIVITY_CHECKER takes precedence. Otherwise a new GoogleDNSConnectivityCheck
     * is built on each call.
     */
    private boolean isNetworkAvailable() {
        ConnectivityCheck connectivityCheck = PlayerSDK.CONNECTIVITY_CHECKER;
        if (connectivityCheck == null) {
            connectivityCheck = new GoogleDNSConnectivityCheck(PlayerSDK.getContext());
        }
        return connectivityCheck.isConnected();
    }

    /**
     * Serves both as the broadcast receiver and as the periodic probe. Both run on the checker's
     * handler thread.
     */
    private class ConnectivityChangeReceiver extends BroadcastReceiver implements Runnable {

        @Override
        public void run() {
            Log.d("DataSource", "Timer event, check connection");
            // Reschedules only while still offline and while a handler exists. Removal nulls the
            // handler, which ends the chain.
            if(!isConnected()) {
                synchronized (networkLock) {
                    if(connectivityChangeHandler != null) {
                        connectivityChangeHandler.postDelayed(connectivityChangeReceiver,
                                PlayerSDK.CONNECTIVITY_CHECK_PERIOD_MS);
                    }
                }
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("DataSource", "Network change event, check connection");
            isConnected();
        }

        /**
         * The probe runs before networkLock is taken, so the lock is not held during a possibly
         * slow check.
         */
        private boolean isConnected() {
            // We got some network state change. Check if we are connected now
            boolean isConnected = isNetworkAvailable();
            // Wake up player thread. Must be synchronized
            synchronized (networkLock) {
                if (isConnected) {
                    try {
                        // We are connected so we don't need to listen to changes anymore.
                        removeConnectivityChecker(playerController);
                    } finally {
                        networkLock.notifyAll();
                    }
                }
            }
            return isConnected;
        }
    }

    /**
     * Callers hold networkLock. This can run again after removal: the fields are already null, so
     * only the listener removal repeats.
     */
    private void removeConnectivityChecker(PlayerController controller) {
        if (controller == null) {
            return;
        }
        Log.d("DataSource", "Removing connectivity checker");
        if(connectivityChangeReceiver != null) {
            controller.getContext().unregisterReceiver(connectivityChangeReceiver);
            // Remove pending timer event
            if(connectivityChangeHandler != null) {
                connectivityChangeHandler.removeCallbacks(connectivityChangeReceiver);
            }
        }
        if(connectivityChangeHandlerThread != null) {
            // Quitting the looper drops any pending probe and stops the thread.
            connectivityChangeHandlerThread.quit();
        }
        connectivityChangeHandler = null;
        connectivityChangeHandlerThread = null;
        connectivityChangeReceiver = null;
        // We no longer need the listener
        controller.removePlayerControllerListener(playerControllerListener);
    }

    private void addConnectivityChecker(PlayerController controller) {
        if (controller == null) {
            return;
        }
        // Fist remove an active checker
        if (connectivityChangeReceiver != null) {
            removeConnectivityChecker(controller);
        }
        Log.d("DataSource", "Adding connectivity checker");
        if (connectivityChangeHandler == null) {
            connectivityChangeHandlerThread = new HandlerThread("Connectivity-Checker",
                    1);
            connectivityChangeHandlerThread.start();
            connectivityChangeHandler = new Handler(connectivityChangeHandlerThread.getLooper());
        }
        connectivityChangeReceiver = new ConnectivityChangeReceiver();
        // Passing the handler makes onReceive run on the checker thread rather than the main
        // thread.
        controller.getContext().registerReceiver(connectivityChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
                null, connectivityChangeHandler);
        // The first timed probe runs one CONNECTIVITY_CHECK_PERIOD_MS after registration.
        // Broadcasts can trigger checks earlier.
        connectivityChangeHandler.postDelayed(
                connectivityChangeReceiver,
                PlayerSDK.CONNECTIVITY_CHECK_PERIOD_MS);
        // Lets a controller release wake the waiting loader.
        controller.addPlayerControllerListener(playerControllerListener);
    }

    public Uri getLastUri() {
        return lastUri;
    }

}
