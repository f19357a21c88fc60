/*
 * Loads the selected tunnel's config text into one EditText and adds a save action to the options
 * menu. Saving parses the text, hands it to TunnelManager, then pops this fragment.
 */
package com.wireguard.vpn.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.wireguard.android.R
import com.wireguard.config.BadConfigException
import com.wireguard.config.Config
import com.wireguard.vpn.Application
import com.wireguard.vpn.activity.BaseActivity

/**
 * Edits the selected tunnel's configuration as wg-quick text. Save stores it only when it parses;
 * otherwise the reason shows on the text.
 */
class TunnelEditorFragment : Fragment() {
    /**
     * Set in onCreateView. The save handler reads it with !!, so it relies on the view having been
     * created.
     */
    private var editor: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.config_editor, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.tunnel_editor_fragment, container, false) as EditText
        // A missing tunnel or config gives setText(null), which leaves the editor empty.
        view.setText((requireActivity() as BaseActivity).selectedTunnel?.config?.toWgQuickString())
        editor = view
        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.menu_action_save) return super.onOptionsItemSelected(item)
        // Returns true when no tunnel is selected, so the save is consumed and nothing is written.
        val tunnel = (requireActivity() as BaseActivity).selectedTunnel ?: return true
        val text = editor!!.text.toString()
        try {
            val config = Config.parse(text.byteInputStream())
            // Written to file before the fragment closes. An IOException from the write lands in
            // the general catch, and the editor stays open.
            Application.getTunnelManager().setTunnelConfig(tunnel, config)
            parentFragmentManager.popBackStack()
        } catch (e: BadConfigException) {
            editor!!.error = "${e.reason} in [${e.section}] ${e.location}"
        } catch (e: Exception) {
            editor!!.error = e.message
        }
        return true
    }
}
