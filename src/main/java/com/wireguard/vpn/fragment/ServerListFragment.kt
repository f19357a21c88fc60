/*
 * Fetches the servers assigned to the stored token, lists them, and turns a tapped server into a
 * tunnel. onViewCreated builds the adapter with a selection listener, then getVpnServers fills it
 * from an OkHttp callback on the UI thread. A tap starts downloadConfigFileFromRemoteServer on an
 * application-wide IO coroutine. That coroutine writes the config into the cache directory at a
 * path checked by resolveConfigFile and hands the path to doImport. doImport parses the config,
 * creates the tunnel, marks it last used and leaves the screen.
 */
package com.wireguard.vpn.fragment

import android.net.TrafficStats
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.wireguard.android.databinding.FragmentServerListBinding
import com.wireguard.config.Config
import com.wireguard.vpn.Application
import com.wireguard.vpn.Constants
import com.wireguard.vpn.adapters.ServerAdapter
import com.wireguard.vpn.session.AuthInterceptorImpl
import com.wireguard.vpn.session.AuthRepositoryImpl
import com.wireguard.vpn.session.SessionManager
import com.wireguard.vpn.util.applicationScope
import com.wireguard.vpn.util.UiUtil
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.net.URLConnection
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.util.ArrayList

class ServerListFragment : Fragment() {
    /**
     * Set in onCreateView and only reached through safe calls, so if it is null the list setup
     * steps are skipped.
     */
    private var _binding: FragmentServerListBinding? = null
    private lateinit var adapter : ServerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentServerListBinding.inflate(inflater, container, false)
        return _binding?.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each server element is read as a JSON object with string fields url and name, and the
        // name becomes both the cache file base name and the tunnel name.
        adapter = ServerAdapter(requireContext(),object : ServerAdapter.OnServerSelectedListener{
            override fun onSelect(server: JsonElement) {
                downloadConfigFileFromRemoteServer(requireContext(),server.asJsonObject.get("url").asString,server.asJsonObject.get("name").asString)
            }
        })
        // Started only after adapter is assigned, because the response callback calls
        // adapter.updateServer.
        getVpnServers()
        _binding?.serverList?.layoutManager = LinearLayoutManager(requireContext())
        _binding?.serverList?.adapter = adapter
        _binding?.serverList?.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

    }

    private fun getVpnServers() {
        val client: OkHttpClient = OkHttpClient.Builder()
            .addInterceptor(AuthInterceptorImpl(SessionManager(AuthRepositoryImpl())))
            .build()
        val request: Request = Request.Builder()
            .url("https://api.vpnservice.example/files/api/v1/get/assigned-servers")
            .get()
            .addHeader("Authorization", "Bearer "+UiUtil.getPreferenceString(Constants.TOKEN_KEY, requireContext()))
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("ERROR", "ERROR===========>" + e.message)
            }

            // Runs on an OkHttp worker thread, so the parsed list is posted to the UI thread
            // before it reaches the adapter.
            override fun onResponse(call: Call, response: Response) {
                val body = response.body?.string()
                println("JSON_RES =====> $body")
                // A reply that is not a list is logged and shows no entries.
                val servers = try {
                    // A body like [{…},{…}] gives two entries, while a body like {} makes
                    // asJsonArray throw and falls to the empty list below.
                    JsonParser.parseString(body).asJsonArray.toList()
                } catch (e: Exception) {
                    e.message?.let { Log.d("SERIALIZATION_ERR", it) }
                    ArrayList<JsonElement>()
                }
                UiUtil.runOnUiThread(Runnable {
                    adapter.updateServer(servers)
                })
            }
        })
    }

    private fun downloadConfigFileFromRemoteServer(context: Context, downloadUrl:String?, fileName:String){
        // The download runs on applicationScope rather than the fragment's scope, and any
        // exception inside is caught and shown as a toast on the UI thread.
        applicationScope.launch(Dispatchers.IO) {
            // Tags this thread's socket traffic for TrafficStats accounting.
            TrafficStats.setThreadStatsTag(10000)
            var url: URL? = null
            var count = 0

            try {
                Log.d("DOWNLOAD_URL",downloadUrl!!)
                // The name is checked before any network I/O, so a bad name fails straight into
                // the toast.
                val configFile = resolveConfigFile(context.cacheDir, fileName)
                url = URL(downloadUrl)

                val connection: URLConnection = url.openConnection()
                connection.connect()

                connection.contentLength

                val input = BufferedInputStream(url.openStream(),8192)


                Log.e("INPUT_STREAM_CREATED: ", input.toString())

                val output = FileOutputStream(configFile)

                val data = ByteArray(1024)

                // Each pass reads up to 1024 bytes into data, and count holds how many arrived.
                // For example, a 2500-byte file is written as 1024, 1024 and 452 bytes, then read
                // returns -1.
                while ( (input.read(data)).also { count = it } != -1) {
                    Log.e("INSIDE_WHILE: ", input.toString())
                    output.write(data, 0, count)
                }
                output.flush()
                output.close()
                input.close()

                // Import starts only after output is flushed and closed, so the whole file is on
                // disk.
                doImport(configFile.path,fileName)

                Log.e("OUTSIDE_WHILE: ", input.toString())

            } catch (e: Exception) {
                e.printStackTrace()
                UiUtil.runOnUiThread(Runnable {
                    Toast.makeText(context, "Downloading $fileName failed: ${e.message}", Toast.LENGTH_SHORT).show()
                })
            }
        }
    }

    /**
     * Canonical paths collapse "..", so a base of /data/cache with the name ../files/a resolves to
     * /data/files/a.conf and is rejected. The trailing separator stops a sibling such as
     * /data/cache2 from matching by prefix.
     */
    private fun resolveConfigFile(baseDir: File, fileName: String): File {
        val configFile = File(baseDir, "$fileName.conf")
        val basePath = baseDir.canonicalPath
        if (!configFile.canonicalPath.startsWith(basePath + File.separator)) {
            throw IOException("Invalid config file name: $fileName")
        }
        return configFile
    }

    /**
     * Called from the IO coroutine, but launches on the fragment's lifecycleScope, so the import
     * and its error toast run on the main dispatcher.
     */
    internal fun doImport(filePath: String?,fileName: String) {
        // A config that fails to parse, or a name already taken, is shown instead of crashing.
        lifecycleScope.launch(CoroutineExceptionHandler { _, e ->
            e.printStackTrace()
            Toast.makeText(context, "Importing $fileName failed: ${e.message}", Toast.LENGTH_SHORT).show()
        }) {
                // The downloaded file is read back through the content resolver by file URI and
                // parsed before the tunnel is created under fileName.
                val tunnel = Application.getTunnelManager().create(fileName, Config.parse(requireContext().contentResolver.openInputStream(Uri.fromFile(File(filePath)))!!))
                Application.getTunnelManager().setLastUsedTunnel(tunnel)
                // Leaves this screen once the tunnel is saved and selected.
                UiUtil.runOnUiThread(Runnable{requireActivity().onBackPressed()})
                }
        }


}
