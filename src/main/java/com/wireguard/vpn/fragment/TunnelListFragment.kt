/*
 * Drives a VPN client's home screen. It shows the last used or chosen tunnel, turns it on or off
 * from a switch, and offers a navigation drawer with server sync, links, sharing and logout. A
 * sync fetches a JSON array of server entries with OkHttp. Each entry's config file is downloaded
 * into the cache directory on an IO coroutine and passed to TunnelImporter through afterImporting.
 * The fields counter and serverListCount are shared between the HTTP callback and those coroutines
 * and count finished downloads, so the last one can report completion. A single Timer drives an
 * elapsed-time display that startStopTapped starts and stops.
 */
package com.wireguard.vpn.fragment

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.TrafficStats
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonParser
import com.wireguard.android.R
import com.wireguard.android.backend.Tunnel
import com.wireguard.android.databinding.HomeFragmentBinding
import com.wireguard.vpn.Application
import com.wireguard.vpn.Constants
import com.wireguard.vpn.activity.LoginActivity
import com.wireguard.vpn.model.ObservableTunnel
import com.wireguard.vpn.util.TunnelImporter
import com.wireguard.vpn.util.UiUtil
import com.wireguard.vpn.viewmodel.SeverViewModel
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * The host activity must implement OnFragmentInteractionListener. The tunnel shown and toggled
 * comes either from the tunnel manager's last used tunnel or from the activity-scoped view model.
 */
class TunnelListFragment : BaseFragment() {
    /**
     * Scoped to the activity, so every fragment of the same activity sees the same selectedItem
     * and selectedPosition values.
     */
    private val viewModel: SeverViewModel by activityViewModels()
    private var listener: OnFragmentInteractionListener? = null
    /**
     * Holds the direction of the last switch tap and is written to the saved-state bundle.
     */
    private var isConnected = false
    private var tunnelListBottomSheet: TunnelListBottomSheet? = null
    /**
     * Counts finished downloads in the current sync. It is reset to 0 when a new server list
     * arrives and is only incremented inside the synchronized afterImporting.
     */
    private var counter: Int = 0
    /**
     * Holds the number of entries in the last server list, which afterImporting compares counter
     * against.
     */
    private var serverListCount: Int= 0
    /**
     * The tunnel the switch acts on. Switch taps do nothing while it is null.
     */
    private var tunnelItem: ObservableTunnel? = null
    /**
     * Stays null until the view model emits a position; it is saved as 0 while null.
     */
    private var selectedPosition: Int? = null
    private var binding: HomeFragmentBinding? = null
    var timer: Timer? = null
    var timerTask: TimerTask? = null
    /**
     * Elapsed seconds shown by the timer display, raised by 1 on each tick. Stopping keeps the
     * value, so a restart continues from it.
     */
    var time = 0.0
    var timerStarted = false

    companion object {
        private const val TAG = "WireGuard/TunnelListFragment"
        private const val CURRENT_SELECTED_SERVER = "CURRENT_SELECTED_SERVER"
        private const val CURRENT_SELECTED_SERVER_CONNECTION_STATUS =
            "CURRENT_SELECTED_SERVER_CONNECTION_STATUS"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that does not implement the listener fails here with ClassCastException, at
        // attach time and before any view exists.
        listener = if (context is OnFragmentInteractionListener) {
            context
        } else {
            throw ClassCastException(
                "Must implement OnFragmentInteractionListener"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without attaching to the container. It is cleared in onDestroyView, so every
        // later use must tolerate null or run while the view exists.
        binding = HomeFragmentBinding.inflate(inflater, container, false)
        tunnelListBottomSheet = TunnelListBottomSheet();

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Brings the display in line with the tunnel manager. The flag passed to setTunnelState is
        // true exactly when the last used tunnel's state is UP.
        if (Application.getTunnelManager().lastUsedTunnel != null) {
            tunnelItem = Application.getTunnelManager().lastUsedTunnel
            if (Application.getTunnelManager().lastUsedTunnel?.state == Tunnel.State.UP) {
                setTunnelState(
                    Application.getTunnelManager().lastUsedTunnel!!,
                    binding!!,
                    true
                )
            } else {
                setTunnelState(
                    Application.getTunnelManager().lastUsedTunnel!!,
                    binding!!,
                    false
                )
            }
            binding?.selectServerTextView?.text = tunnelItem?.name
        }
        // One Timer serves every view of this fragment and stops in onDestroy; startTimer
        // schedules onto it.
        timer = timer ?: Timer()

        // Observers are bound to the view lifecycle, so they stop when the view is destroyed and
        // are registered again for each new view.
        viewModel.selectedItem.observe(viewLifecycleOwner) { selectedItem: ObservableTunnel ->
            tunnelItem = selectedItem
            binding?.selectServerTextView?.text = selectedItem.name
        }

        viewModel.selectedPosition.observe(viewLifecycleOwner) { selectedPosition: Int ->
            this.selectedPosition = selectedPosition
        }

        binding?.selectServerTextView?.setOnClickListener {
            tunnelListBottomSheet?.show(childFragmentManager, null)
        }

        binding?.vpnSwitchLayout?.setOnClickListener {
            // A visible off indicator means the switch is off, so a tap asks for the tunnel to go
            // up; otherwise it asks for it to go down.
            if (binding?.vpnSwitchOffIndicator?.visibility!! == View.VISIBLE) {
                if (tunnelItem != null) {
                    setTunnelState(
                        tunnelItem!!,
                        binding!!, true
                    )
                    isConnected = true
                }
            } else {
                if (tunnelItem != null) {
                    setTunnelState(
                        tunnelItem!!,
                        binding!!, false
                    )
                    isConnected = false
                }
            }
        }

        binding?.navMenus?.setOnClickListener {
            binding?.drawerLayout?.open()
        }

        // Every branch returns true, marking the item as handled. Only sync and share close the
        // drawer first.
        binding?.navView?.setNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.sync_server_nav -> {
                    binding?.drawerLayout?.closeDrawer(Gravity.START)
                    syncNewServer()
                }
                R.id.more_pps_nav -> {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://play.google.com/store/apps/developer?id=example-developer")
                    startActivity(intent)
                }
                R.id.privacy_policy_nav -> {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://portal.example/client/privacy-policy")
                    startActivity(intent)
                }
                R.id.terms_of_service -> {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://portal.example/client/terms-and-conditions")
                    startActivity(intent)
                }
                R.id.share_nav -> {
                    binding?.drawerLayout?.closeDrawer(Gravity.START)
                    shareApp()
                }
                R.id.backToLogin -> {
                    // The import flag is cleared before leaving. The clear-task flags then start
                    // LoginActivity as a fresh task, and finishing this activity removes it from
                    // the back stack.
                    clearCertificatesImported();
                    val intent = Intent(activity, LoginActivity::class.java)
                    intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                    requireActivity().finish()
                }
            }
            true
        }

        val headerView = binding?.navView?.getHeaderView(0)
        var userNameTv: AppCompatTextView? = headerView?.findViewById(R.id.username_textview);
        // The header shows the stored username only when the premium flag is set; otherwise the
        // header's default text stays.
        if(UiUtil.getBoolean(Constants.PREMIUM_USER_KEY, requireContext())) {
            if(userNameTv != null) {
                userNameTv.text = UiUtil.getPreferenceString(Constants.USERNAME_KEY, requireContext())
            }
        }

    }

    override fun onDestroyView() {
        // The binding is dropped before super so the fragment does not hold the destroyed view
        // hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onSelectedTunnelChanged(
        oldTunnel: ObservableTunnel?,
        newTunnel: ObservableTunnel?
    ) {

    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the position and the switch direction are saved; a null position becomes 0.
        outState.putInt(CURRENT_SELECTED_SERVER, selectedPosition ?: 0)
        outState.putBoolean(CURRENT_SELECTED_SERVER_CONNECTION_STATUS, isConnected)
    }

    override fun onDestroy() {
        // Cancelling the Timer discards every scheduled task. A cancelled Timer rejects new
        // schedules, so this runs only when the fragment itself is destroyed, not when its view
        // is.
        timer?.cancel()
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    interface OnFragmentInteractionListener {
        fun onOpenServerList()
    }

    private fun clearCertificatesImported() {
        // Nothing happens when the fragment has no context. apply() writes the preference
        // asynchronously.
        val sharedPreferences: SharedPreferences? =
            this.context?.getSharedPreferences(
                "com.wireguard.android.activity.IMPORT_PREFERENCES",
                Context.MODE_PRIVATE
            )
        val prefEditor: SharedPreferences.Editor? = sharedPreferences?.edit()
        prefEditor?.putBoolean("isAlreadyImportedCertificates", false)
        prefEditor?.apply()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // This runs after onViewCreated with the same check, so the switch and label reflect the
        // tunnel manager's current state once saved view state has been applied.
        if (Application.getTunnelManager().lastUsedTunnel != null) {
            tunnelItem = Application.getTunnelManager().lastUsedTunnel
            if (Application.getTunnelManager().lastUsedTunnel?.state == Tunnel.State.UP) {
                setTunnelState(
                    Application.getTunnelManager().lastUsedTunnel!!,
                    binding!!, true
                )
            } else {
                setTunnelState(
                    Application.getTunnelManager().lastUsedTunnel!!,
                    binding!!, false
                )
            }

            binding?.selectServerTextView?.text = tunnelItem?.name
        }

    }

    private fun syncNewServer() {
        // Show syncing snackbar
        Snackbar.make(binding!!.root, "Syncing servers...", Snackbar.LENGTH_SHORT).show()
        // download json file first
        downloadVpnServers()
    }

    private fun downloadVpnServers() {
        // A new client is built for each sync, with call, read and write timeouts of 10 seconds
        // each.
        val okHttpClient = OkHttpClient.Builder()
            .callTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build()

        val request = Request.Builder()
            .addHeader("Accept", "application/json")
            .addHeader("Content-Type", "application/json")
            .get()
            .url("https://portal.example/client/api/v1/files")
            .build()

        // enqueue runs the callbacks on an OkHttp background thread, which is why UI work in them
        // goes through UiUtil.runOnUiThread.
        okHttpClient.newCall(request)
            .enqueue(object : Callback {
                // A network failure is printed and shown in a snackbar.
                override fun onFailure(call: Call, e: IOException) {
                    println("FAILED ================> ${e.message}")
                    UiUtil.runOnUiThread {
                        binding?.root?.let { Snackbar.make(it, "Syncing servers failed: ${e.message}", Snackbar.LENGTH_SHORT).show() }
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    val body = response.body?.string()
                    try {
                        // Any of these is caught below and logged: a body that is not a JSON
                        // array, or an entry without a url or name. An exception partway through
                        // the loop skips the remaining entries, while downloads already launched
                        // go on. For example, an array of 3 entries sets serverListCount to 3 and
                        // starts 3 downloads.
                        val serverListJsonArray = JsonParser.parseString(body).asJsonArray
                        val jsonArrayData = serverListJsonArray.toMutableList()
                        // Sets the expected number of completions that afterImporting compares its
                        // counter against, and starts the count again for this sync.
                        serverListCount = jsonArrayData.size
                        counter = 0
                        // Each entry's url has a localhost-based files prefix replaced by the
                        // portal API's files path before download, and its name becomes the cache
                        // file name.
                        jsonArrayData.forEach { objectJson ->
                            downloadConfigFileFromRemoteServer(
                                requireContext(),
                                objectJson.asJsonObject?.get("url")!!.asString
                                    .replace(
                                        "https://localhost/files",
                                        "https://portal.example/client/api/v1/files"
                                    ),
                                objectJson.asJsonObject?.get("name")!!.asString
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        e.message?.let { Log.d("SERIALIZATION_ERR", it) }
                    }
                }

            })
    }

    /**
     * The coroutine belongs to lifecycleScope, so it is cancelled when the fragment is destroyed.
     * Any failure is shown as a snackbar naming the file, and then afterImporting is not called
     * for it.
     */
    fun downloadConfigFileFromRemoteServer(
        context: Context,
        downloadUrl: String?,
        fileName: String
    ) {
        // Show snackbar for downloading
        Snackbar.make(binding!!.root, "Importing certificates...", Snackbar.LENGTH_SHORT).show()
        // Launch a coroutine to download the file in the background
        lifecycleScope.launch(Dispatchers.IO) {

            // Set the TrafficStats tag to a unique value for this download
            TrafficStats.setThreadStatsTag(10000)

            // Both paths are made canonical so that dot segments or symlinks in fileName cannot
            // escape the cache directory. For example, "a.conf" resolves under cache and passes,
            // "../x" resolves outside and throws, and "." resolves to the cache directory itself,
            // which lacks the trailing separator and is rejected.
            try {
                // Resolve the target file and keep it inside the cache directory
                val cacheDir = context.cacheDir.canonicalFile
                val targetFile = File(cacheDir, fileName).canonicalFile
                if (!targetFile.path.startsWith(cacheDir.path + File.separator)) {
                    throw IOException("Invalid file name: $fileName")
                }

                // Create a URL object from the download URL
                val url = URL(downloadUrl)
                val connection = url.openConnection()
                connection.connect()

                // Get the content length of the file being downloaded
                connection.contentLength

                // Open a buffered input stream to read the file data
                val input = BufferedInputStream(url.openStream(), 8192)

                Log.e("INPUT_STREAM_CREATED: ", input.toString())
                // Create an output stream to write the file data to the device's storage
                val output = FileOutputStream(targetFile)

                // Read and write the file data in chunks
                var count: Int
                val data = ByteArray(1024)
                // Each read returns the number of bytes filled, up to 1024, or -1 at the end of
                // the stream. Only count bytes are written, so a short last chunk carries no stale
                // data.
                while (input.read(data).also { count = it } != -1) {
                    Log.e("INSIDE_WHILE: ", input.toString())
                    output.write(data, 0, count)
                }
                // The output is flushed and closed before afterImporting, so the importer reads
                // the complete file.
                output.flush()
                // Close the input and output streams
                output.close()
                input.close()
                Log.e("OUTSIDE_WHILE: ", input.toString())

                afterImporting(targetFile.path)
            } catch (e: Exception) {
                e.printStackTrace()
                UiUtil.runOnUiThread {
                    binding?.root?.let { Snackbar.make(it, "Importing $fileName failed: ${e.message}", Snackbar.LENGTH_SHORT).show() }
                }
            }
        }
    }

    /**
     * Synchronized on the fragment so that parallel download coroutines increment counter one at a
     * time. With serverListCount 3, the calls see counter values 1, 2 and 3. Every call imports
     * its file, and only the third also shows the completion snackbar. If any download fails,
     * counter never reaches the total and no completion is shown.
     */
    @Synchronized
    internal fun afterImporting(filePath: String) {
        // is the peer list is not full then ->
        counter++
        if(counter < serverListCount) {
            val uriFromPath : Uri = Uri.fromFile(File(filePath))
            // import  here
            importVpnServers(uriFromPath)
        } else
        {
            // import
            val uriFromPath : Uri = Uri.fromFile(File(filePath))
            importVpnServers(uriFromPath)
            // Show snackbar for complete downloading
            Snackbar.make(binding!!.root, "Importing certificates completed!", Snackbar.LENGTH_SHORT).show()
        }
    }

    private fun importVpnServers(uri : Uri) {
        // Runs on lifecycleScope's main dispatcher, and the import result passed to the callback
        // is only logged.
        lifecycleScope.launch {
            TunnelImporter.importTunnel(
                requireContext().contentResolver,
                uri
            ) {
                Log.d("IMPORT_CERTIFICATE_STATUS", "$it pokjniok")
            }
        }
    }

    private fun shareApp() {
        // Sends a fixed plain-text subject and message through the system chooser.
        val myIntent = Intent(Intent.ACTION_SEND)
        myIntent.type = "text/plain"
        val shareSub = "Pain text"
        myIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub)
        myIntent.putExtra(
            Intent.EXTRA_TEXT,
            "Hello, Try out Duma VPN to surf privately on the public network, it is secure, no ads and no Logs.\nGet it through: https://play.google.com/store/apps/details?id=com.example.vpnapp"
        )
        startActivity(Intent.createChooser(myIntent, "Share using"))
    }

    /**
     * Toggles the display timer. Stopping cancels only the current task, not the shared Timer, so
     * a later start can schedule a new task on it.
     */
    fun startStopTapped() {
        if (!timerStarted) {
            timerStarted = true
            startTimer()
        } else {
            timerStarted = false
            timerTask?.cancel()
        }
    }

    private fun startTimer() {
        // Each tick runs on the Timer thread and posts to the UI thread, where time is raised
        // before the text is set. The first tick therefore shows 00 : 00 : 01.
        val task = object : TimerTask() {
            override fun run() {
                requireActivity().runOnUiThread(Runnable {
                    time++
                    binding?.timerShow?.text = getTimerText()
                })
            }
        }
        timerTask = task
        // The first run is immediate and later runs come every 1000 ms at a fixed rate, so delayed
        // ticks are caught up.
        timer?.scheduleAtFixedRate(task, 0, 1000)
    }

    private fun getTimerText(): String {
        // Time wraps after one day because of % 86400. For example, 3725 gives 1 hour, 2 minutes
        // and 5 seconds, shown as "01 : 02 : 05", and 90000 shows as "01 : 00 : 00".
        val rounded: Int = time.roundToInt()
        val seconds = rounded % 86400 % 3600 % 60
        val minutes = rounded % 86400 % 3600 / 60
        val hours: Int = rounded % 86400 / 3600
        return formatTime(seconds, minutes, hours)
    }

    private fun formatTime(seconds: Int, minutes: Int, hours: Int): String {
        // Each field is zero-padded to two digits and the fields are joined with " : ". Hours
        // never exceed 23 because the caller wraps at one day.
        return java.lang.String.format("%02d", hours) + " : " + java.lang.String.format(
            "%02d",
            minutes
        ) + " : " + java.lang.String.format("%02d", seconds)
    }

}
