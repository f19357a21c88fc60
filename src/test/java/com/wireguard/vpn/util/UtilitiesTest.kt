/*
 * Robolectric tests of small util helpers. They cover clipboard copying with its snackbar,
 * CountUpTimer ticks driven by the main looper, confirmation and plain alert dialogs, and
 * preference getters and setters. They also cover OkHttpUtil request building from stored tokens
 * and the AdminKnobs restriction flag. Tests needing an activity get one from TestSupport.launch.
 * Dialogs are found through ShadowDialog, and clicks and timer callbacks run only when the main
 * looper is idled.
 */
package com.wireguard.vpn.util

import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.RestrictionsManager
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonParser
import com.wireguard.android.R
import com.wireguard.vpn.TestSupport
import com.wireguard.vpn.TestSupport.app
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UtilitiesTest {
    @Test
    fun clipboardCopiesTextWithSnackbarAndIgnoresEmptyText() {
        val activity = TestSupport.launch()
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        // A TextView with no text, only a content description, must leave the clipboard without a
        // clip.
        val empty = TextView(activity).apply { contentDescription = "Nothing" }
        ClipboardUtils.copyTextView(empty)
        assertFalse(clipboard.hasPrimaryClip())
        val view = activity.findViewById<TextView>(R.id.privacyPolicy)
        view.contentDescription = "Policy"
        // The clip holds the view's text, while the content description only names it in the
        // snackbar, so "Policy" gives "Policy copied to clipboard".
        ClipboardUtils.copyTextView(view)
        assertEquals("Agree to our Privacy Policy", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Policy copied to clipboard", TestSupport.snackbar(activity))
    }

    @Test
    fun countUpTimerReportsElapsedSecondsAndFullRun() {
        val ticks = mutableListOf<Int>()
        object : CountUpTimer(3000) {
            override fun onTick(seconds: Int) {
                ticks += seconds
            }
        }.start()
        // Robolectric's main looper is paused, so no tick runs until idleFor advances the clock
        // four seconds, past the 3000 ms run. The expected list shows a tick at 0 and one per
        // second through 3, four calls in all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(listOf(0, 1, 2, 3), ticks)
    }

    @Test
    fun confirmationDialogRunsActionOnlyOnOk() {
        val activity = TestSupport.launch()
        var runs = 0
        // The negative button comes first, so the final count of 1 shows that only the positive
        // button runs the action.
        for (button in listOf(DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE)) {
            UiUtil.showConfirmationAlertDialog(activity, R.string.settings, R.string.select_server_prompt, R.string.save) { runs++ }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(app.getString(R.string.select_server_prompt), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            dialog.getButton(button).performClick()
            // Idling lets work posted by the click run before the next dialog is opened and
            // ShadowDialog is asked again.
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(1, runs)
        UiUtil.showAlertDialog(activity, R.string.server_list, R.string.fetch_server_eror, R.string.save)
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(alert.isShowing)
        // The plain alert is built with no visible negative button.
        assertFalse(alert.getButton(DialogInterface.BUTTON_NEGATIVE).isShown)
    }

    @Test
    fun preferenceHelpersDefaultToNullAndFalse() {
        // Keys never written give null for strings and false for booleans.
        assertNull(UiUtil.getPreferenceString("USERNAME_KEY", app))
        assertFalse(UiUtil.getBoolean("PREMIUM_USER_KEY", app))
        UiUtil.savePreferenceString("USERNAME_KEY", "alice@example.com", app)
        UiUtil.saveBoolean("PREMIUM_USER_KEY", true, app)
        assertEquals("alice@example.com", UiUtil.getPreferenceString("USERNAME_KEY", app))
        assertTrue(UiUtil.getBoolean("PREMIUM_USER_KEY", app))
    }

    @Test
    fun okHttpUtilBuildsRequestsWithStoredAuthorization() {
        // The expected header combines both values with a space: "Bearer" and "abc" give "Bearer
        // abc".
        UiUtil.savePreferenceString("TOKEN_TYPE_KEY", "Bearer", app)
        UiUtil.savePreferenceString("TOKEN_KEY", "abc", app)
        val util = OkHttpUtil<DeviceDto>(app)
        val dto = DeviceDto().apply { setDeviceId("device-1") }
        val post = util.createPostHttpRequest(dto, "/device/api/v1/create-update")
        assertEquals("POST", post.method)
        // The path argument is appended to the base URL as given.
        assertEquals("https://backend.example/device/api/v1/create-update", post.url.toString())
        assertEquals("Bearer abc", post.header("Authorization"))
        // writeTo drains the request body into a Buffer so the JSON can be read back, and the DTO
        // field appears under the name deviceId.
        val body = Buffer().also { post.body!!.writeTo(it) }.readUtf8()
        assertEquals("device-1", JsonParser.parseString(body).asJsonObject["deviceId"].asString)
        assertEquals("PUT", util.createPutHttpRequest(dto, "/x").method)
        // A query string inside the path survives, so the built URL still exposes status as a
        // parameter.
        val get = util.createGetHttpRequest("/device/api/v1/toggle-status?device-id=1&status=CONNECTED")
        assertEquals("GET", get.method)
        assertEquals("CONNECTED", get.url.queryParameter("status"))
        assertEquals("Bearer abc", get.header("Authorization"))
    }

    @Test
    fun adminKnobReadsAppRestriction() {
        // False before any restriction is set and true after setting one on the
        // RestrictionsManager shadow, so the property is read again on each access.
        assertFalse(AdminKnobs.disableConfigExport)
        shadowOf(app.getSystemService(RestrictionsManager::class.java))
            .setApplicationRestrictions(Bundle().apply { putBoolean("disable_config_export", true) })
        assertTrue(AdminKnobs.disableConfigExport)
    }
}
