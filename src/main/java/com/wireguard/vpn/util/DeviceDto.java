package com.wireguard.vpn.util;

/**
 * The device registration body; Gson writes the field names as the JSON keys.
 */
public class DeviceDto {

    private String manufacturer;
    private String osName;
    private String osVersion;
    private String deviceId;

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
