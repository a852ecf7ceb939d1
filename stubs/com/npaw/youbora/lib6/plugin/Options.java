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

    public String getContentCustomDimension1() {
        return values.getString("content.customDimension.1");
    }

    public void setContentCustomDimension1(String contentCustomDimension1) {
        values.putString("content.customDimension.1", contentCustomDimension1);
    }

    public String getContentCustomDimension2() {
        return values.getString("content.customDimension.2");
    }

    public void setContentCustomDimension2(String contentCustomDimension2) {
        values.putString("content.customDimension.2", contentCustomDimension2);
    }

    public String getContentCustomDimension3() {
        return values.getString("content.customDimension.3");
    }

    public void setContentCustomDimension3(String contentCustomDimension3) {
        values.putString("content.customDimension.3", contentCustomDimension3);
    }

    public String getContentCustomDimension4() {
        return values.getString("content.customDimension.4");
    }

    public void setContentCustomDimension4(String contentCustomDimension4) {
        values.putString("content.customDimension.4", contentCustomDimension4);
    }

    public String getContentCustomDimension5() {
        return values.getString("content.customDimension.5");
    }

    public void setContentCustomDimension5(String contentCustomDimension5) {
        values.putString("content.customDimension.5", contentCustomDimension5);
    }

    public String getContentCustomDimension7() {
        return values.getString("content.customDimension.7");
    }

    public void setContentCustomDimension7(String contentCustomDimension7) {
        values.putString("content.customDimension.7", contentCustomDimension7);
    }

    public String getContentCustomDimension10() {
        return values.getString("content.customDimension.10");
    }

    public void setContentCustomDimension10(String contentCustomDimension10) {
        values.putString("content.customDimension.10", contentCustomDimension10);
    }

    public String getContentTitle() {
        return values.getString("content.title");
    }

    public void setContentTitle(String contentTitle) {
        values.putString("content.title", contentTitle);
    }

    public String getProgram() {
        return values.getString("content.program");
    }

    public void setProgram(String program) {
        values.putString("content.program", program);
    }

    public String getDeviceType() {
        return values.getString("device.type");
    }

    public void setDeviceType(String deviceType) {
        values.putString("device.type", deviceType);
    }

    public String getDeviceBrand() {
        return values.getString("device.brand");
    }

    public void setDeviceBrand(String deviceBrand) {
        values.putString("device.brand", deviceBrand);
    }

    public String getDeviceModel() {
        return values.getString("device.model");
    }

    public void setDeviceModel(String deviceModel) {
        values.putString("device.model", deviceModel);
    }

    public String getDeviceCode() {
        return values.getString("device.code");
    }

    public void setDeviceCode(String deviceCode) {
        values.putString("device.code", deviceCode);
    }

    public String getDeviceOsName() {
        return values.getString("device.osName");
    }

    public void setDeviceOsName(String deviceOsName) {
        values.putString("device.osName", deviceOsName);
    }

    public String getDeviceOsVersion() {
        return values.getString("device.osVersion");
    }

    public void setDeviceOsVersion(String deviceOsVersion) {
        values.putString("device.osVersion", deviceOsVersion);
    }
}
