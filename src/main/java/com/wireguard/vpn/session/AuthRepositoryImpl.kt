/*
 * Implements the refresh call by ignoring its argument and returning a constant string.
 */
package com.wireguard.vpn.session

class AuthRepositoryImpl : AuthRepository {

    override fun refreshToken(refreshToken: String): String {

        return ""
    }
}
