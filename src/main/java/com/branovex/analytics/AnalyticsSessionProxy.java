/*
 * Fans each analytics event out to a list of child sessions through the children's public methods,
 * in list order. A child therefore acts only when both the proxy's flag and its own flag are true.
 * Enabling or disabling the proxy sets every child to the same value. The list is stored by
 * reference, so later changes to it are seen here, and a null list makes every forwarding step a
 * no-op. The open-state, open-bundle and destroy callbacks do nothing, and id returns null.
 */
package com.branovex.analytics;

import android.os.Bundle;

import com.branovex.android.adverts.Ad;
import com.branovex.android.player.PlayerConfig;
import com.branovex.android.player.PlayerController;
import com.branovex.android.player.exceptions.BranovexPlayerException;

import java.util.Collections;
import java.util.List;

/**
 * Forwards analytics events to multiple sessions.
 */

public class AnalyticsSessionProxy extends AnalyticsSession {
    /**
     * Held as passed in and may be null; every forwarding method checks for null before iterating.
     */
    private final List<AnalyticsSession> sessions;

    public AnalyticsSessionProxy(List<AnalyticsSession> sessions) {
        this.sessions = sessions;
    }

    /**
     * @return unmodifiable list of sessions for this proxy.
     */
    public List<AnalyticsSession> getSessions() {
        // A read-only view over the stored list, not a copy, so changes to the list passed to the
        // constructor show through; with a null list, Collections.unmodifiableList throws
        // NullPointerException.
        return Collections.unmodifiableList(sessions);
    }

    @Override
    public void setEnabled(boolean value) {
        // Sets the proxy's own gate first; the loop then sets each child to the same value, so
        // enabling the proxy also re-enables a child that had been disabled on its own.
        super.setEnabled(value);
        if (sessions != null && sessions.size() != 0) {
            for (AnalyticsSession session : sessions) {
                session.setEnabled(value);
            }
        }
    }

    @Override
    public void startInternal(PlayerController playerController, AnalyticsMetaData analyticsParcelable) {
        if (sessions != null && sessions.size() != 0) {
            // Children get events in list order; an exception from one child stops delivery to
            // every child after it in the list.
            for (AnalyticsSession session : sessions) {
                // Goes through the child's public start, so the child's startInternal runs only if
                // that child is also enabled.
                session.start(playerController, analyticsParcelable);
            }
        }
    }

    @Override
    public void stopInternal() {
        if (sessions != null && sessions.size() != 0) {
            for (AnalyticsSession session : sessions) {
                session.stop();
            }
        }
    }

    @Override
    public void adStartInternal(Ad ad) {
        if (sessions != null && sessions.size() != 0) {
            for (AnalyticsSession session : sessions) {
                session.adStart(ad);
            }
        }
    }

    @Override
    public void adStopInternal() {
        if (sessions != null && sessions.size() != 0) {
            for (AnalyticsSession session : sessions) {
                session.adStop();
            }
        }
    }

    @Override
    public void adErrorInternal(BranovexPlayerException ex) {
        if (sessions != null && sessions.size() != 0) {
            for (AnalyticsSession session : sessions) {
                session.adError(ex);
            }
        }
    }

    @Override
    public void adSkippedInternal() {
        if (sessions != null && sessions.size() != 0) {
            for (AnalyticsSession session : sessions) {
                session.adSkipped();
            }
        }
    }

    @Override
    public void reportPlayerStateInternal(PlayerController.State state) {
        if (sessions != null && sessions.size() != 0) {
            for (AnalyticsSession session : sessions) {
                session.reportPlayerState(state);
            }
        }
    }

    @Override
    public void sendErrorInternal(String error, String errorMessage, int errorCode) {
        if (sessions != null && sessions.size() != 0) {
            for (AnalyticsSession session : sessions) {
                session.sendError(error, errorMessage, errorCode);
            }
        }
    }

    @Override
    public void seekStartInternal(long fromMs) {
        if (sessions != null && sessions.size() != 0) {
            for (AnalyticsSession session : sessions) {
                // Passes fromMs unchanged as the child's desiredPosition.
                session.seekStart(fromMs);
            }
        }
    }

    @Override
    public void seekEndInternal() {
        if (sessions != null && sessions.size() != 0) {
            for (AnalyticsSession session : sessions) {
                session.seekEnd();
            }
        }
    }

    @Override
    public void seekProcessedInternal() {
        if (sessions != null && sessions.size() != 0) {
            for (AnalyticsSession session : sessions) {
                session.seekProcessed();
            }
        }
    }

    @Override
    public void detachFromControllerInternal() {
        // Checks only for null, not for emptiness; an empty list runs zero iterations, so the
        // result matches the methods above.
        if (sessions != null) {
            for (AnalyticsSession session : sessions) {
                session.detachFromController();
            }
        }
    }

    @Override
    public void releaseInternal() {
        if (sessions != null) {
            for (AnalyticsSession session : sessions) {
                // Each child's own gate applies, so a child disabled on its own does not run its
                // releaseInternal here.
                session.release();
            }
        }
    }

    @Override
    public void onExoPlayerStateChangedInternal(boolean playWhenReady, int playbackState) {
        if (sessions != null) {
            for (AnalyticsSession session : sessions) {
                session.onExoPlayerStateChanged(playWhenReady, playbackState);
            }
        }
    }

    //Note: these methods are not implemented in the proxy
    @Override
    public void onOpenState(PlayerController controller, PlayerConfig config) {

    }

    /**
     * Like onOpenState above, this has an empty body, so the callback does not reach the children.
     */
    @Override
    public void onOpenBundle(PlayerController controller, Bundle bundle) {

    }

    @Override
    public void onDestroy(PlayerController controller) {

    }

    //The proxy has no id of its own
    @Override
    public Class id() {
        // Callers that use id() to look up sessions get null for the proxy and must handle that
        // case.
        return null;
    }
}
