/*
 * Parses JSON array text into a list of ConfigFile objects with Gson. The TypeToken keeps the
 * element type that erasure would drop.
 */
package com.wireguard.vpn.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ServerConfigs {

    public static List<ConfigFile> getServers(final String response){
        Type listType = new TypeToken<ArrayList<ConfigFile>>(){}.getType();
        return new Gson().fromJson(response, listType);
    }

}
