/*
 * Tests the tunnel manager through the app's shared instance, with wg-quick files under
 * stubs/configs as fixtures. Imports go through TunnelImporter with a file Uri, and the message
 * its callback receives becomes the result. The other tests call create, setTunnelState, delete
 * and lastUsedTunnel directly. One test builds a second TunnelManager over the same app, to show
 * that the tunnels and the last-used choice are read back from storage. Configs are compared by
 * their wg-quick text, not by object equality.
 */
package com.wireguard.vpn.model

import android.net.Uri
import com.wireguard.android.backend.GoBackend
import com.wireguard.android.backend.Tunnel
import com.wireguard.config.Config
import com.wireguard.vpn.Application
import com.wireguard.vpn.TestSupport
import com.wireguard.vpn.TestSupport.app
import com.wireguard.vpn.util.DownloadConfigFiles
import com.wireguard.vpn.util.TunnelImporter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TunnelManagerTest {
    /**
     * A getter, not a stored value: each use asks Application again, so the test class holds no
     * manager of its own.
     */
    private val manager get() = Application.getTunnelManager()

    /**
     * Reads a fixture by name from the working directory, e.g. "de-frankfurt" opens
     * stubs/configs/de-frankfurt.conf; use closes the stream even when Config.parse throws.
     */
    private fun config(name: String) = File("stubs/configs/$name.conf").inputStream().use { Config.parse(it) }

    private fun import(file: File): String {
        var message = ""
        // runBlocking waits for the suspending import to finish, so the message is set before it
        // is returned; if the callback never fires the result stays empty, and if it fires more
        // than once the last message wins.
        runBlocking { TunnelImporter.importTunnel(app.contentResolver, Uri.fromFile(file)) { message = it.toString() } }
        return message
    }

    @Test
    fun importerCreatesTunnelFromGoodFileAndReportsBadOne() {
        // The fixture is copied into the app's cache directory and imported from there; the
        // expected message shows the tunnel named after the file without ".conf".
        val good = File(app.cacheDir, "us-newyork.conf").apply { writeText(File("stubs/configs/us-newyork.conf").readText()) }
        assertEquals("Imported tunnel us-newyork", import(good))
        // single() also fails unless exactly one tunnel exists after the import.
        assertEquals(config("us-newyork").toWgQuickString(), manager.tunnels.single().config!!.toWgQuickString())

        // "nope" is not key text, so the import is expected to fail with an INVALID_KEY reason.
        val bad = File(app.cacheDir, "broken.conf").apply { writeText("[Interface]\nPrivateKey = nope\n") }
        val message = import(bad)
        // The message doubles as the assertion text, so a failure shows what the importer actually
        // reported.
        assertTrue(message, message.startsWith("Unable to import broken: INVALID_KEY"))
        // The failed import must leave the earlier tunnel as the only one.
        assertEquals(listOf("us-newyork"), manager.tunnels.map { it.name })
    }

    @Test
    fun downloadWritesConfigFileToCache() {
        // The value is discarded; the line matters only for what reading the property does before
        // the download runs.
        TestSupport.backend
        var saved: String? = null
        DownloadConfigFiles.downloadConfigFileFromRemoteServer(app, "https://portal.example/client/api/v1/files/nl-amsterdam.conf", "nl-amsterdam") { saved = it }
        // The saved path is the cache directory plus the name argument as given, with no ".conf"
        // added.
        assertEquals(File(app.cacheDir, "nl-amsterdam").path, saved)
        assertEquals(File("stubs/configs/nl-amsterdam.conf").readText(), File(saved!!).readText())
    }

    @Test
    fun tunnelsAndLastUsedAreFoundAgainByNewManager() {
        manager.create("de-frankfurt", config("de-frankfurt"))
        manager.lastUsedTunnel = manager.create("us-newyork", config("us-newyork"))
        // A fresh manager on a new GoBackend sees both tunnels only if create and the
        // lastUsedTunnel setter wrote them out.
        val again = TunnelManager(app, GoBackend(app))
        // Sorted, because the order the new manager lists them in is not what is checked.
        assertEquals(listOf("de-frankfurt", "us-newyork"), again.tunnels.map { it.name }.sorted())
        assertEquals("us-newyork", again.lastUsedTunnel!!.name)
        assertEquals(config("us-newyork").toWgQuickString(), again.lastUsedTunnel!!.config!!.toWgQuickString())
    }

    @Test
    fun duplicateOrInvalidNameIsRefused() {
        manager.create("de-frankfurt", config("de-frankfurt"))
        // Three refused cases: a name already taken, a name with path characters, and a
        // 21-character name.
        for (name in listOf("de-frankfurt", "../escape", "a-name-longer-than-15")) {
            // runCatching turns each throw into a value so the loop reaches every name; an
            // accepted name yields null and fails the check.
            val refused = runCatching { manager.create(name, config("nl-amsterdam")) }.exceptionOrNull()
            assertTrue(name, refused is IllegalArgumentException)
        }
        // After the three refusals only the first tunnel remains.
        assertEquals(1, manager.tunnels.size)
    }

    @Test
    fun deleteBringsTunnelDownAndForgetsIt() {
        val tunnel = manager.create("de-frankfurt", config("de-frankfurt"))
        // Bringing the tunnel up is expected to make it the last-used tunnel, which the next
        // assertion checks.
        manager.setTunnelState(tunnel, Tunnel.State.UP)
        assertEquals(tunnel, manager.lastUsedTunnel)
        manager.delete(tunnel)
        assertEquals(Tunnel.State.DOWN, tunnel.state)
        assertNull(manager.lastUsedTunnel)
        assertTrue(manager.tunnels.isEmpty())
        // Deleting also removes the stored file named after the tunnel in filesDir.
        assertFalse(File(app.filesDir, "de-frankfurt.conf").exists())
    }
}
