/*
 * Runs the sign-in screen. It skips straight to HomeActivity when a stored import flag is set;
 * otherwise it checks the typed credentials and posts them as a form to the login endpoint with
 * OkHttp. A good JSON reply stores the tokens and username through UiUtil and opens HomeActivity,
 * while any failure shows a dialog and re-enables the login button. fetchConfigFiles lists files,
 * sets serverListCount and starts one download per entry. Each download ends in afterImporting,
 * which raises the shared counter, hands the file to TunnelImporter and moves on once counter
 * reaches serverListCount.
 */
package com.wireguard.vpn.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.TrafficStats
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.wireguard.android.databinding.ActivityLoginScreenKtBinding
import com.wireguard.vpn.Constants
import com.wireguard.vpn.util.TunnelImporter
import com.wireguard.vpn.util.UiUtil
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class LoginScreenActivityKt : AppCompatActivity() {
    /**
     * Number of downloads that have ended, with or without success; raised only in afterImporting
     * and compared there with serverListCount.
     */
    var counter = 0
    private var views: ActivityLoginScreenKtBinding? = null
    /**
     * Value the reply's code field must hold for a login to succeed; any other code is treated as
     * an error even when error is false.
     */
    private val OK_CODE = 9000
    /**
     * Tag given through TrafficStats to the threads that do network work here, so their traffic is
     * counted under one tag.
     */
    private val THREAD_ID = 10000
    /**
     * Size of the last file list; set before any download starts so afterImporting can tell which
     * call is the last.
     */
    var serverListCount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        views = ActivityLoginScreenKtBinding.inflate(layoutInflater)
        // The flag is set by moveToNextActivityIntent, which both a successful login and the last
        // finished download reach, so later launches go straight to HomeActivity.
        if (isCertificatesImported()) {
            // If certificates are already imported, go directly to HomeActivity
            val intent = Intent(this@LoginScreenActivityKt, HomeActivity::class.java)
            // The clear-task flags leave HomeActivity alone on a fresh task, so Back does not
            // return to this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finish()
        }
        setContentView(views!!.root)

        // Checking the box stores the field contents as they are at that moment; unchecking clears
        // the stored username, password and remembered flag.
        views?.rememberMe?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                val username = views?.username?.text.toString()
                val password = views?.password?.text.toString()

                // Save the username and password to SharedPreferences
                UiUtil.saveBoolean(Constants.REMEMBER_ME_CHECKED_KEY, true, this@LoginScreenActivityKt)
                UiUtil.savePreferenceString(Constants.USERNAME_KEY, username, this@LoginScreenActivityKt)
                UiUtil.savePreferenceString(Constants.PASSWORD_KEY, password, this@LoginScreenActivityKt)
            } else {
                UiUtil.saveBoolean(Constants.REMEMBER_ME_CHECKED_KEY, false, this@LoginScreenActivityKt)
                UiUtil.savePreferenceString(Constants.USERNAME_KEY, null, this@LoginScreenActivityKt)
                UiUtil.savePreferenceString(Constants.PASSWORD_KEY, null, this@LoginScreenActivityKt)
            }
        }
        views?.loginButton?.setOnClickListener { submit() }
        // submit btn click event

    }

    /**
     * Stops at the first blank field and sets an error on its input layout, so a request is sent
     * only when both fields hold text; whitespace-only input counts as blank.
     */
    private fun submit() {
        val username = views!!.username.text.toString()
        val password = views!!.password.text.toString()

        // Validate input: check for empty fields
        if (username.isBlank()) {
            views!!.usernameInputLayout.error = "Email can not be empty"
            return
        }
        if (password.isBlank()) {
            views!!.passwordInputLayout.error = "Password can not be empty"
            return
        }

        // Send POST request
        actuallySubmit(username, password)
    }

    /**
     * The overlay, spinner and disabled button block a second tap while the request runs; each
     * failure path below undoes these three changes.
     */
    private fun actuallySubmit(username: String, password: String) {
        views?.loadingViewOverlay?.visibility = View.VISIBLE

        views?.progressBar?.visibility = View.VISIBLE
        views?.loginButton?.isEnabled = false

        TrafficStats.setThreadStatsTag(THREAD_ID)
        val client = OkHttpClient.Builder().build()

        // Build FormBody with fields
        val formBody = FormBody.Builder()
            .add("username", username)
            .add("password", password)
            .build()

        val request = Request.Builder()
            .post(formBody)
            .url("https://vpn-backend.example/auth/login")
            .build()

        // enqueue runs the request on OkHttp's own threads and calls back there, which is why
        // every view change below is posted through UiUtil.runOnUiThread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                UiUtil.runOnUiThread {
                    UiUtil.showAlertDialog(this@LoginScreenActivityKt, "Error occurred", e.localizedMessage, "OK")
                    views?.loadingViewOverlay?.visibility = View.GONE
                    views?.progressBar?.visibility = View.GONE
                    views?.loginButton?.isEnabled = true
                }
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val resBody = response.body?.string()

                    // A non-JSON body, a missing field or a field of the wrong type throws here
                    // and ends in the catch below, which shows the exception message.
                    val resp = JsonParser.parseString(resBody).asJsonObject
                    val error = resp.get("error").asBoolean
                    val code = resp.get("code").asInt

                    // Example: error false with code 9000 succeeds; error false with code 401, or
                    // error true with any code, shows the server's message.
                    if (error || code != OK_CODE) {
                        val message = resp.get("message").asString
                        println("error ==> $error, code ==> $code, message ==> $message")
                        UiUtil.runOnUiThread {
                            UiUtil.showAlertDialog(this@LoginScreenActivityKt, "Error occurred", message, "CLOSE")
                            views?.loadingViewOverlay?.visibility = View.GONE
                            views?.progressBar?.visibility = View.GONE
                            views?.loginButton?.isEnabled = true
                        }
                    } else {
                        val data = resp.get("data").asJsonObject
                        val jwtToken = data.get("token").asString
                        val refreshToken = data.get("refreshToken").asString
                        val tokenType = data.get("tokenType").asString
                        val user = data.get("username").asString

                        UiUtil.savePreferenceString(Constants.TOKEN_KEY, jwtToken, this@LoginScreenActivityKt)
                        UiUtil.savePreferenceString(Constants.USERNAME_KEY, user, this@LoginScreenActivityKt)
                        // The password is kept only for a user who asked to be remembered.
                        if (views?.rememberMe?.isChecked == true) {
                            UiUtil.savePreferenceString(Constants.PASSWORD_KEY, password, this@LoginScreenActivityKt)
                        }

                        UiUtil.savePreferenceString(Constants.REFRESH_TOKEN_KEY, refreshToken, this@LoginScreenActivityKt)
                        UiUtil.savePreferenceString(Constants.TOKEN_TYPE_KEY, tokenType, this@LoginScreenActivityKt)
                        // Set to true on every successful login, whatever the reply holds.
                        UiUtil.saveBoolean(Constants.PREMIUM_USER_KEY, true, this@LoginScreenActivityKt)

                        // moveToNextActivityIntent also writes the import flag, so a plain login
                        // alone is enough to skip this screen on the next launch.
                        UiUtil.runOnUiThread {
                            moveToNextActivityIntent()
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    UiUtil.runOnUiThread {
                        UiUtil.showAlertDialog(this@LoginScreenActivityKt, "Error occurred", e.localizedMessage, "OK")
                        views?.loadingViewOverlay?.visibility = View.GONE
                        views?.progressBar?.visibility = View.GONE
                        views?.loginButton?.isEnabled = true
                    }
                }
            }
        })
    }

    /**
     * Asks for the file list with the bearer token; the reply must be a JSON array of objects that
     * each hold url and name strings.
     */
    private fun fetchConfigFiles(token: String) {
        val client = OkHttpClient.Builder().build()

        val request = Request.Builder()
            .get()
            .url("https://vpn-backend.example/files/api/v1/my-institution-files")
            .addHeader("Authorization", "Bearer $token")
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                UiUtil.runOnUiThread {
                    UiUtil.showAlertDialog(this@LoginScreenActivityKt, "Error occurred", e.localizedMessage, "OK")
                    views!!.loadingViewOverlay.visibility = View.GONE
                    views!!.progressBar.visibility = View.GONE
                    views!!.loginButton.isEnabled = true
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val responseBody = response.body?.string()
                try {
                    // serverListCount is set before the first download starts so afterImporting
                    // compares against the full count. With an empty array no download starts and
                    // afterImporting is not called.
                    val responseArray: MutableList<JsonElement> = JsonParser.parseString(responseBody).asJsonArray.toMutableList()
                    serverListCount = responseArray.size
                    for (server in responseArray) {
                        val downloadUrl = server.asJsonObject.get("url").asString
                        val fileName = server.asJsonObject.get("name").asString
                        downloadConfigFileFromRemoteServer( this@LoginScreenActivityKt,
                            downloadUrl,  fileName)
                    }
                }
                catch (e : Exception) {
                    e.printStackTrace()
                    UiUtil.runOnUiThread {
                        UiUtil.showAlertDialog(this@LoginScreenActivityKt, "Error occurred", e.localizedMessage, "OK")
                        views?.loadingViewOverlay?.visibility = View.GONE
                        views?.progressBar?.visibility = View.GONE
                        views?.loginButton?.isEnabled = true
                    }
                }

            }
        })
    }





    /**
     * Passes one downloaded file to TunnelImporter inside the activity's lifecycle scope. Its
     * callback opens HomeActivity only if counter already equals serverListCount when the message
     * arrives.
     */
    private fun importVpnServers(uri : Uri) {
        lifecycleScope.launch {
            TunnelImporter.importTunnel(contentResolver, uri) { message: CharSequence ->
                Log.d("IMPORT_CERTIFICATE_STATUS", "$message pokjniok")
                if (counter == serverListCount)
                UiUtil.runOnUiThread{
                    moveToNextActivityIntent()
                }
            }
        }
    }


    /**
     * Writes the import flag before leaving, so the next onCreate skips this screen.
     */
    fun moveToNextActivityIntent() {
        saveIsCertificatesImported()
        val intent = Intent(this@LoginScreenActivityKt, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }
    private fun saveIsCertificatesImported (){
        // The same preference file and key are read by isCertificatesImported; apply writes to
        // disk in the background.
        val sharedPref: SharedPreferences = getSharedPreferences("com.wireguard.android.activity.IMPORT_PREFERENCES", MODE_PRIVATE)
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putBoolean("isAlreadyImportedCertificates", true)
        editor.apply()
    }


    /**
     * Returns false when the key has never been written.
     */
    private fun isCertificatesImported (): Boolean {
        val sharedPref: SharedPreferences = getSharedPreferences("com.wireguard.android.activity.IMPORT_PREFERENCES", MODE_PRIVATE)
        return sharedPref.getBoolean("isAlreadyImportedCertificates", false)
    }





    /**
     * Downloads one file on the IO dispatcher into the app cache directory under fileName. It ends
     * with a call to afterImporting, passing the file path on success or null after any exception,
     * so each started download is counted.
     */
    fun downloadConfigFileFromRemoteServer(context: Context, downloadUrl: String?, fileName: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            TrafficStats.setThreadStatsTag(THREAD_ID)

            try {
                // A null downloadUrl throws here and is handled by the catch below like any other
                // failed download.
                Log.d("DOWNLOAD_URL", downloadUrl!!)
                val cacheDir = context.cacheDir
                val targetFile = File(cacheDir, fileName)
                // Comparing canonical paths rejects names that resolve outside the cache
                // directory: "a.conf" passes, while "../a.conf" resolves one level up and throws.
                if (!targetFile.canonicalPath.startsWith(cacheDir.canonicalPath + File.separator)) {
                    throw IOException("Invalid file name: $fileName")
                }
                val url = URL(downloadUrl)
                val connection = url.openConnection()
                connection.connect()
                connection.contentLength

                val inputStream = BufferedInputStream(url.openStream(), 8192)
                Log.e("INPUT_STREAM_CREATED: ", inputStream.toString())

                val outputStream: OutputStream = FileOutputStream(targetFile)
                // Copies in 1024-byte chunks; read returns -1 only at end of stream, and just
                // count bytes of each chunk are written.
                val data = ByteArray(1024)
                var count = inputStream.read(data)
                while (count != -1) {
                    Log.e("INSIDE_WHILE: ", inputStream.toString())

                    outputStream.write(data, 0, count)
                    count = inputStream.read(data)
                }

                outputStream.flush()
                outputStream.close()
                inputStream.close()
                Log.e("OUTSIDE_WHILE: ", inputStream.toString())
                afterImporting(targetFile.path)
            } catch (e: Exception) {
                e.printStackTrace()
                // A failed file still counts, with nothing to import.
                afterImporting(null)
            }
        }
    }

    /**
     * Downloads end on several IO threads, and counter++ is not atomic; locking on the activity
     * keeps two threads from reading the same value and missing the last call.
     */
    @Synchronized
    fun afterImporting(filePath: String?) {

        // Example: with serverListCount 3, the first two calls leave counter at 1 and 2 and only
        // import; the third reaches 3, imports its file if present and opens HomeActivity.
        counter++
        if (counter < serverListCount) {
            filePath?.let { importVpnServers(Uri.fromFile(File(it))) }
            println("NOT_COMPLETED")
        }
        else {
            // A null path from a failed download skips the import but still ends the run.
            filePath?.let { importVpnServers(Uri.fromFile(File(it))) }

            // Navigation is posted here without waiting for the import coroutine started just
            // above.
            UiUtil.runOnUiThread{
                views?.loadingViewOverlay?.visibility = View.GONE
                views?.progressBar?.visibility = View.GONE
                println("LAST_IMPORT")
                moveToNextActivityIntent()
            }
        }
    }



}
