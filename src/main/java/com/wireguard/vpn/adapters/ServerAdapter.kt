/*
 * Shows server entries, held as JSON elements, as rows labelled with each entry's name, and passes
 * the tapped entry to the listener. Callers replace the whole list through updateServer, which
 * redraws every row.
 */
package com.wireguard.vpn.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonElement
import com.wireguard.android.databinding.ItemServerBinding

class ServerAdapter(private val context: Context, private val listener: OnServerSelectedListener) :
    RecyclerView.Adapter<ServerAdapter.ServerVH>() {
    private var servers: List<JsonElement> = ArrayList()
    /**
     * Keeps the list reference it is given. notifyDataSetChanged rebinds every row because no
     * per-item difference is worked out.
     */
    fun updateServer(servers: List<JsonElement>) {
        this.servers = servers
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServerVH {
        val binding = ItemServerBinding.inflate(LayoutInflater.from(context), parent, false)
        return ServerVH(binding)
    }

    interface OnServerSelectedListener {
        fun onSelect(server: JsonElement)
    }

    override fun onBindViewHolder(holder: ServerVH, position: Int) {
        val server = servers[position]
        // Each element must be a JSON object whose name member holds text. A missing or non-object
        // entry throws while the row is being bound.
        val name = server.asJsonObject["name"].asString
        holder.views.serverName.text = name

        // Only the switchHolder view responds to taps, not the whole row, and the listener gets
        // the same element the row displays.
        holder.views.switchHolder.setOnClickListener {
            listener.onSelect(server)
        }
    }

    override fun getItemCount(): Int {
        return servers.size
    }

    inner class ServerVH(val views: ItemServerBinding) : RecyclerView.ViewHolder(views.root)
}
