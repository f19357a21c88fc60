/*
 * Drives HomeActivity under Robolectric against TestSupport.backend, the server that answers the
 * app's login, device, status and file requests during these tests. Most tests first sign in as a
 * premium user, let the launcher forward to Home and wait for device registration, then work the
 * screen through its view binding. A server is picked by building ServerListActivity from the
 * intent Home started, tapping a row, and handing the list's result back to Home with
 * receiveResult, because each activity here is built on its own. Assertions read the views, the
 * tunnel manager, and the devices and statuses the backend recorded.
 */
package com.wireguard.vpn.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.wireguard.android.R
import com.wireguard.android.backend.Tunnel
import com.wireguard.android.databinding.ActivityHomeBinding
import com.wireguard.android.databinding.ActivityServerListBinding
import com.wireguard.android.databinding.ItemSeverListBinding
import com.wireguard.vpn.Application
import com.wireguard.vpn.TestSupport
import com.wireguard.vpn.TestSupport.app
import com.wireguard.vpn.util.UiUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    /**
     * The first child of android.R.id.content is the root of the layout the activity set, which is
     * the view a generated binding's bind expects.
     */
    private fun content(activity: Activity) = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)

    /**
     * A premium sign-in with the imported flag set makes the launcher forward to HomeActivity,
     * which next() then builds. Registration runs in the background, so waiting for
     * DEVICE_ALREADY_REGISTERED keeps it from racing with a test that counts devices or taps
     * buttons.
     */
    private fun openHome(): Pair<HomeActivity, ActivityHomeBinding> {
        TestSupport.signIn(premium = true)
        val home = TestSupport.next<HomeActivity>(TestSupport.launch())
        TestSupport.waitUntil { UiUtil.getBoolean("DEVICE_ALREADY_REGISTERED", app) }
        return home to ActivityHomeBinding.bind(content(home))
    }

    /** Opens the server list from Home, taps the row at [position] and hands the result back. */
    private fun pickServer(home: HomeActivity, views: ActivityHomeBinding, position: Int) {
        // Tapping viewServers starts ServerListActivity. The started intent is kept as the
        // request, so the result given back later is matched to this request.
        views.viewServers.performClick()
        val request = shadowOf(home).nextStartedActivity
        val list = TestSupport.start<ServerListActivity>(request)
        val servers = ActivityServerListBinding.bind(content(list))
        // The rows arrive from a background request, so the test waits until the list is visible
        // and the row at position has been laid out and has a view holder.
        TestSupport.waitUntil { servers.serverList.visibility == View.VISIBLE && servers.serverList.findViewHolderForAdapterPosition(position) != null }
        // Tapping the row's tunnelSwitch is what chooses a server, and the list must finish right
        // away with its result.
        ItemSeverListBinding.bind(servers.serverList.findViewHolderForAdapterPosition(position)!!.itemView).tunnelSwitch.performClick()
        assertTrue(list.isFinishing)
        // Hands the list's result code and intent to Home as the reply to the request, which
        // starts the download and import of the chosen server.
        shadowOf(home).receiveResult(request, shadowOf(list).resultCode, shadowOf(list).resultIntent)
    }

    /**
     * The backend must hold a device under the stored DEVICE_ID_KEY with osName "Android". A
     * second launch must keep the same id and add no device.
     */
    @Test
    fun premiumDeviceIsRegisteredOnce() {
        val (home, _) = openHome()
        val deviceId = UiUtil.getPreferenceString("DEVICE_ID_KEY", app)
        assertTrue(TestSupport.backend.devices.containsKey(deviceId))
        assertEquals("Android", TestSupport.backend.devices[deviceId]!!["osName"].asString)
        val devices = TestSupport.backend.devices.size
        home.finish()
        TestSupport.next<HomeActivity>(TestSupport.launch())
        // The sleep gives a repeated registration request time to reach the backend, and waitUntil
        // { true } idles the main looper once so any reply is handled before the count is
        // compared.
        Thread.sleep(500)
        TestSupport.waitUntil { true }
        assertEquals(deviceId, UiUtil.getPreferenceString("DEVICE_ID_KEY", app))
        assertEquals(devices, TestSupport.backend.devices.size)
    }

    /**
     * With no tunnel chosen, Power shows the select_server_prompt text in a snackbar instead of
     * connecting.
     */
    @Test
    fun powerWithoutTunnelPromptsForServer() {
        val (home, views) = openHome()
        views.power.performClick()
        assertEquals(app.getString(R.string.select_server_prompt), TestSupport.snackbar(home))
    }

    @Test
    fun pickedServerIsImportedBroughtUpAndTogglesWithPower() {
        val (home, views) = openHome()
        // A lambda rather than a value, so each call reads the statuses recorded so far for the
        // current device id.
        val statuses = { TestSupport.backend.statuses[UiUtil.getPreferenceString("DEVICE_ID_KEY", app)].orEmpty() }
        pickServer(home, views, 0)
        // Row 0 is de-frankfurt. The tunnel is up before the overlay hides, and the name is
        // checked only once the overlay is gone.
        TestSupport.waitUntil { Application.getTunnelManager().lastUsedTunnel?.state == Tunnel.State.UP }
        TestSupport.waitUntil { views.loadingViewOverlay.visibility == View.GONE }
        assertEquals("de-frankfurt", views.serverName.text.toString())

        // Each Power tap flips the tunnel and reports the new status to the backend. Waiting for
        // the last recorded status means the report has arrived before the tunnel state is
        // checked.
        views.power.performClick()
        TestSupport.waitUntil { statuses().lastOrNull() == "NOT_CONNECTED" }
        assertEquals(Tunnel.State.DOWN, Application.getTunnelManager().lastUsedTunnel!!.state)
        views.power.performClick()
        TestSupport.waitUntil { statuses().lastOrNull() == "CONNECTED" }
        assertEquals(Tunnel.State.UP, Application.getTunnelManager().lastUsedTunnel!!.state)

        // A second pick replaces the first tunnel.
        pickServer(home, views, 1)
        TestSupport.waitUntil { Application.getTunnelManager().lastUsedTunnel?.name == "nl-amsterdam" }
        TestSupport.waitUntil { views.serverName.text.toString() == "nl-amsterdam" }
        // Exactly one tunnel is left, so picking again replaced the earlier tunnel rather than
        // adding a second one, and the new tunnel is already up.
        assertEquals(listOf("nl-amsterdam"), Application.getTunnelManager().tunnels.map { it.name })
        assertEquals(Tunnel.State.UP, Application.getTunnelManager().lastUsedTunnel!!.state)
    }

    /**
     * Two failures must both hide the loading overlay: a server URL whose download fails, and a
     * local file that does not parse as a config.
     */
    @Test
    fun failedDownloadOrImportHidesOverlay() {
        val (home, views) = openHome()
        views.viewServers.performClick()
        val gone = Intent().putExtra("EXTRA_SERVER_NAME", "gone").putExtra("EXTRA_SERVER_URL", "https://localhost/files/gone.conf")
        // The result is given straight to Home without building the list screen. The overlay must
        // show at once, before the download fails in the background.
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivity, Activity.RESULT_OK, gone)
        assertEquals(View.VISIBLE, views.loadingViewOverlay.visibility)
        TestSupport.waitUntil { views.loadingViewOverlay.visibility == View.GONE }

        // The overlay is forced visible first, so its hiding can only come from doImport failing
        // on the bad file. No tunnel may be left afterwards.
        val broken = java.io.File(app.cacheDir, "broken.conf").apply { writeText("not a config") }
        views.loadingViewOverlay.visibility = View.VISIBLE
        home.doImport(broken.path, "broken")
        TestSupport.waitUntil { views.loadingViewOverlay.visibility == View.GONE }
        assertTrue(Application.getTunnelManager().tunnels.isEmpty())
    }

    /**
     * Only the token is stored, and the backend never issued it. The list must then show
     * errorLayout and hide both the list and the progress bar.
     */
    @Test
    fun serverListShowsErrorForUnknownToken() {
        // Reading TestSupport.backend starts the lazy backend before the activity sends its
        // request.
        TestSupport.backend
        UiUtil.savePreferenceString("TOKEN_KEY", "not-issued", app)
        val list = TestSupport.start<ServerListActivity>(Intent(app, ServerListActivity::class.java))
        val views = ActivityServerListBinding.bind(content(list))
        TestSupport.waitUntil { views.errorLayout.visibility == View.VISIBLE }
        assertEquals(View.GONE, views.serverList.visibility)
        assertEquals(View.GONE, views.progressBar.visibility)
    }

    /**
     * Runs each drawer action in turn. Sync is refused for premium users, the link items start
     * view intents, and share wraps a text intent in a chooser.
     */
    @Test
    fun drawerItems() {
        val (home, views) = openHome()
        val menu = views.navView.menu
        menu.performIdentifierAction(R.id.sync_server_nav, 0)
        assertEquals("Not applicable to private/premium users", TestSupport.snackbar(home))
        menu.performIdentifierAction(R.id.more_pps_nav, 0)
        assertEquals("https://play.google.com/store/apps/developer?id=example-developer", shadowOf(home).nextStartedActivity.dataString)
        menu.performIdentifierAction(R.id.privacy_policy_nav, 0)
        assertEquals("https://vpn-portal.example/client/privacy-policy", shadowOf(home).nextStartedActivity.dataString)
        menu.performIdentifierAction(R.id.terms_of_service, 0)
        assertEquals("https://vpn-portal.example/client/terms-and-conditions", shadowOf(home).nextStartedActivity.dataString)
        menu.performIdentifierAction(R.id.share_nav, 0)
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The single-argument getParcelableExtra is deprecated on newer Android versions, and the
        // warning is silenced here.
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Hello, Try out Duma VPN"))
        menu.performIdentifierAction(R.id.backToLogin, 0)
        val login = TestSupport.next<LoginActivity>(home)
        // The default is true, so this passes only when backToLogin stored false, not when it
        // merely removed the flag. With the flag false, the welcome screen shows skipButton again.
        assertFalse(app.getSharedPreferences("com.wireguard.android.activity.IMPORT_PREFERENCES", 0).getBoolean("isAlreadyImportedCertificates", true))
        assertTrue(login.findViewById<View>(R.id.skipButton).isShown)
    }
}
