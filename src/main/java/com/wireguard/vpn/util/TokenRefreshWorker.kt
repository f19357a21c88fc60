/*
 * Logs the stored user in again in the background and keeps the returned tokens. doWork reads the
 * saved username and password and passes them to actuallySubmit. If the last used tunnel is up, it
 * first sets that tunnel down inside a coroutine on applicationScope and submits from there.
 * actuallySubmit posts the credentials as a form. On a successful reply it writes the token fields
 * back into shared preferences. doWork returns success as soon as it has started this work and
 * does not wait for the reply.
 */
package com.wireguard.vpn.util

import android.content.Context
import android.net.TrafficStats

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.gson.JsonParser
import com.wireguard.android.backend.Tunnel
import com.wireguard.vpn.Application
import com.wireguard.vpn.Constants

import java.io.IOException

import kotlinx.coroutines.launch

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class TokenRefreshWorker(ctx: Context, parameters: WorkerParameters) : Worker(ctx, parameters){
    override fun doWork(): Result {
        val lastUsedTunnel = Application.getTunnelManager().lastUsedTunnel
        if(lastUsedTunnel != null){
            // The up case runs in a launched coroutine, so the tunnel is set down before the
            // credentials are sent, while doWork goes on to return at once.
            if(lastUsedTunnel.state == Tunnel.State.UP){
                applicationScope.launch {
                    Application.getTunnelManager().setTunnelState(lastUsedTunnel, Tunnel.State.DOWN)

                    val username = UiUtil.getPreferenceString(Constants.USERNAME_KEY, Application.get().applicationContext)
                    val password = UiUtil.getPreferenceString(Constants.PASSWORD_KEY, Application.get().applicationContext)

                    actuallySubmit(username, password)
                }
            } else {
                val username = UiUtil.getPreferenceString(Constants.USERNAME_KEY, Application.get().applicationContext)
                val password = UiUtil.getPreferenceString(Constants.PASSWORD_KEY, Application.get().applicationContext)

                actuallySubmit(username, password)
            }
        } else {
            val username = UiUtil.getPreferenceString(Constants.USERNAME_KEY, Application.get().applicationContext)
            val password = UiUtil.getPreferenceString(Constants.PASSWORD_KEY, Application.get().applicationContext)

            actuallySubmit(username, password)
        }

        return Result.success() // Send the status of execution.
    }
    fun actuallySubmit(email: String?,  password: String?){
        // Credentials are stored only for a user who asked to be remembered; else none is sent.
        if (email == null || password == null) return
        // Tags the network traffic from this thread with 1000 for traffic statistics.
        TrafficStats.setThreadStatsTag(1000)
        val client = OkHttpClient.Builder()
            .build()

        val formBody: RequestBody = FormBody.Builder().add("username", email)
            .add("password", password)
            .build()
        val request = Request.Builder().post(formBody).url("https://auth.vpn-backend.example/auth/login").build()

        // enqueue sends the request on OkHttp's own threads and calls back there, so
        // actuallySubmit returns before any response arrives.
        client.newCall(request).enqueue(object: Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val result = response.body
                    // If the body is not a JSON object, or a key below is missing or has the wrong
                    // type, an exception is thrown and caught at the end.
                    val obj = JsonParser.parseString(result?.string()).asJsonObject

                    val error = obj["error"].asBoolean
                    val errorCode = obj["code"].asInt

                    // Only a reply with error false and code 9000 counts as a login; any other
                    // reply leaves the stored preferences unchanged.
                    if(!error && errorCode == 9000){

                        // Get the user data
                        val userData = obj["data"].asJsonObject

                        // Get important user data
                        val token = userData["token"].asString
                        val refreshToken = userData["refreshToken"].asString
                        val tokenType = userData["tokenType"].asString
                        val username = userData["username"].asString

                        // Save all this data into shared preferences
                        UiUtil.savePreferenceString(Constants.TOKEN_KEY, token, Application.get().applicationContext)
                        UiUtil.savePreferenceString(Constants.USERNAME_KEY, username, Application.get().applicationContext)
                        // The username saved here comes from the server reply, while the password
                        // is the one that was submitted.
                        UiUtil.savePreferenceString(Constants.PASSWORD_KEY, password, Application.get().applicationContext)
                        UiUtil.savePreferenceString(Constants.REFRESH_TOKEN_KEY, refreshToken, Application.get().applicationContext)
                        UiUtil.savePreferenceString(Constants.TOKEN_TYPE_KEY, tokenType, Application.get().applicationContext)

                        // set flag to show that user has account
                        UiUtil.saveBoolean(Constants.PREMIUM_USER_KEY, true, Application.get().applicationContext)

                    }

                }catch (e: Exception){
                    // A failed parse is only printed; nothing is retried and the worker's result
                    // is not affected.
                    e.printStackTrace()
                }
            }

        })
    }
}
