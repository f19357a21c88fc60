/*
 * Holds one tunnel's name, config and last reported state.
 */
package com.wireguard.vpn.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wireguard.android.backend.Tunnel;
import com.wireguard.config.Config;

/**
 * A tunnel kept by TunnelManager. The backend reports each state change through onStateChange.
 */
public class ObservableTunnel implements Tunnel {

    private final String name;
    @Nullable
    private Config config;
    /**
     * Starts as DOWN and changes only through onStateChange.
     */
    private State state = State.DOWN;

    /**
     * Package-private, as is setConfig, so only the model package creates tunnels and changes
     * their config.
     */
    ObservableTunnel(String name, @Nullable Config config) {
        this.name = name;
        this.config = config;
    }

    @NonNull
    @Override
    public String getName() {
        return name;
    }

    @Nullable
    public Config getConfig() {
        return config;
    }

    void setConfig(@Nullable Config config) {
        this.config = config;
    }

    public State getState() {
        return state;
    }

    @Override
    public void onStateChange(@NonNull State newState) {
        // Records the state for getState to report; nothing else is notified here.
        state = newState;
    }
}
