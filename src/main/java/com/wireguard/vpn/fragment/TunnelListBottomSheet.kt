/*
 * Shows TunnelManager's tunnels in a vertical list inside a bottom sheet dialog.
 */
package com.wireguard.vpn.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.wireguard.android.R
import com.wireguard.vpn.Application
import com.wireguard.vpn.adapters.TunnelAdapter
import com.wireguard.vpn.model.ObservableTunnel
import com.wireguard.vpn.viewmodel.SeverViewModel

/**
 * Lists the tunnels; a tap hands the tunnel and its position to the shared view model and closes
 * the sheet.
 */
class TunnelListBottomSheet : BottomSheetDialogFragment() {
    /**
     * Scoped to the host activity, so the selection reaches anything else in that activity that
     * reads the same view model.
     */
    private val viewModel: SeverViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = inflater.inflate(R.layout.tunnel_list_bottom_sheet_fragment, container, false) as RecyclerView
        // Without a layout manager, the RecyclerView lays out no rows.
        list.layoutManager = LinearLayoutManager(requireContext())
        // The adapter gets the manager's own list, not a copy, because getTunnels returns its
        // field.
        list.adapter = TunnelAdapter(Application.getTunnelManager().tunnels, object : TunnelAdapter.OnTunnelClickListener {
            override fun onTunnelSelected(tunnel: ObservableTunnel, pos: Int) {
                // The item, then the position, are set before dismiss closes the sheet.
                viewModel.selectItem(tunnel)
                viewModel.selectPosition(pos)
                dismiss()
            }
        })
        return list
    }
}
