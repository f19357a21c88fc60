package com.wireguard.vpn.session

import com.wireguard.vpn.Application
import com.wireguard.vpn.Constants
import com.wireguard.vpn.util.UiUtil

class SessionManager(private val authRepository: AuthRepository) {

    fun getAccessToken(): String? {
        return UiUtil.getPreferenceString(Constants.TOKEN_KEY, Application.get().applicationContext)
    }


    /** gets the refresh token from persistent storage. */
    fun getRefreshToken(): String {
       return UiUtil.getPreferenceString(Constants.REFRESH_TOKEN_KEY, Application.get().applicationContext)
    }

    // A non-blank result from the repository is stored as the new access token and returned.
    fun refreshToken(refreshToken: String): String {
        return authRepository.refreshToken(refreshToken).also {
            if (it.isNotBlank()) UiUtil.savePreferenceString(Constants.TOKEN_KEY, it, Application.get().applicationContext)
        }
    }


    // Only the access token is blanked; the stored refresh token is left in place.
    fun logout() {
        UiUtil.savePreferenceString(Constants.TOKEN_KEY, "", Application.get().applicationContext)
    }
}
