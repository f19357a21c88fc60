/*
 * A base for fragments that are told when the selected tunnel changes. It also gives them a shared
 * way to switch a tunnel and update a HomeFragmentBinding with the result.
 */
package com.wireguard.vpn.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.wireguard.android.backend.Tunnel
import com.wireguard.android.databinding.HomeFragmentBinding
import com.wireguard.vpn.Application
import com.wireguard.vpn.model.ObservableTunnel
import kotlinx.coroutines.launch

abstract class BaseFragment : Fragment() {
    abstract fun onSelectedTunnelChanged(oldTunnel: ObservableTunnel?, newTunnel: ObservableTunnel?)

    /**
     * Brings the tunnel up (checked) or down, then shows the state that it reached on the switch
     * and the status indicators.
     */
    fun setTunnelState(tunnel: ObservableTunnel, binding: HomeFragmentBinding, checked: Boolean) {
        // Launched in the fragment's lifecycleScope, so the work is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            val state = Application.getTunnelManager().setTunnelChecked(tunnel, checked)
            // On failure setTunnelChecked returns the tunnel's current state, so the views show
            // the state the tunnel stayed in.
            val up = state == Tunnel.State.UP
            // Each on view and its off twin take opposite visibility, so exactly one view of each
            // pair shows.
            binding.vpnSwitchOnIndicator.visibility = if (up) View.VISIBLE else View.GONE
            binding.statusConnected.visibility = if (up) View.VISIBLE else View.GONE
            binding.vpnSwitchOffIndicator.visibility = if (up) View.GONE else View.VISIBLE
            binding.statusDisconnected.visibility = if (up) View.GONE else View.VISIBLE
        }
    }
}
