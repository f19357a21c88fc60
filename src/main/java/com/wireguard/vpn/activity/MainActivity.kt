/*
 * Hosts the tunnel list and swaps detail, editor and server-list fragments in and out of the
 * detail container as the list fragment reports events. The fragment back stack's entry count,
 * read together with isTwoPaneLayout, decides what Back does and whether the Up arrow shows.
 * onCreate must set actionBar and isTwoPaneLayout before its first onBackStackChanged call,
 * because both handlers rely on them.
 */
package com.wireguard.vpn.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.wireguard.android.R
import com.wireguard.vpn.fragment.ServerListFragment
import com.wireguard.vpn.fragment.TunnelDetailFragment
import com.wireguard.vpn.fragment.TunnelEditorFragment
import com.wireguard.vpn.fragment.TunnelListFragment
import com.wireguard.vpn.model.ObservableTunnel
import com.wireguard.vpn.viewmodel.SeverViewModel

/**
 * Main activity showing the tunnel list and, in two-pane layouts, the tunnel details.
 */
class MainActivity : BaseActivity(), FragmentManager.OnBackStackChangedListener,
    TunnelListFragment.OnFragmentInteractionListener {

    private val viewModel: SeverViewModel by viewModels()

    /**
     * Last known action bar.
     */
    private var actionBar: ActionBar? = null

    /**
     * Whether the last known layout was a two-pane layout.
     */
    private var isTwoPaneLayout = false

    /**
     * This activity's toolbar.
     */
    lateinit var toolbar: Toolbar


    /**
     * {@inheritDoc}
     */
    override fun onBackPressed() {
        val fragmentManager = supportFragmentManager
        val backStackEntries = fragmentManager.backStackEntryCount
        // In two-pane mode the list and the first detail entry share the screen, so with at most
        // one entry Back closes the activity. In single-pane mode, popping the only entry returns
        // to the list, and the selection is reset to null.
        if (isTwoPaneLayout && backStackEntries <= 1) {
            finish()
        } else if (!isTwoPaneLayout && backStackEntries == 1) {
            fragmentManager.popBackStack()
            setSelectedTunnel(null)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun onBackStackChanged() {
        // Back stack changes before onCreate has stored the action bar are ignored.
        if (actionBar == null)
            return
        val fragmentManager = supportFragmentManager
        val backStackEntries = fragmentManager.backStackEntryCount

        // Example: two-pane with one entry (detail beside the list) gives 1 < 2, so there is no Up
        // arrow. Once the editor is pushed, 2 >= 2 shows it. In single-pane mode, any entry hides
        // the list, so one entry is enough.
        val requiredBackStackEntries = if (isTwoPaneLayout) 2 else 1

        actionBar!!.setDisplayHomeAsUpEnabled(backStackEntries >= requiredBackStackEntries)

    }

    /**
     * {@inheritDoc}
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)

        val w = window
        w.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        w.statusBarColor = Color.TRANSPARENT

        if (intent.hasExtra("SERVER_RESULTS")) {
            intent.getStringExtra("SERVER_RESULTS")
        }

        viewModel.selectedItem.observe(this) { item ->
                println("TUNNEL ======> ${item.name}")
        }

        actionBar = supportActionBar
        // The layout is detected by whether the inflated view contains the wrapper view.
        isTwoPaneLayout = findViewById<View>(R.id.master_detail_wrapper) != null
        supportFragmentManager.addOnBackStackChangedListener(this)
        // Called once directly so the Up arrow matches any back stack restored from saved state.
        onBackStackChanged()
    }


    /**
     * {@inheritDoc}
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_activity, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val handled: Boolean
        val itemId = item.itemId
        if (itemId == android.R.id.home) {
            // Up behaves exactly like Back, including the two-pane finish rule.
            onBackPressed()
            handled = true
        } else if (itemId == R.id.menu_action_edit) {
            val fragmentManager = supportFragmentManager
            fragmentManager.beginTransaction()
                .replace(R.id.detail_container, TunnelEditorFragment())
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .addToBackStack(null)
                .commit()
            handled = true
        } else if (itemId == R.id.menu_action_save) {
            // Returning false lets the framework offer the save item to fragments' own option
            // handlers.
            handled = false
        } else if (itemId == R.id.menu_settings) {
            startActivity(Intent(this, SettingsActivity::class.java))
            handled = true
        } else {
            handled = super.onOptionsItemSelected(item)
        }
        return handled
    }

    /**
     * {@inheritDoc}
     */
    override fun onSelectedTunnelChanged(
        oldTunnel: ObservableTunnel?,
        newTunnel: ObservableTunnel?
    ) {
        val fragmentManager = supportFragmentManager
        val backStackEntries = fragmentManager.backStackEntryCount
        if (newTunnel == null) {
            // Pops the entry with id 0 and everything above it, clearing detail and editor
            // together.
            fragmentManager.popBackStackImmediate(0, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            return

        } else if (backStackEntries == 0) {
            // The first selection adds the detail fragment as the single back stack entry. Later
            // selections with one entry leave it in place.
            fragmentManager.beginTransaction()
                .add(R.id.detail_container, TunnelDetailFragment())
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .addToBackStack(null)
                .commit()
        } else if (backStackEntries == 2) {
            // With the editor on top of the detail (two entries), it is popped so the detail for
            // the new tunnel shows.
            fragmentManager.popBackStackImmediate()
        }

    }

    override fun onOpenServerList() {
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // Throws if no fragment was added with the tag "LIST".
        transaction.hide(supportFragmentManager.findFragmentByTag("LIST")!!)
        // Animations only apply to operations added after this call
        transaction.setCustomAnimations(R.anim.enter_anim,R.anim.stay,R.anim.stay,R.anim.exit_anim)
        transaction.add(R.id.detail_container, ServerListFragment())
        transaction.addToBackStack(null)
        transaction.commit()
    }

}
