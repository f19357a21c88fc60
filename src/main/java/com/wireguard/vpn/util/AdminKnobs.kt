/*
 * Exposes managed app restrictions set by an administrator as typed flags.
 */
package com.wireguard.vpn.util

import android.content.RestrictionsManager
import androidx.core.content.ContextCompat
import com.wireguard.vpn.Application

object AdminKnobs {
    private val restrictions: RestrictionsManager? =
        ContextCompat.getSystemService(Application.get(), RestrictionsManager::class.java)

    /**
     * False unless the service exists and the restriction bundle sets disable_config_export to
     * true.
     */
    val disableConfigExport: Boolean
        get() = restrictions != null && restrictions.applicationRestrictions
            ?.getBoolean("disable_config_export", false) == true
}
