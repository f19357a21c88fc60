/*
 * Tests the two WorkManager workers. Starting the app is expected to enqueue each as unique work
 * under its class name. The workers are then run directly through TestWorkerBuilder on a
 * single-thread executor. Effects are read from preferences, the tunnel state and
 * TestSupport.backend. Some of them land after doWork returns, so those tests wait or sleep before
 * checking.
 */
package com.wireguard.vpn.util

import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestWorkerBuilder
import com.wireguard.android.backend.Tunnel
import com.wireguard.config.Config
import com.wireguard.vpn.Application
import com.wireguard.vpn.TestSupport
import com.wireguard.vpn.TestSupport.app
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class WorkersTest {
    @Test
    fun appStartEnqueuesBothWorks() {
        val workManager = WorkManager.getInstance(app)
        for (name in listOf("TokenRefreshWorker", "ServerAccessTimeWorker")) {
            // The test enqueues nothing itself, so the ENQUEUED state must come from app start;
            // single() also requires exactly one work per name.
            assertEquals(WorkInfo.State.ENQUEUED, workManager.getWorkInfosForUniqueWork(name).get().single().state)
        }
    }

    @Test
    fun tokenRefreshBringsRunningTunnelDownAndStoresFreshTokens() {
        // premium = false, so the wait below only ends on a change the worker makes.
        TestSupport.signIn(premium = false)
        val oldToken = UiUtil.getPreferenceString("TOKEN_KEY", app)
        val manager = Application.getTunnelManager()
        val tunnel = File("stubs/configs/de-frankfurt.conf").inputStream().use { manager.create("de-frankfurt", Config.parse(it)) }
        manager.setTunnelState(tunnel, Tunnel.State.UP)

        val worker = TestWorkerBuilder.from(app, TokenRefreshWorker::class.java, Executors.newSingleThreadExecutor()).build()
        // Success is returned while part of the work still runs, hence the wait that follows.
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        // The worker stores the premium flag after the tokens.
        TestSupport.waitUntil { UiUtil.getBoolean("PREMIUM_USER_KEY", app) }
        // The new token must map back to the same signed-in user on the backend.
        assertEquals("alice@example.com", TestSupport.backend.userOf(UiUtil.getPreferenceString("TOKEN_KEY", app)))
        assertNotEquals(oldToken, UiUtil.getPreferenceString("TOKEN_KEY", app))
        assertEquals(Tunnel.State.DOWN, tunnel.state)
    }

    @Test
    fun tokenRefreshWithoutStoredCredentialsSendsNoLogin() {
        // Logins are counted before the run, so the comparison covers only this worker.
        val logins = TestSupport.backend.logins.size
        val worker = TestWorkerBuilder.from(app, TokenRefreshWorker::class.java, Executors.newSingleThreadExecutor()).build()
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        // Gives a login sent after doWork returns 300 ms to reach the backend before the count is
        // compared.
        Thread.sleep(300)
        assertEquals(logins, TestSupport.backend.logins.size)
    }

    @Test
    fun serverAccessTimeWorkerSucceeds() {
        val worker = TestWorkerBuilder.from(app, ServerAccessTimeWorker::class.java, Executors.newSingleThreadExecutor()).build()
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
    }
}
