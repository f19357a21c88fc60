/*
 * Room database with one entity table. getInstance builds it on the first call and returns that
 * same instance on every later call.
 */
package com.wireguard.vpn.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = ServerEntity.class, version = 1, exportSchema = false)
public abstract class DumaVpnDb extends RoomDatabase {

    private static DumaVpnDb instance;

    public abstract DumaVpnDao getDumaDao();

    public static DumaVpnDb getInstance(Context context) {
        if (instance == null) {
            // If the schema version changes and no migration exists, the tables are dropped and
            // rebuilt, so stored servers are lost.
            instance = Room.databaseBuilder(context, DumaVpnDb.class, "dumavpn")
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }

}
