/*
 * Tests LoginActivity, the screen the launcher opens first. With nothing stored it shows the skip
 * and login buttons and two policy links. After a sign-in has stored the imported flag, it
 * forwards straight on and finishes: to HomeActivity when PREMIUM_USER_KEY is true, and to
 * MainActivity otherwise. Skip downloads every free server's config into cacheDir, imports each as
 * a tunnel and opens Main, and one failed file does not stop the others. The last test calls the
 * download method directly with a name that climbs out of the cache.
 */
package com.wireguard.vpn.activity

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.wireguard.android.R
import com.wireguard.vpn.Application
import com.wireguard.vpn.TestSupport
import com.wireguard.vpn.TestSupport.app
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    /**
     * single() throws unless the link text holds exactly one ClickableSpan. Clicking it starts an
     * activity, and the shadow returns that intent.
     */
    private fun clickLink(activity: LoginActivity, view: TextView): Intent {
        val text = view.text as Spanned
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(view)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun freshInstallShowsWelcomeScreenWithBrowserLinks() {
        // On a fresh install nothing is stored, so launch() stays on LoginActivity and the cast
        // holds.
        val activity = TestSupport.launch() as LoginActivity
        assertTrue(activity.findViewById<TextView>(R.id.skipButton).isShown)
        assertTrue(activity.findViewById<TextView>(R.id.loginButton).isShown)
        val privacy = clickLink(activity, activity.findViewById(R.id.privacyPolicy))
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals("https://portal.example/client/privacy-policy", privacy.dataString)
        val terms = clickLink(activity, activity.findViewById(R.id.termsOfService))
        assertEquals("https://portal.example/client/terms-and-conditions", terms.dataString)
    }

    /**
     * signIn stores the imported flag and the premium choice. The second call overwrites
     * PREMIUM_USER_KEY with false, so the same launch now forwards to Main.
     */
    @Test
    fun importedFlagRoutesPremiumUsersHomeAndOthersToMain() {
        TestSupport.signIn(premium = true)
        var login = TestSupport.launch()
        assertEquals(HomeActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(login.isFinishing)
        TestSupport.signIn(premium = false)
        login = TestSupport.launch()
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    @Test
    fun skipImportsEveryFreeServerAndOpensMain() {
        TestSupport.backend
        val activity = TestSupport.launch() as LoginActivity
        activity.findViewById<TextView>(R.id.skipButton).performClick()
        val main = TestSupport.next<MainActivity>(activity)
        TestSupport.waitUntil { Application.getTunnelManager().tunnels.size == 3 }
        assertEquals(listOf("de-frankfurt", "nl-amsterdam", "us-newyork"),
            Application.getTunnelManager().tunnels.map { it.name }.sorted())
        // Each config is written to cacheDir under its name plus ".conf" before it is imported.
        assertTrue(File(app.cacheDir, "nl-amsterdam.conf").isFile)
        assertTrue(main is MainActivity)
        // The next start goes straight to Main.
        val again = TestSupport.launch()
        // After skip, a new launch forwards to Main, so skip leaves the same forwarding state that
        // a sign-in leaves.
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun skipStillOpensMainWhenOneFileCannotBeWritten() {
        TestSupport.backend
        // A directory at that path makes the file write fail, so only the other two servers become
        // tunnels. Main still opens.
        File(app.cacheDir, "nl-amsterdam.conf").mkdirs()
        val activity = TestSupport.launch() as LoginActivity
        activity.findViewById<TextView>(R.id.skipButton).performClick()
        TestSupport.next<MainActivity>(activity)
        TestSupport.waitUntil { Application.getTunnelManager().tunnels.size == 2 }
        assertEquals(listOf("de-frankfurt", "us-newyork"), Application.getTunnelManager().tunnels.map { it.name }.sorted())
    }

    @Test
    fun downloadRefusesNamesOutsideTheCache() {
        TestSupport.backend
        val activity = TestSupport.launch() as LoginActivity
        // "../outside.conf" would resolve to the parent of cacheDir. The sleep and the single
        // looper idle give the download time to finish before the test checks that no file and no
        // tunnel appeared.
        activity.downloadConfigFileFromRemoteServer(activity, "https://localhost/files/de-frankfurt.conf", "../outside.conf")
        Thread.sleep(1500)
        TestSupport.waitUntil { true }
        assertFalse(File(app.cacheDir.parentFile, "outside.conf").exists())
        assertTrue(Application.getTunnelManager().tunnels.isEmpty())
    }
}
