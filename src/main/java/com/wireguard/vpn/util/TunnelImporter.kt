package com.wireguard.vpn.util

import android.content.ContentResolver
import android.net.Uri
import com.wireguard.config.BadConfigException
import com.wireguard.config.Config
import com.wireguard.vpn.Application

object TunnelImporter {
    /**
     * Creates a tunnel named after the file (without ".conf") from the config at [uri], and hands
     * [messageCallback] a text saying that it was imported, or why not.
     */
    suspend fun importTunnel(contentResolver: ContentResolver, uri: Uri, messageCallback: (CharSequence) -> Unit) {
        val name = uri.lastPathSegment.orEmpty().substringAfterLast('/').removeSuffix(".conf")
        val message = try {
            val config = contentResolver.openInputStream(uri)!!.use { Config.parse(it) }
            "Imported tunnel " + Application.getTunnelManager().create(name, config).name
        } catch (e: BadConfigException) {
            "Unable to import $name: ${e.reason} in [${e.section}] ${e.location}"
        } catch (e: Exception) {
            "Unable to import $name: ${e.message}"
        }
        messageCallback(message)
    }
}
