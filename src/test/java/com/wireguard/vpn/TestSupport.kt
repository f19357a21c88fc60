package com.wireguard.vpn

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.wireguard.vpn.stubs.BackendStandIn
import com.wireguard.vpn.util.UiUtil
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts the backend stand-in, the launcher activity, and the activities that screens start. */
object TestSupport {
    val backend: BackendStandIn by lazy { BackendStandIn.start() }

    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Runs the main looper until [condition] holds; background replies arrive meanwhile. */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("Condition not met in $timeoutMs ms")
            Thread.sleep(20)
        }
    }

    /** Starts the manifest's launcher activity, as the home screen would. */
    fun launch(): Activity = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> start(intent: Intent): T {
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Waits for [activity] to start another activity and starts that one. */
    /** The text of the snackbar that [activity] shows, once one shows. */
    fun snackbar(activity: Activity): String {
        var text: TextView? = null
        waitUntil { activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).also { text = it } != null }
        return text!!.text.toString()
    }

    fun <T : Activity> next(activity: Activity): T {
        var intent: Intent? = null
        waitUntil { shadowOf(activity).nextStartedActivity.also { intent = it } != null }
        return start(intent!!)
    }

    /** Signs [user] in at the backend stand-in and stores the flags that a finished import leaves. */
    fun signIn(premium: Boolean, user: String = "alice@example.com", password: String = "correct-horse") {
        backend
        val body = FormBody.Builder().add("username", user).add("password", password).build()
        val reply = OkHttpClient().newCall(Request.Builder().url("https://vpn-backend.example/auth/login").post(body).build()).execute()
        val data = JsonParser.parseString(reply.body!!.string()).asJsonObject["data"].asJsonObject
        UiUtil.savePreferenceString("TOKEN_KEY", data["token"].asString, app)
        UiUtil.savePreferenceString("TOKEN_TYPE_KEY", data["tokenType"].asString, app)
        UiUtil.savePreferenceString("REFRESH_TOKEN_KEY", data["refreshToken"].asString, app)
        UiUtil.savePreferenceString("USERNAME_KEY", user, app)
        UiUtil.savePreferenceString("PASSWORD_KEY", password, app)
        UiUtil.saveBoolean("PREMIUM_USER_KEY", premium, app)
        app.getSharedPreferences("com.wireguard.android.activity.IMPORT_PREFERENCES", 0).edit()
            .putBoolean("isAlreadyImportedCertificates", true).commit()
    }
}
