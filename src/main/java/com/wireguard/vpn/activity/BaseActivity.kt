package com.wireguard.vpn.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.wireguard.android.R
import com.wireguard.android.backend.Tunnel
import com.wireguard.android.databinding.ActivityHomeBinding
import com.wireguard.vpn.Application
import com.wireguard.vpn.model.ObservableTunnel
import kotlinx.coroutines.launch

/**
 * Keeps the selected tunnel and tells the subclass when it changes.
 */
abstract class BaseActivity : AppCompatActivity() {
    private var selected: ObservableTunnel? = null

    val selectedTunnel: ObservableTunnel?
        get() = selected

    fun setSelectedTunnel(tunnel: ObservableTunnel?) {
        val oldTunnel = selected
        if (oldTunnel == tunnel) return
        selected = tunnel
        onSelectedTunnelChanged(oldTunnel, tunnel)
    }

    protected abstract fun onSelectedTunnelChanged(oldTunnel: ObservableTunnel?, newTunnel: ObservableTunnel?)

    /**
     * Brings the tunnel up (checked) or down, then shows the state that it reached on the power
     * button.
     */
    fun setTunnelState(tunnel: ObservableTunnel, binding: ActivityHomeBinding, checked: Boolean) {
        lifecycleScope.launch {
            val state = Application.getTunnelManager().setTunnelChecked(tunnel, checked)
            binding.power.setImageResource(if (state == Tunnel.State.UP) R.drawable.power_on else R.drawable.power_off)
        }
    }
}
