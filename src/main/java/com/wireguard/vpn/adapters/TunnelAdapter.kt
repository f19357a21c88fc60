/*
 * Lists tunnels by name and reports a tap on any row to the listener, passing the tunnel and its
 * position. The list is fixed when the adapter is built, and the adapter has no method to replace
 * it or report changes.
 */
package com.wireguard.vpn.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wireguard.android.databinding.ItemVpnTunnelBinding
import com.wireguard.vpn.model.ObservableTunnel

class TunnelAdapter(val tunnels:List<ObservableTunnel>, val listener:OnTunnelClickListener):RecyclerView.Adapter<TunnelAdapter.TunnelVH>() {
    override fun onBindViewHolder(holder: TunnelVH, position: Int) {
        val tunnel = tunnels[position]
        holder.views.serverName.text = tunnel.name
        holder.itemView.setOnClickListener {
            // The position is captured when the row is bound, so it can be out of date if rows
            // move without being bound again.
            listener.onTunnelSelected(tunnel, position)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TunnelVH {
        // Inflates from the parent's context, so the constructor needs no Context.
        val binding = ItemVpnTunnelBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return TunnelVH(binding)
    }

    override fun getItemCount(): Int {
        return tunnels.size
    }

    inner class TunnelVH(val views: ItemVpnTunnelBinding):
        RecyclerView.ViewHolder(views.root)

    interface OnTunnelClickListener{
        fun onTunnelSelected(tunnel: ObservableTunnel, pos:Int)
    }
}
