/*
 * Bean for the device details that AppInfo nests under device_properties. The screen size is held
 * as a nested Dimension object, which is written out as dimension. All string fields stay null
 * until they are set.
 */
package com.ld.guns.objects;

/**
 * The device an app runs on, as sent with AppInfo and ErrorHandler.
 */
public class DeviceProperties {
    private String os;
    private String deviceId;
    private String osVersion;
    private String manufacturer;
    private String brand;
    private String model;
    /**
     * Created with the object, so device.getDimension().setWidth(1080) works on a fresh instance,
     * as NextJsonUtilTest does; setDimension(null) would undo that, and getDimension would then
     * return null.
     */
    private Dimension dimension = new Dimension();

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public Dimension getDimension() {
        return dimension;
    }

    public void setDimension(Dimension dimension) {
        this.dimension = dimension;
    }
}
