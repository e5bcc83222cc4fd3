/*
 * Plain data holder that groups an app id, a partner id, the device's properties and an error
 * message, exposed through getters and setters with no logic of their own.
 */
package com.ld.guns.objects;

/**
 * @brief : Management Error Handler
 *
 */
public class ErrorHandler {
    private long appId;
    private long partner;
    /**
     * Starts as a fresh DeviceProperties, so the getter returns non-null until setDeviceProperties
     * is given null.
     */
    private DeviceProperties deviceProperties = new DeviceProperties();
    /**
     * Null until setError is called.
     */
    private String error;

    /**
     * Get AppId
     */
    public long getAppId() {
        return appId;
    }

    /**
     * Set AppId
     */
    public void setAppId(long appId) {
        this.appId = appId;
    }

    public long getPartner() {
        return partner;
    }

    public void setPartner(long partner) {
        this.partner = partner;
    }

    /**
     * Get DeviceProperties
     */
    public DeviceProperties getDeviceProperties() {
        return deviceProperties;
    }

    /**
     * Set DeviceProperties
     * @param deviceProperties
     */
    public void setDeviceProperties(DeviceProperties deviceProperties) {
        this.deviceProperties = deviceProperties;
    }

    /**
     * Get Error
     */
    public String getError() {
        return error;
    }

    /**
     * Set Error
     * @param error
     */
    public void setError(String error) {
        this.error = error;
    }
}
