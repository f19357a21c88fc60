package com.wireguard.vpn.widget

import android.app.Dialog
import android.content.Context
import com.wireguard.android.R

/**
 * A spinner with the "importing certificates" text.
 */
class CustomProgressDialog(context: Context) : Dialog(context) {
    init {
        setContentView(R.layout.custom_progress)
    }
}
