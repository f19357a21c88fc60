/*
 * Holds one server entry as Gson reads it. Each @SerializedName maps a JSON key to a differently
 * named field, and a missing key leaves that field null.
 */
package com.wireguard.vpn.model;

import com.google.gson.annotations.SerializedName;

/**
 * One assigned server, read by Gson from {"name", "url", "type"}.
 */
public class ItemServer {

    @SerializedName("name")
    private String serverName;
    @SerializedName("url")
    private String serverUrl;
    @SerializedName("type")
    private String serverType;

    public String getServerName() {
        return serverName;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getServerType() {
        return serverType;
    }
}
