package com.wireguard.vpn.activity

import android.view.View
import com.wireguard.android.databinding.LoginActivityBinding
import com.wireguard.vpn.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @Test
    fun freshInstallShowsWelcomeScreen() {
        val activity = TestSupport.launch()
        assertTrue(activity is LoginActivity)
        val binding = LoginActivityBinding.bind(activity.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) })
        assertEquals(View.VISIBLE, binding.skipButton.visibility)
        assertEquals("Agree to our Privacy Policy", binding.privacyPolicy.text.toString())
    }
}
