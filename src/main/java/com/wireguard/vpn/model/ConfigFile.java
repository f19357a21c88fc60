package com.wireguard.vpn.model;

/**
 * One entry of a config file list, read by Gson: {"name", "url"}.
 */
public class ConfigFile {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
