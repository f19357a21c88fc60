/*
 * Fills one TextView with the selected tunnel's details, read from the host BaseActivity when the
 * view is created.
 */
package com.wireguard.vpn.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.wireguard.android.R
import com.wireguard.vpn.activity.BaseActivity

/**
 * Shows the selected tunnel's name, state and configuration, its private key left out.
 */
class TunnelDetailFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.tunnel_detail_fragment, container, false) as TextView
        // With no tunnel selected, the view is returned as inflated.
        val tunnel = (requireActivity() as BaseActivity).selectedTunnel ?: return view
        // A null config becomes an empty string, so only the name and state show.
        val config = tunnel.config?.toWgQuickString().orEmpty().lines().filterNot { it.startsWith("PrivateKey") }
        view.text = "${tunnel.name}\n${tunnel.state}\n\n${config.joinToString("\n")}"
        return view
    }
}
