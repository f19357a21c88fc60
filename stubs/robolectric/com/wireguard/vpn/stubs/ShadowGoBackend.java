// Stand-in for the device VPN. This machine has no VPN device and no libwg-go, so under Robolectric
// this shadow (registered in robolectric.properties) replaces GoBackend's device parts: like the
// library, it keeps one running tunnel, here in memory, and tells each tunnel of its state changes.
package com.wireguard.vpn.stubs;

import android.content.Context;

import com.wireguard.android.backend.GoBackend;
import com.wireguard.android.backend.Tunnel;
import com.wireguard.config.Config;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.Set;

@Implements(value = GoBackend.class, isInAndroidSdk = false)
public class ShadowGoBackend {

    private Tunnel running;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected Set<String> getRunningTunnelNames() {
        return running == null ? Collections.emptySet() : Collections.singleton(running.getName());
    }

    @Implementation
    protected Tunnel.State getState(Tunnel tunnel) {
        return tunnel == running ? Tunnel.State.UP : Tunnel.State.DOWN;
    }

    @Implementation
    protected Tunnel.State setState(Tunnel tunnel, Tunnel.State state, Config config) {
        Tunnel.State original = getState(tunnel);
        if (state == Tunnel.State.TOGGLE) {
            state = original == Tunnel.State.UP ? Tunnel.State.DOWN : Tunnel.State.UP;
        }
        if (state == original) {
            return original;
        }
        if (state == Tunnel.State.UP) {
            if (config == null) {
                throw new NullPointerException("No config");
            }
            if (running != null) {
                Tunnel previous = running;
                running = null;
                previous.onStateChange(Tunnel.State.DOWN);
            }
            running = tunnel;
        } else {
            running = null;
        }
        tunnel.onStateChange(state);
        return state;
    }
}
