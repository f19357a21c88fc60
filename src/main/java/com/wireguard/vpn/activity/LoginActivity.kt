/*
 * Decides at launch whether to skip this screen or show it. If a saved preference says configs
 * were already imported, it sends the user straight on. Otherwise it offers a login button and a
 * skip button. Skip fetches a JSON list of servers and starts one background download per entry
 * into the cache directory. Each finished or failed download reports to afterImporting, which
 * hands the file to TunnelImporter and counts it. When the count reaches the list size, it saves
 * the imported flag and opens MainActivity.
 */
package com.wireguard.vpn.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.TrafficStats
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonParser
import com.wireguard.android.databinding.LoginActivityBinding
import com.wireguard.vpn.Constants
import com.wireguard.vpn.util.TunnelImporter
import com.wireguard.vpn.util.UiUtil
import com.wireguard.vpn.widget.CustomProgressDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.util.concurrent.TimeUnit

class LoginActivity : AppCompatActivity() {
    private lateinit var binding: LoginActivityBinding
    private lateinit var dialog: CustomProgressDialog
    /**
     * Set from the fetched list's size before any download starts, so afterImporting knows how
     * many reports to wait for.
     */
    private var serverListCount = 0
    /**
     * Counts the files reported so far; it is only changed inside the synchronized afterImporting,
     * because downloads finish on parallel IO threads.
     */
    private var counter: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LoginActivityBinding.inflate(layoutInflater)

        // Reads the flag written by saveIsCertificatesImported, so a finished import sends every
        // later launch past this screen.
        if (isCertificatesImported()) {

            val isPremiumUser = UiUtil.getBoolean(Constants.PREMIUM_USER_KEY, this@LoginActivity)

            // The stored premium flag picks the destination: true opens HomeActivity, false opens
            // MainActivity.
            val intent = when (isPremiumUser) {
                true -> Intent(this@LoginActivity, HomeActivity::class.java)
                false -> Intent(this@LoginActivity, MainActivity::class.java)
            }

            // NEW_TASK with CLEAR_TASK replaces the whole task, so Back from the next screen
            // cannot return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finish()
        }

        setContentView(binding.root)

        window.run {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            statusBarColor = Color.TRANSPARENT
        }

        // The dialog cannot be dismissed by touch or Back. afterImporting dismisses it, and so
        // does a server list that fails.
        dialog = CustomProgressDialog(this).apply {
            setCanceledOnTouchOutside(false)
        }

        dialog.setCancelable(false)



        // Skip starts the download and import path, while login opens a separate screen and leaves
        // this one on the stack.
        binding.skipButton.visibility = View.VISIBLE

        binding.skipButton.setOnClickListener {
            downloadVpnServers()
        }

        binding.loginButton.setOnClickListener {
            startActivity(Intent(this@LoginActivity, LoginScreenActivityKt::class.java))
        }

        // Only the tail of the sentence is clickable, and it opens the privacy page in a browser.
        val privacyPolicyClickTxt = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val browserIntent = Intent(
                    Intent.ACTION_VIEW, Uri.parse("https://portal.example/client/privacy-policy")
                )
                startActivity(browserIntent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
                ds.color = Color.parseColor("#016EC5")
            }
        }

        val privacyPolicyClickableSpan: Spannable = SpannableString("Agree to our Privacy Policy")

        // "Privacy Policy" is 14 characters, so on the 27-character text the span runs from 13 to
        // 27 and covers only those words.
        privacyPolicyClickableSpan.setSpan(
            privacyPolicyClickTxt,
            privacyPolicyClickableSpan.length - 14,
            privacyPolicyClickableSpan.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        binding.privacyPolicy.movementMethod = LinkMovementMethod.getInstance()
        binding.privacyPolicy.text = privacyPolicyClickableSpan

        val termsOfServiceClickTxt = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val browserIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://portal.example/client/terms-and-conditions")
                )
                startActivity(browserIntent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
                ds.color = Color.parseColor("#016EC5")
            }
        }

        val termsAndServiceClickableSpan: Spannable = SpannableString("Read our Terms & Conditions")

        // "Terms & Conditions" is 18 characters, so the link covers only the end of the
        // 27-character text.
        termsAndServiceClickableSpan.setSpan(
            termsOfServiceClickTxt,
            termsAndServiceClickableSpan.length - 18,
            termsAndServiceClickableSpan.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        binding.termsOfService.movementMethod = LinkMovementMethod.getInstance()
        binding.termsOfService.text = termsAndServiceClickableSpan

    }

    /**
     * Shows the blocking dialog, then fetches the server list asynchronously; all later work
     * happens in OkHttp callbacks on a background thread.
     */
    private fun downloadVpnServers() {

        dialog.show()

        // Each limit is 10 seconds, and callTimeout bounds the whole call, so a stalled server
        // ends in onFailure rather than leaving the dialog up.
        val client = OkHttpClient.Builder()
            .callTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build()

        val serverList = Request.Builder()
            .addHeader("Accept", "application/json")
            .addHeader("Content-Type", "application/json")
            .get()
            .url("https://portal.example/client/api/v1/files")
            .build()

        // enqueue returns at once; onFailure covers network errors, and onResponse handles every
        // HTTP reply, error codes included.
        client.newCall(serverList).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                UiUtil.runOnUiThread {
                    dialog.dismiss()
                    UiUtil.showAlertDialog(this@LoginActivity, "Error occurred", e.localizedMessage, "OK")
                }
            }

            override fun onResponse(call: Call, response: Response) {

                // The body can be read only once, and the text is parsed below.
                val jsonString = response.body?.string()

                try {

                    // The reply must be a JSON array of objects with string fields "url" and
                    // "name". Any other shape throws and is caught below, which dismisses the
                    // dialog.
                    val list = JsonParser.parseString(jsonString)
                        .asJsonArray.toMutableList()

                    serverListCount = list.size
                    // With nothing to download no file would finish the import, so it ends here.
                    if (list.isEmpty()) throw IOException("No servers to import")

                    // Every entry starts its own download at once, so files can finish in any
                    // order. A name of "Home" is saved as "Home.conf".
                    for (server in list) {
                        downloadConfigFileFromRemoteServer(
                            this@LoginActivity,
                            server.asJsonObject.get("url").asString,
                            server.asJsonObject.get("name").asString + ".conf"
                        )
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                    ex.message?.let {
                        Log.d("SERIALIZATION_ERR", it)
                    }
                    UiUtil.runOnUiThread {
                        dialog.dismiss()
                        UiUtil.showAlertDialog(this@LoginActivity, "Error occurred", ex.localizedMessage, "OK")
                    }
                }
            }
        })
    }

    /**
     * Runs the import in the activity's coroutine scope and returns without waiting; the result is
     * only logged.
     */
    private fun importVpnServers(uri: Uri) {
        lifecycleScope.launch {
            TunnelImporter.importTunnel(contentResolver, uri) {
                Log.d("IMPORT_CERTIFICATE_STATUS", it.toString() + " pokjniok")
            }
        }
    }

    private fun moveToNextActivityIntent() {
        saveIsCertificatesImported()

        Intent(this@LoginActivity, HomeActivity::class.java).let {
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(it)
            finish()
        }
    }

    /**
     * Writes the same key in the same preferences file that isCertificatesImported reads; apply
     * saves it asynchronously.
     */
    private fun saveIsCertificatesImported() {
        val preferences: SharedPreferences =
            getSharedPreferences("com.wireguard.android.activity.IMPORT_PREFERENCES", Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putBoolean("isAlreadyImportedCertificates", true)
        editor.apply()
    }

    private fun isCertificatesImported(): Boolean {
        val preferences: SharedPreferences =
            getSharedPreferences("com.wireguard.android.activity.IMPORT_PREFERENCES", Context.MODE_PRIVATE)
        return preferences.getBoolean("isAlreadyImportedCertificates", false)
    }

    /**
     * Copies one remote file into the cache directory on an IO coroutine, then reports either its
     * path or null to afterImporting, exactly once per call.
     */
    fun downloadConfigFileFromRemoteServer(
        context: Context,
        downloadUrl: String?,
        fileName: String
    ) {
        lifecycleScope.launch(Dispatchers.IO) {
            TrafficStats.setThreadStatsTag(10000)

            try {
                // A null URL throws here, and that failure reaches the catch below like any other.
                Log.d("DOWNLOAD_URL", downloadUrl!!)
                Log.d("FILE_NAME", fileName)

                val url = URL(downloadUrl)
                val conn = url.openConnection()
                conn.connect()
                conn.contentLength
                val input = BufferedInputStream(url.openStream(), 8192)
                Log.e("INPUT_STREAM_CREATED: ", input.toString())

                // Both paths are made canonical, so "../x.conf" resolves outside the cache
                // directory, fails the prefix check and is reported as null.
                val cacheDir = context.cacheDir.canonicalFile
                val target = File(cacheDir, fileName).canonicalFile
                if (!target.path.startsWith(cacheDir.path + File.separator)) {
                    throw IOException("Invalid file name: $fileName")
                }

                val output = FileOutputStream(target)

                // The file is copied in chunks of up to 1024 bytes; read gives -1 at end of
                // stream, which ends the loop.
                val data = ByteArray(1024)
                var count: Int

                count = input.read(data)

                while (count != -1) {
                    Log.e("INSIDE_WHILE: ", input.toString())

                    output.write(data, 0, count)
                    count = input.read(data)
                }

                // Output is flushed and closed before the path is handed on, so the importer reads
                // the complete file.
                output.flush()
                output.close()
                input.close()

                Log.e("OUTSIDE_WHILE: ", input.toString())

                // This is reached after a full copy. A download that throws passes null, so the
                // counter still advances for that file and nothing is imported from it.
                afterImporting(target.path)

            } catch (e: Exception) {
                e.printStackTrace()
                afterImporting(null)
            }
        }
    }

    /**
     * Every download calls this once, success or failure, from any thread. Synchronized makes the
     * increment and the comparison one step, so only one call sees the final count.
     */
    @Synchronized
    internal fun afterImporting(filePath: String?) {
        // With three servers the first two calls find a counter of 1 and 2, below 3, and only
        // import. The third finds 3 and also finishes.
        counter++

        if (counter < serverListCount) {
            // A null path means that download failed: it still counts toward the total, but no
            // import is started for it.
            filePath?.let { importVpnServers(Uri.fromFile(File(it))) }
        } else {
            // The last downloaded file also finishes the whole import and leaves this screen.
            filePath?.let { importVpnServers(Uri.fromFile(File(it))) }

            // The dialog is dismissed here, once, because only the last report closes it.
            dialog.dismiss()

            saveIsCertificatesImported()

            Intent(this@LoginActivity, MainActivity::class.java).let {
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(it)
                finish()
            }
        }
    }
}
