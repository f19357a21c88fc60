/*
 * Checks Repository over Room. An insert whose name already exists is ignored and keeps the first
 * row, servers lists every row, and deleteServer removes the entity it is given.
 */
package com.wireguard.vpn.database

import com.wireguard.vpn.TestSupport.app
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class RepositoryTest {
    @Test
    fun insertListIgnoreConflictDelete() {
        // Room refuses the main thread.
        Executors.newSingleThreadExecutor().submit {
            // get() waits for the worker and rethrows any assertion error from it inside an
            // ExecutionException, so a failure there still fails the test.
            val repository = Repository(app)
            val frankfurt = ServerEntity("de-frankfurt", "https://localhost/files/de-frankfurt.conf", "premium")
            repository.insertServer(frankfurt)
            repository.insertServer(ServerEntity("us-newyork", "https://localhost/files/us-newyork.conf", "free"))
            // Same name, different URL and type: the insert is ignored, so de-frankfurt stays
            // "premium".
            repository.insertServer(ServerEntity("de-frankfurt", "https://elsewhere/other.conf", "free"))
            assertEquals(listOf("de-frankfurt" to "premium", "us-newyork" to "free"),
                repository.servers.map { it.name to it.type }.sortedBy { it.first })
            // The listed rows are sorted by name, because the order servers returns is not relied
            // on.
            repository.deleteServer(frankfurt)
            assertEquals(listOf("us-newyork"), repository.servers.map { it.name })
        }.get()
    }
}
