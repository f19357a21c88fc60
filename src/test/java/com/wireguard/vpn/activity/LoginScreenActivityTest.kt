/*
 * Tests LoginScreenActivity: a sign-in stores the token, its type and the premium flag, then
 * downloads each server's config into cacheDir. Each file is stored under the bare server name,
 * without ".conf", and must match the source file in stubs/configs byte for byte.
 */
package com.wireguard.vpn.activity

import android.content.Intent
import com.wireguard.android.databinding.ActivityLoginScreenBinding
import com.wireguard.vpn.TestSupport
import com.wireguard.vpn.TestSupport.app
import com.wireguard.vpn.util.UiUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LoginScreenActivityTest {
    @Test
    fun jsonSignInStoresTokensAndDownloadsInstitutionFiles() {
        TestSupport.backend
        val activity = TestSupport.start<LoginScreenActivity>(Intent(app, LoginScreenActivity::class.java))
        val views = ActivityLoginScreenBinding.bind(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        views.username.setText("bob@example.com")
        views.password.setText("battery-staple")
        views.loginButton.performClick()
        // The downloads run in the background and may finish in any order, so the test waits until
        // all three files exist and are non-empty.
        TestSupport.waitUntil { listOf("de-frankfurt", "nl-amsterdam", "us-newyork").all { File(app.cacheDir, it).length() > 0 } }
        assertEquals("bob@example.com", TestSupport.backend.userOf(UiUtil.getPreferenceString("TOKEN_KEY", app)))
        assertEquals("Bearer", UiUtil.getPreferenceString("TOKEN_TYPE_KEY", app))
        assertEquals(true, UiUtil.getBoolean("PREMIUM_USER_KEY", app))
        // The path is relative to the test's working directory, where stubs/configs holds the
        // files the backend serves.
        assertEquals(File("stubs/configs/us-newyork.conf").readText(),
            File(app.cacheDir, "us-newyork").readText())
    }
}
