package com.wireguard.vpn

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.wireguard.vpn.stubs.BackendStandIn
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
    fun <T : Activity> next(activity: Activity): T {
        var intent: Intent? = null
        waitUntil { shadowOf(activity).nextStartedActivity.also { intent = it } != null }
        return start(intent!!)
    }

    fun signIn(premium: Boolean) {
        backend
        com.wireguard.vpn.util.UiUtil.saveBoolean("PREMIUM_USER_KEY", premium, app)
        app.getSharedPreferences("com.wireguard.android.activity.IMPORT_PREFERENCES", 0).edit()
            .putBoolean("isAlreadyImportedCertificates", true).commit()
    }
}
