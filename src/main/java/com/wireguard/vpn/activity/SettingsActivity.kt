package com.wireguard.vpn.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The settings screen, titled by its manifest label. No code reads a setting, so it holds none.
 */
class SettingsActivity : AppCompatActivity()
