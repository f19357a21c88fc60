package com.wireguard.vpn.session

import com.wireguard.vpn.Application
import com.wireguard.vpn.util.UiUtil

class SessionManager
constructor
(private val authRepository: AuthRepository) {

    fun getAccessToken(): String? {
        return UiUtil.getPreferenceString("TOKEN_KEY", Application.get().applicationContext)
    }


    /** gets the refresh token from persistent storage. */
    fun getRefreshToken(): String {
       return UiUtil.getPreferenceString("REFRESH_TOKEN_KEY", Application.get().applicationContext)
    }

    // The repository's result is returned directly; nothing is written to preferences here.
    fun refreshToken(refreshToken: String): String {
        return authRepository.refreshToken(refreshToken)
    }


    // Only the access token is blanked; the stored refresh token is left in place.
    fun logout() {
        UiUtil.savePreferenceString("TOKEN_KEY", "", Application.get().applicationContext)
    }
}
