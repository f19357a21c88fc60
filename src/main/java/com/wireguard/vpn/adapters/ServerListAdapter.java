/*
 * Binds a list of servers to rows that show each server's name, and reports a tap on a row's
 * switch to the listener given at construction. The list starts unset and counts as zero items
 * until setServers supplies one. Each call to setServers replaces the whole list and redraws every
 * row.
 */
package com.wireguard.vpn.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wireguard.android.databinding.ItemSeverListBinding;
import com.wireguard.vpn.model.ItemServer;

import java.util.List;

public class ServerListAdapter extends RecyclerView.Adapter<ServerListAdapter.SVH> {

       /**
        * The reference is stored as given, with no copy, and stays null until setServers is
        * called.
        */
       private List<ItemServer> servers;

       private OnServerClickListener listener;

       public ServerListAdapter(OnServerClickListener listener){
           this.listener = listener;
       }

       public void setServers(List<ItemServer> servers) {
              this.servers = servers;
              // A full refresh: every visible row is rebound, with no per-item change animations.
              notifyDataSetChanged();
       }

       @NonNull
       @Override
       public SVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
              return new SVH(ItemSeverListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
       }

       @Override
       public void onBindViewHolder(@NonNull SVH holder, int position) {
                ItemServer server = servers.get(position);
                holder.views.serverName.setText(server.getServerName());
                // The listener sits on the switch, not the row, so only taps on the switch select
                // a server. It is reattached on each bind, so a recycled holder reports the server
                // it currently shows.
                holder.views.tunnelSwitch.setOnClickListener(view -> listener.onServerClick(server));
       }


       @Override
       public int getItemCount() {
              return servers != null ? servers.size() : 0;
       }

       class SVH extends RecyclerView.ViewHolder {

            public ItemSeverListBinding views;

            SVH(ItemSeverListBinding views){
                  super(views.getRoot());
                  this.views = views;
            }
       }

       public interface OnServerClickListener {
            void onServerClick(ItemServer server);
       }
}
