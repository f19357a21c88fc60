/*
 * Tests the sign-in form LoginScreenActivityKt, reached from the welcome screen's login button.
 * Correct credentials store the token, token type, refresh token and premium flag and open Home,
 * and later launches forward there too. An empty email is refused on the device with a field error
 * and no request. A refused login shows the backend's message in a dialog and enables the form
 * again. Ticking or unticking "remember me" stores or clears the username and password at once.
 */
package com.wireguard.vpn.activity

import android.widget.TextView
import com.wireguard.android.databinding.ActivityLoginScreenKtBinding
import com.wireguard.vpn.TestSupport
import com.wireguard.vpn.TestSupport.app
import com.wireguard.vpn.util.UiUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LoginScreenActivityKtTest {
    /**
     * Starts the backend, launches the welcome screen and taps its login button. The next started
     * activity is built as the form and bound through its content root.
     */
    private fun openSignIn(): Pair<LoginScreenActivityKt, ActivityLoginScreenKtBinding> {
        TestSupport.backend
        val welcome = TestSupport.launch()
        welcome.findViewById<TextView>(com.wireguard.android.R.id.loginButton).performClick()
        val activity = TestSupport.next<LoginScreenActivityKt>(welcome)
        return activity to ActivityLoginScreenKtBinding.bind(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
    }

    @Test
    fun signInStoresTokensAndOpensHome() {
        val (activity, views) = openSignIn()
        views.username.setText("alice@example.com")
        views.password.setText("correct-horse")
        views.loginButton.performClick()
        // userOf maps the stored token back to the account the backend issued it to, which shows
        // that the token saved is the one from this login.
        assertEquals(HomeActivity::class.java.name, TestSupport.next<HomeActivity>(activity).javaClass.name)
        val token = UiUtil.getPreferenceString("TOKEN_KEY", app)
        assertEquals("alice@example.com", TestSupport.backend.userOf(token))
        assertEquals("Bearer", UiUtil.getPreferenceString("TOKEN_TYPE_KEY", app))
        assertTrue(UiUtil.getPreferenceString("REFRESH_TOKEN_KEY", app).isNotEmpty())
        assertTrue(UiUtil.getBoolean("PREMIUM_USER_KEY", app))
        // Without "remember me" the password is not kept.
        assertNull(UiUtil.getPreferenceString("PASSWORD_KEY", app))
        // A stored token together with the premium flag makes the next launch forward to Home.
        val again = TestSupport.launch()
        assertEquals(HomeActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun emptyEmailShowsErrorAndSendsNothing() {
        val (_, views) = openSignIn()
        // The backend's login count is read before the tap. The sleep leaves time for a stray
        // request to arrive, so an equal count afterwards means none was sent.
        val logins = TestSupport.backend.logins.size
        views.password.setText("correct-horse")
        views.loginButton.performClick()
        assertEquals("Email can not be empty", views.usernameInputLayout.error)
        Thread.sleep(300)
        assertEquals(logins, TestSupport.backend.logins.size)
    }

    @Test
    fun refusedLoginShowsBackendMessageAndEnablesForm() {
        val (_, views) = openSignIn()
        views.username.setText("alice@example.com")
        views.password.setText("wrong")
        views.loginButton.performClick()
        // This is checked right after the click, before the looper runs, so the button is disabled
        // while the request is pending.
        assertTrue(!views.loginButton.isEnabled)
        TestSupport.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        // The dialog shows the backend's own error text, the button is enabled again, and no token
        // is stored.
        assertEquals("Invalid username or password", message.text.toString())
        assertTrue(views.loginButton.isEnabled)
        assertNull(UiUtil.getPreferenceString("TOKEN_KEY", app))
    }

    @Test
    fun rememberMeStoresAndClearsCredentials() {
        val (_, views) = openSignIn()
        views.username.setText("bob@example.com")
        views.password.setText("battery-staple")
        // Setting isChecked runs the checked listener synchronously, so the fields' current text
        // is already stored when the asserts run. Unchecking removes both entries, and they read
        // back as null.
        views.rememberMe.isChecked = true
        assertEquals("bob@example.com", UiUtil.getPreferenceString("USERNAME_KEY", app))
        assertEquals("battery-staple", UiUtil.getPreferenceString("PASSWORD_KEY", app))
        views.rememberMe.isChecked = false
        assertNull(UiUtil.getPreferenceString("USERNAME_KEY", app))
        assertNull(UiUtil.getPreferenceString("PASSWORD_KEY", app))
    }
}
