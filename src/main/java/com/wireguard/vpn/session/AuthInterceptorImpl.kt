/*
 * Attaches the stored access token as a bearer header to each request and handles a 401 response
 * at most once. It first retries with any token another request stored meanwhile; if the token is
 * unchanged, it refreshes under a lock and retries, or logs out and returns the 401.
 */
package com.wireguard.vpn.session

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthInterceptorImpl(
    private val sessionManager: SessionManager
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val initialRequest = chain.request()
        val token = sessionManager.getAccessToken()
        var response = chain.proceed(newRequestWithAccessToken(token, initialRequest))
        if (response.code == 401) {
            // Another request may already have replaced the token; retry with it instead of refreshing.
            val newToken = sessionManager.getAccessToken()
            if (newToken != token) {
                response.close()
                response = chain.proceed(newRequestWithAccessToken(newToken, initialRequest))
            } else {
                val updatedToken = refreshToken()
                if (updatedToken.isNullOrBlank()) {
                    // A blank refresh result clears the stored token, and the original 401
                    // response is returned still open.
                    sessionManager.logout()
                } else {
                    response.close()
                    response = chain.proceed(newRequestWithAccessToken(updatedToken, initialRequest))
                }
            }
        }

        return response
    }

    private fun newRequestWithAccessToken(accessToken: String?, request: Request): Request {
        return request.newBuilder()
            .header("Authorization", "Bearer $accessToken")
            .build()
    }

    private fun refreshToken(): String? {
        // Locking on the interceptor makes concurrent refreshes run one at a time.
        return synchronized(this) {
            val refresh = sessionManager.getRefreshToken()
            sessionManager.refreshToken(refresh)
        }
    }

}
