/*
 * Room data-access interface for the servers table: insert one server, read every row, or delete
 * one.
 */
package com.wireguard.vpn.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
interface DumaVpnDao {

    /**
     * With IGNORE, an insert that conflicts with an existing row is skipped without error.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertServer(ServerEntity server);

    @Query("SELECT *FROM servers")
    List<ServerEntity> getAllServers();

    @Delete
    void deleteServer(ServerEntity server);
}
