package com.wireguard.vpn.util;

/**
 * Two states for whether the device is connected.
 */
public enum DeviceStatus {
    CONNECTED, NOT_CONNECTED
}
