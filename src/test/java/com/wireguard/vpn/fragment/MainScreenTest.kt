/*
 * Tests MainActivity and its TunnelListFragment, found by the tag "LIST", mostly as a non-premium
 * user, with a few checks that carry over to HomeActivity. Tunnels are created straight through
 * the tunnel manager from the files in stubs/configs. The VPN switch, drawer, bottom sheet and
 * server list are then driven through HomeFragmentBinding. The detail, editor and server list
 * fragments all replace one another in R.id.detail_container, so tests find them there and compare
 * back-stack counts. toggle() pairs a switch tap with waits on both the tunnel's state and the
 * indicators that show it.
 */
package com.wireguard.vpn.fragment

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wireguard.android.R
import com.wireguard.android.backend.Tunnel
import com.wireguard.android.databinding.HomeFragmentBinding
import com.wireguard.android.databinding.ItemServerBinding
import com.wireguard.config.Config
import com.wireguard.vpn.Application
import com.wireguard.vpn.TestSupport
import com.wireguard.vpn.TestSupport.app
import com.wireguard.vpn.activity.HomeActivity
import com.wireguard.vpn.activity.LoginActivity
import com.wireguard.vpn.activity.MainActivity
import com.wireguard.vpn.activity.SettingsActivity
import com.wireguard.vpn.model.ObservableTunnel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Creates the tunnels in the order given, each under its file name, and returns the created
     * objects so tests can compare them by identity with lastUsedTunnel.
     */
    private fun import(vararg names: String): List<ObservableTunnel> = names.map { name ->
        File("stubs/configs/$name.conf").inputStream().use { Application.getTunnelManager().create(name, Config.parse(it)) }
    }

    /**
     * Main is opened through the launcher, so a non-premium sign-in must come first. The cast
     * fails if "LIST" is not a TunnelListFragment.
     */
    private fun openMain(): Triple<MainActivity, TunnelListFragment, HomeFragmentBinding> {
        val main = TestSupport.next<MainActivity>(TestSupport.launch())
        val fragment = main.supportFragmentManager.findFragmentByTag("LIST") as TunnelListFragment
        return Triple(main, fragment, HomeFragmentBinding.bind(fragment.requireView()))
    }

    /**
     * Waits until the tunnel's state matches and the on indicator agrees with it. UP must then
     * show statusConnected and hide the off indicator, and DOWN the reverse.
     */
    private fun toggle(views: HomeFragmentBinding, tunnel: ObservableTunnel, expected: Tunnel.State) {
        views.vpnSwitchLayout.performClick()
        TestSupport.waitUntil { tunnel.state == expected && views.vpnSwitchOnIndicator.isShown == (expected == Tunnel.State.UP) }
        assertEquals(expected == Tunnel.State.UP, views.statusConnected.isShown)
        assertEquals(expected == Tunnel.State.DOWN, views.vpnSwitchOffIndicator.isShown)
    }

    @Test
    fun lastUsedTunnelOfEarlierProcessShowsOnMainAndHome() {
        TestSupport.signIn(premium = false)
        val tunnels = import("de-frankfurt", "us-newyork")
        // lastUsedTunnel is set before app.onCreate, so the reloaded manager must restore it.
        // Main's selected server text, and after a premium sign-in Home's serverName, both show
        // us-newyork.
        Application.getTunnelManager().lastUsedTunnel = tunnels[1]
        app.onCreate() // a new process finds the tunnels again
        val (_, _, views) = openMain()
        assertEquals("us-newyork", views.selectServerTextView.text.toString())
        val tunnel = Application.getTunnelManager().lastUsedTunnel!!
        toggle(views, tunnel, Tunnel.State.UP)
        toggle(views, tunnel, Tunnel.State.DOWN)

        TestSupport.signIn(premium = true)
        val home = TestSupport.next<HomeActivity>(TestSupport.launch())
        assertEquals("us-newyork", home.findViewById<TextView>(R.id.serverName).text.toString())
    }

    /**
     * The bottom sheet is a child fragment whose root view is the RecyclerView, with one row per
     * tunnel. Tapping row 1 selects nl-amsterdam, and bringing that tunnel up leaves tunnel 0 DOWN
     * and makes tunnel 1 the last used.
     */
    @Test
    fun bottomSheetChoiceIsShownAndSwitched() {
        TestSupport.signIn(premium = false)
        val tunnels = import("de-frankfurt", "nl-amsterdam")
        val (_, fragment, views) = openMain()
        views.selectServerTextView.performClick()
        TestSupport.waitUntil { fragment.childFragmentManager.fragments.any { it is TunnelListBottomSheet && it.view != null } }
        val list = fragment.childFragmentManager.fragments.first { it is TunnelListBottomSheet }.requireView() as RecyclerView
        TestSupport.waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        assertEquals(2, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        TestSupport.waitUntil { views.selectServerTextView.text.toString() == "nl-amsterdam" }
        toggle(views, tunnels[1], Tunnel.State.UP)
        assertEquals(Tunnel.State.DOWN, tunnels[0].state)
        assertEquals(tunnels[1], Application.getTunnelManager().lastUsedTunnel)
    }

    @Test
    fun drawerSyncImportsFreeServersAndLinks() {
        TestSupport.signIn(premium = false)
        val (main, _, views) = openMain()
        // The top of the nav button must be at or below the action bar's top plus its height, so
        // the button is not covered by the bar.
        val bar = IntArray(2).also { main.findViewById<View>(androidx.appcompat.R.id.action_bar_container).getLocationOnScreen(it) }
        val button = IntArray(2).also { views.navMenus.getLocationOnScreen(it) }
        assertTrue(button[1] >= bar[1] + main.supportActionBar!!.height)
        views.navView.menu.performIdentifierAction(R.id.sync_server_nav, 0)
        // The first snackbar announces the sync. Three free servers are then imported, and
        // waitUntil keeps reading the snackbar until the completion text replaces it.
        assertEquals("Syncing servers...", TestSupport.snackbar(main))
        TestSupport.waitUntil { Application.getTunnelManager().tunnels.size == 3 }
        TestSupport.waitUntil { TestSupport.snackbar(main) == "Importing certificates completed!" }
        views.navView.menu.performIdentifierAction(R.id.privacy_policy_nav, 0)
        assertEquals("https://portal.example/client/privacy-policy", shadowOf(main).nextStartedActivity.dataString)
        views.navView.menu.performIdentifierAction(R.id.share_nav, 0)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).nextStartedActivity.action)
        views.navView.menu.performIdentifierAction(R.id.backToLogin, 0)
        assertTrue(TestSupport.next<LoginActivity>(main).findViewById<View>(R.id.skipButton).isShown)
    }

    /**
     * MainActivity is started directly rather than through the launcher. Header view 0 shows the
     * signed-in username for a premium user.
     */
    @Test
    fun premiumUsernameShowsInDrawerHeader() {
        TestSupport.signIn(premium = true)
        val main = TestSupport.start<MainActivity>(Intent(app, MainActivity::class.java))
        val views = HomeFragmentBinding.bind(main.supportFragmentManager.findFragmentByTag("LIST")!!.requireView())
        assertEquals("alice@example.com", views.navView.getHeaderView(0).findViewById<TextView>(R.id.username_textview).text.toString())
    }

    /**
     * setSelectedTunnel shows a TunnelDetailFragment whose view is a TextView: name, then state,
     * then config text with Endpoint but without PrivateKey.
     */
    @Test
    fun detailEditorSettingsAndBack() {
        TestSupport.signIn(premium = false)
        val tunnel = import("de-frankfurt")[0]
        val (main, _, _) = openMain()
        main.setSelectedTunnel(tunnel)
        TestSupport.waitUntil { main.supportFragmentManager.findFragmentById(R.id.detail_container) is TunnelDetailFragment }
        val detail = main.supportFragmentManager.findFragmentById(R.id.detail_container)!!.requireView() as TextView
        assertTrue(detail.text.startsWith("de-frankfurt\nDOWN"))
        assertTrue(detail.text.contains("Endpoint = 203.0.113.10:51820"))
        assertFalse(detail.text.contains("PrivateKey"))

        // Saving text that does not parse sets an error on the editor and leaves the stored config
        // alone, so DNS is still 1.1.1.1.
        shadowOf(main).clickMenuItem(R.id.menu_action_edit)
        TestSupport.waitUntil { main.supportFragmentManager.findFragmentById(R.id.detail_container) is TunnelEditorFragment }
        val editor = main.supportFragmentManager.findFragmentById(R.id.detail_container)!!.requireView() as EditText
        editor.setText("[Interface]\nPrivateKey = broken\n")
        shadowOf(main).clickMenuItem(R.id.menu_action_save)
        assertTrue(editor.error.isNotEmpty())
        assertEquals("1.1.1.1", tunnel.config!!.`interface`.dnsServers.single().hostAddress)

        // A valid edit switches back to the detail view and is written to filesDir as
        // "de-frankfurt.conf".
        editor.setText(File("stubs/configs/de-frankfurt.conf").readText().replace("DNS = 1.1.1.1", "DNS = 9.9.9.9"))
        shadowOf(main).clickMenuItem(R.id.menu_action_save)
        TestSupport.waitUntil { main.supportFragmentManager.findFragmentById(R.id.detail_container) is TunnelDetailFragment }
        val reopened = main.supportFragmentManager.findFragmentById(R.id.detail_container)!!.requireView() as TextView
        assertTrue(reopened.text.contains("DNS = 9.9.9.9"))
        assertTrue(File(app.filesDir, "de-frankfurt.conf").readText().contains("DNS = 9.9.9.9"))

        shadowOf(main).clickMenuItem(R.id.menu_settings)
        val settings = TestSupport.next<SettingsActivity>(main)
        assertEquals(app.getString(R.string.settings), settings.title)

        // Back empties the back stack, clears selectedTunnel and leaves detail_container empty.
        main.onBackPressed()
        TestSupport.waitUntil { main.supportFragmentManager.backStackEntryCount == 0 }
        assertNull(main.selectedTunnel)
        assertNull(main.supportFragmentManager.findFragmentById(R.id.detail_container))
    }

    /**
     * onOpenServerList shows a ServerListFragment listing the three assigned servers, and row 2 is
     * us-newyork. Tapping its switchHolder imports that server as the last used tunnel and pops
     * the list.
     */
    @Test
    fun assignedServerIsImportedAsLastUsedTunnel() {
        TestSupport.signIn(premium = false)
        val (main, _, _) = openMain()
        main.onOpenServerList()
        TestSupport.waitUntil { main.supportFragmentManager.findFragmentById(R.id.detail_container) is ServerListFragment }
        val list = main.supportFragmentManager.findFragmentById(R.id.detail_container)!!.requireView().findViewById<RecyclerView>(R.id.server_list)
        TestSupport.waitUntil { list.findViewHolderForAdapterPosition(2) != null }
        assertEquals(3, list.adapter!!.itemCount)
        val row = ItemServerBinding.bind(list.findViewHolderForAdapterPosition(2)!!.itemView)
        assertEquals("us-newyork", row.serverName.text.toString())
        row.switchHolder.performClick()
        TestSupport.waitUntil { Application.getTunnelManager().lastUsedTunnel?.name == "us-newyork" }
        TestSupport.waitUntil { main.supportFragmentManager.backStackEntryCount == 0 }

        // The same server again: its name is taken, which is shown instead of crashing.
        main.onOpenServerList()
        TestSupport.waitUntil { main.supportFragmentManager.findFragmentById(R.id.detail_container) is ServerListFragment }
        val again = main.supportFragmentManager.findFragmentById(R.id.detail_container)!!.requireView().findViewById<RecyclerView>(R.id.server_list)
        TestSupport.waitUntil { again.findViewHolderForAdapterPosition(2) != null }
        ItemServerBinding.bind(again.findViewHolderForAdapterPosition(2)!!.itemView).switchHolder.performClick()
        // The failure shows as a toast naming the server, and the existing tunnel stays the only
        // one.
        TestSupport.waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("Importing us-newyork failed") == true }
        assertEquals(listOf("us-newyork"), Application.getTunnelManager().tunnels.map { it.name })
    }

    /**
     * startStopTapped starts the timer, which must reach "00 : 00 : 02". After a second call, 1.5
     * seconds and one looper idle must leave the text unchanged.
     */
    @Test
    fun connectionTimerTicksUntilStopped() {
        TestSupport.signIn(premium = false)
        val (_, fragment, views) = openMain()
        fragment.startStopTapped()
        TestSupport.waitUntil { views.timerShow.text.toString() == "00 : 00 : 02" }
        fragment.startStopTapped()
        val stopped = views.timerShow.text.toString()
        Thread.sleep(1500)
        TestSupport.waitUntil { true }
        assertEquals(stopped, views.timerShow.text.toString())
    }
}
