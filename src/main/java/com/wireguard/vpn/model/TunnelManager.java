/*
 * Loads every parseable .conf file from the app's files directory into an in-memory list at
 * construction, then keeps the list and the files in step. create and setTunnelConfig write the
 * file before touching memory, and delete removes both. State changes go through the Backend. A
 * tunnel that reaches UP is stored in preferences under LAST_USED_TUNNEL_KEY, and
 * getLastUsedTunnel looks that name up in the list.
 */
package com.wireguard.vpn.model;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.wireguard.android.backend.Backend;
import com.wireguard.android.backend.Tunnel;
import com.wireguard.config.Config;
import com.wireguard.vpn.util.UiUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the tunnels, each as a wg-quick file NAME.conf in the app's files directory, and the name of
 * the last used one in preferences, so that both outlive the process.
 */
public class TunnelManager {

    private static final String TAG = "WireGuard/TunnelManager";
    private static final String LAST_USED_TUNNEL_KEY = "LAST_USED_TUNNEL_KEY";

    private final Context context;
    private final Backend backend;
    private final List<ObservableTunnel> tunnels = new ArrayList<>();

    public TunnelManager(Context context, Backend backend) {
        this.context = context;
        this.backend = backend;
        // Null when the directory cannot be read, which leaves the list empty.
        File[] files = context.getFilesDir().listFiles((dir, fileName) -> fileName.endsWith(".conf"));
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Strips the extension; for example, home.conf becomes the tunnel name home.
            String name = file.getName().substring(0, file.getName().length() - ".conf".length());
            try (InputStream stream = new FileInputStream(file)) {
                tunnels.add(new ObservableTunnel(name, Config.parse(stream)));
            } catch (Exception e) {
                // A file that fails to open or parse is logged and left out; the rest still load.
                Log.e(TAG, "Unable to load tunnel " + name, e);
            }
        }
    }

    /**
     * Returns the live list itself, so callers see later creates and deletes.
     */
    public List<ObservableTunnel> getTunnels() {
        return tunnels;
    }

    @Nullable
    public ObservableTunnel getLastUsedTunnel() {
        // Null when no name is stored or when no loaded tunnel has that name.
        return find(UiUtil.getPreferenceString(LAST_USED_TUNNEL_KEY, context));
    }

    public void setLastUsedTunnel(@Nullable ObservableTunnel tunnel) {
        UiUtil.savePreferenceString(LAST_USED_TUNNEL_KEY, tunnel == null ? null : tunnel.getName(), context);
    }

    public ObservableTunnel create(String name, @Nullable Config config) throws IOException {
        if (Tunnel.isNameInvalid(name)) {
            throw new IllegalArgumentException("Invalid tunnel name: " + name);
        }
        // Name clashes are rejected before any file is written, so an existing tunnel's file is
        // not overwritten here.
        if (find(name) != null) {
            throw new IllegalArgumentException("Tunnel " + name + " already exists");
        }
        ObservableTunnel tunnel = new ObservableTunnel(name, config);
        // Written first, so if saving throws, the tunnel is not added.
        save(tunnel, config);
        tunnels.add(tunnel);
        return tunnel;
    }

    public void delete(ObservableTunnel tunnel) throws Exception {
        if (tunnel.getState() == Tunnel.State.UP) {
            setTunnelState(tunnel, Tunnel.State.DOWN);
        }
        // ObservableTunnel keeps identity equals, and find returns the list's own objects, so this
        // matches only this same tunnel.
        if (tunnel.equals(getLastUsedTunnel())) {
            setLastUsedTunnel(null);
        }
        tunnels.remove(tunnel);
        fileOf(tunnel.getName()).delete();
    }

    /**
     * Returns the state that the backend reached. A tunnel brought up becomes the last used one.
     */
    public Tunnel.State setTunnelState(ObservableTunnel tunnel, Tunnel.State state) throws Exception {
        Tunnel.State newState = backend.setState(tunnel, state, tunnel.getConfig());
        if (newState == Tunnel.State.UP) {
            setLastUsedTunnel(tunnel);
        }
        return newState;
    }

    /**
     * Brings the tunnel up (checked) or down. On failure it logs why and returns the state that the
     * tunnel stays in.
     */
    public Tunnel.State setTunnelChecked(ObservableTunnel tunnel, boolean checked) {
        try {
            return setTunnelState(tunnel, checked ? Tunnel.State.UP : Tunnel.State.DOWN);
        } catch (Exception e) {
            Log.e(TAG, "Unable to change the state of " + tunnel.getName(), e);
            // The backend call failed, so the last state it reported stands; for example, DOWN for
            // a tunnel that never came up.
            return tunnel.getState();
        }
    }

    public void setTunnelConfig(ObservableTunnel tunnel, Config config) throws IOException {
        // Saving before setConfig means a failed write keeps the old config in memory.
        save(tunnel, config);
        tunnel.setConfig(config);
    }

    private void save(ObservableTunnel tunnel, @Nullable Config config) throws IOException {
        try (OutputStream stream = new FileOutputStream(fileOf(tunnel.getName()))) {
            // With a null config the file is still created or truncated, and left empty.
            if (config != null) {
                stream.write(config.toWgQuickString().getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private File fileOf(String name) {
        return new File(context.getFilesDir(), name + ".conf");
    }

    @Nullable
    private ObservableTunnel find(@Nullable String name) {
        for (ObservableTunnel tunnel : tunnels) {
            // A null name never equals a real name, so find(null) returns null.
            if (tunnel.getName().equals(name)) {
                return tunnel;
            }
        }
        return null;
    }
}
