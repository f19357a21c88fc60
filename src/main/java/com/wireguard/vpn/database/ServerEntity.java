package com.wireguard.vpn.database;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A saved server. The name is the key, so a second insert of the same server conflicts.
 */
@Entity(tableName = "servers")
public class ServerEntity {

    @PrimaryKey
    @NonNull
    public final String name;
    public final String url;
    public final String type;

    public ServerEntity(@NonNull String name, String url, String type) {
        this.name = name;
        this.url = url;
        this.type = type;
    }
}
