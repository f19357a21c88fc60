package com.wireguard.vpn.util

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.wireguard.android.R

object ClipboardUtils {

    /**
     * Copy the content of [view] to the clipboard and show a Snackbar to confirm this.
     */
    @JvmStatic
    fun copyTextView(view: View) {
        // TextInputEditText must be matched before TextView, its superclass; it labels the clip
        // with its hint instead of the content description.
        val (text, description) = when (view) {
            is TextInputEditText -> view.editableText to view.hint
            is TextView -> view.text to view.contentDescription
            else -> return // Unknown view type.
        }
        // Ignore empty text.
        if (text.isNullOrEmpty()) return

        // Without a clipboard service nothing is copied and no snackbar is shown.
        val clipboardManager = ContextCompat.getSystemService(view.context, ClipboardManager::class.java)
        if (clipboardManager == null) {
            return
        }

        // Set clipboard text.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(description, text))

        // Show snackbar.
        Snackbar.make(view, view.context.getString(R.string.copied_to_clipboard, description), Snackbar.LENGTH_LONG).show()
    }
}
