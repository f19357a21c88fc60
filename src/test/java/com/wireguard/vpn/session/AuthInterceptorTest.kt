/*
 * Tests AuthInterceptorImpl in an OkHttpClient, ahead of a second interceptor that plays the
 * server. That second interceptor records each Authorization header and answers 401 to the first
 * request and 200 to every later one. Tokens live in preferences under TOKEN_KEY and
 * REFRESH_TOKEN_KEY, written and read through UiUtil. A hook run during the first attempt lets a
 * test change them mid-call. The cases are a token stored meanwhile, a refresh through
 * AuthRepository, and neither, which clears the access token.
 */
package com.wireguard.vpn.session

import com.wireguard.vpn.TestSupport.app
import com.wireguard.vpn.util.UiUtil
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer
import okio.ForwardingSource
import okio.buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthInterceptorTest {
    /**
     * Set only when the body of the first, 401 response is closed; both retry tests expect it to
     * be set.
     */
    private var firstClosed = false

    /** Sends one request through the interceptor to a server that refuses the first try. */
    private fun call(repository: AuthRepository = AuthRepositoryImpl(), duringFirstTry: () -> Unit): Pair<Response, List<String?>> {
        val sent = mutableListOf<String?>()
        val client = OkHttpClient.Builder()
            .addInterceptor(AuthInterceptorImpl(SessionManager(repository)))
            .addInterceptor { chain ->
                sent += chain.request().header("Authorization")
                // The hook runs after the header is recorded, so the first request still carries
                // the old token and any change shows only on a retry.
                if (sent.size == 1) duringFirstTry()
                // The body is an empty Buffer; overriding close is what reveals whether the
                // interceptor closed the refused response.
                val source = object : ForwardingSource(Buffer()) {
                    override fun close() { if (sent.size == 1) firstClosed = true }
                }
                // The code depends on the request count: 401 for the first request, 200 for every
                // later one.
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(if (sent.size == 1) 401 else 200).message("").body(source.buffer().asResponseBody()).build()
            }.build()
        // execute is synchronous, so all interceptor work, retries included, is done when it
        // returns.
        val response = client.newCall(Request.Builder().url("https://api.vpnservice.example/files/api/v1/get/assigned-servers").build()).execute()
        return response to sent
    }

    @Test
    fun unauthorizedRetriesWithTokenStoredMeanwhile() {
        UiUtil.savePreferenceString("TOKEN_KEY", "old", app)
        val (response, sent) = call { UiUtil.savePreferenceString("TOKEN_KEY", "newer", app) }
        assertEquals(200, response.code)
        assertEquals(listOf("Bearer old", "Bearer newer"), sent)
        assertTrue(firstClosed)
    }

    @Test
    fun unauthorizedRefreshesStoresAndRetriesWithNewToken() {
        UiUtil.savePreferenceString("TOKEN_KEY", "old", app)
        UiUtil.savePreferenceString("REFRESH_TOKEN_KEY", "refresh", app)
        val repository = object : AuthRepository {
            // Returns "fresh" only for the refresh token "refresh", and an empty string for
            // anything else.
            override fun refreshToken(refreshToken: String) = if (refreshToken == "refresh") "fresh" else ""
        }
        val (response, sent) = call(repository) {}
        assertEquals(200, response.code)
        assertEquals(listOf("Bearer old", "Bearer fresh"), sent)
        assertTrue(firstClosed)
        // The refreshed token is also written back to preferences, not only sent.
        assertEquals("fresh", UiUtil.getPreferenceString("TOKEN_KEY", app))
    }

    @Test
    fun unauthorizedWithoutNewerTokenLogsOut() {
        UiUtil.savePreferenceString("TOKEN_KEY", "old", app)
        UiUtil.savePreferenceString("REFRESH_TOKEN_KEY", "refresh", app)
        // With the default repository and nothing changed during the first try, the 401 reaches
        // the caller after a single request.
        val (response, sent) = call {}
        assertEquals(401, response.code)
        assertEquals(listOf("Bearer old"), sent)
        assertEquals("", UiUtil.getPreferenceString("TOKEN_KEY", app))
        // Only the access token is cleared; the refresh token is kept.
        assertEquals("refresh", UiUtil.getPreferenceString("REFRESH_TOKEN_KEY", app))
    }
}
