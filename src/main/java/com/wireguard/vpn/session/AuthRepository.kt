/*
 * Declares the refresh call whose non-blank result SessionManager saves as the access token.
 */
package com.wireguard.vpn.session

interface AuthRepository {

    fun refreshToken(refreshToken: String): String
}
