// Stand-in for the Youbora library's Options (analytics library, not served): the settings and content metadata of an analytics session, kept in a Bundle.
package com.npaw.youbora.lib6.plugin;

import android.os.Bundle;

/**
 * The settings of an analytics session (account, collector host, offline mode) and the metadata
 * of its content, kept in a Bundle under their names.
 */
public class Options {

    private final Bundle values;

    public Options() {
        this(new Bundle());
    }

    public Options(Bundle bundle) {
        values = bundle != null ? new Bundle(bundle) : new Bundle();
        if (!values.containsKey("content.metadata")) {
            values.putBundle("content.metadata", new Bundle());
        }
    }

    public Bundle toBundle() {
        return new Bundle(values);
    }

    public String getAccountCode() {
        return values.getString("accountCode");
    }

    public void setAccountCode(String accountCode) {
        values.putString("accountCode", accountCode);
    }

    /**
     * @return The collector's address, e.g. "http://127.0.0.1:8080", or null.
     */
    public String getHost() {
        return values.getString("host");
    }

    public void setHost(String host) {
        values.putString("host", host);
    }

    public String getUsername() {
        return values.getString("username");
    }

    public void setUsername(String username) {
        values.putString("username", username);
    }

    public boolean isOffline() {
        return values.getBoolean("offline", false);
    }

    public void setOffline(boolean offline) {
        values.putBoolean("offline", offline);
    }

    public Boolean getContentIsLive() {
        return values.containsKey("content.isLive") ? values.getBoolean("content.isLive") : null;
    }

    public void setContentIsLive(Boolean live) {
        if (live == null) {
            values.remove("content.isLive");
        } else {
            values.putBoolean("content.isLive", live);
        }
    }

    public String getContentResource() {
        return values.getString("content.resource");
    }

    public void setContentResource(String resource) {
        values.putString("content.resource", resource);
    }

    public Double getContentDuration() {
        return values.containsKey("content.duration") ? values.getDouble("content.duration") : null;
    }

    public void setContentDuration(Double duration) {
        if (duration == null) {
            values.remove("content.duration");
        } else {
            values.putDouble("content.duration", duration);
        }
    }

    /**
     * @return The content metadata; changes to it are kept.
     */
    public Bundle getContentMetadata() {
        return values.getBundle("content.metadata");
    }

    public void setContentMetadata(Bundle metadata) {
        values.putBundle("content.metadata", metadata != null ? metadata : new Bundle());
    }
}
