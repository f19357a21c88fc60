/*
 * Walks the password reset screens with no input: submitting the code opens ResetPassword and
 * finishes VerificationCode, and changing the password opens the welcome screen with skipButton
 * shown and finishes ResetPassword.
 */
package com.wireguard.vpn.activity

import android.content.Intent
import com.wireguard.android.R
import com.wireguard.vpn.TestSupport
import com.wireguard.vpn.TestSupport.app
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PasswordResetTest {
    @Test
    fun verificationCodeLeadsToResetPasswordThenWelcome() {
        val code = TestSupport.start<VerificationCode>(Intent(app, VerificationCode::class.java))
        code.findViewById<android.view.View>(R.id.submitcode).performClick()
        val reset = TestSupport.next<ResetPassword>(code)
        assertTrue(code.isFinishing)
        reset.findViewById<android.view.View>(R.id.changepassword).performClick()
        assertTrue(TestSupport.next<LoginActivity>(reset).findViewById<android.view.View>(R.id.skipButton).isShown)
        assertTrue(reset.isFinishing)
    }
}
