/*
 * Forwards insert, delete and list calls unchanged to the DAO of the shared Room database.
 */
package com.wireguard.vpn.database;

import android.content.Context;

import java.util.List;

public class Repository {

    private DumaVpnDao dao;

    public Repository(Context context) {
        this.dao = DumaVpnDb.getInstance(context).getDumaDao();
    }

    /**
     * The builder here does not allow main-thread queries, so Room rejects these calls on the UI
     * thread.
     */
    public void insertServer(ServerEntity server) {
        dao.insertServer(server);
    }

    public void deleteServer(ServerEntity server) {
        dao.deleteServer(server);
    }

    public List<ServerEntity> getServers() {
        return dao.getAllServers();
    }

}
