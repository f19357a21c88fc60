/*
 * onCreate stores the instance and builds the TunnelManager, which the static getters read from
 * that stored instance. It then schedules two unique periodic works with WorkManager.
 */
package com.wireguard.vpn;

import androidx.annotation.NonNull;
import androidx.work.Configuration;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.wireguard.android.backend.GoBackend;
import com.wireguard.vpn.model.TunnelManager;
import com.wireguard.vpn.util.ServerAccessTimeWorker;
import com.wireguard.vpn.util.TokenRefreshWorker;

import java.util.concurrent.TimeUnit;

/**
 * The app's process-wide state: the tunnel manager on the library's GoBackend, and the periodic
 * background works. It also gives WorkManager its configuration.
 */
public class Application extends android.app.Application implements Configuration.Provider {

    /**
     * Set in onCreate. Until then get returns null and getTunnelManager throws
     * NullPointerException.
     */
    private static Application instance;
    private TunnelManager tunnelManager;

    public static Application get() {
        return instance;
    }

    public static TunnelManager getTunnelManager() {
        return instance.tunnelManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        tunnelManager = new TunnelManager(this, new GoBackend(this));

        WorkManager workManager = WorkManager.getInstance(this);
        // KEEP leaves an already scheduled work of the same name as it is, so a new start does not
        // reset its timer. The token refresh runs every 12 hours and the access time work every
        // hour.
        workManager.enqueueUniquePeriodicWork("TokenRefreshWorker", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(TokenRefreshWorker.class, 12, TimeUnit.HOURS).build());
        workManager.enqueueUniquePeriodicWork("ServerAccessTimeWorker", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(ServerAccessTimeWorker.class, 1, TimeUnit.HOURS).build());
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // A default configuration with no custom settings.
        return new Configuration.Builder().build();
    }
}
