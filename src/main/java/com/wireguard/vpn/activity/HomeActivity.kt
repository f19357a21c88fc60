/*
 * Runs the home screen for one WireGuard tunnel. On start it shows the last used tunnel's name and
 * on/off state, and the power button toggles that tunnel while a coroutine reports the connected
 * or not-connected device status. A server picked in a second activity comes back through the
 * result launcher as a name and a URL. Its config is downloaded into the cache directory on the IO
 * dispatcher, then doImport replaces the last used tunnel with one parsed from that file, selects
 * it and brings it up. A loading overlay is shown when the download starts and hidden when import
 * finishes or either step fails.
 */
package com.wireguard.vpn.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.TrafficStats
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.wireguard.android.R
import com.wireguard.android.backend.Tunnel
import com.wireguard.android.databinding.ActivityHomeBinding
import com.wireguard.config.Config
import com.wireguard.vpn.Application
import com.wireguard.vpn.Constants
import com.wireguard.vpn.model.ObservableTunnel
import com.wireguard.vpn.model.TunnelManager
import com.wireguard.vpn.util.DeviceStatus
import com.wireguard.vpn.util.DumaVPNServices
import com.wireguard.vpn.util.UiUtil
import com.wireguard.vpn.util.applicationScope
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeActivity : BaseActivity() {

    /**
     * Set in onCreate and read by every later handler, so no listener or import may run before
     * onCreate has assigned it.
     */
    private lateinit var tunnelManager: TunnelManager
    lateinit var binding: ActivityHomeBinding

    override fun onSelectedTunnelChanged(
        oldTunnel: ObservableTunnel?,
        newTunnel: ObservableTunnel?
    ) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The device UUID is fetched only when the premium flag is set and the registered flag is
        // not; both flags are read through UiUtil with this activity as context.
        if (UiUtil.getBoolean(Constants.PREMIUM_USER_KEY, this)) {
            if (!UiUtil.getBoolean(Constants.DEVICE_ALREADY_REGISTERED, this)) {
                DumaVPNServices.getMyDeviceUuid()
            }
        }

        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(R.drawable.ic_menu_24dp)
        binding.toolbar.setNavigationOnClickListener { binding.drawerLayout.open() }

        tunnelManager = Application.getTunnelManager()
        // The server list is started through resultLauncher so that its returned name and URL
        // reach the download step.
        binding.viewServers.setOnClickListener{
            val i = Intent(this@HomeActivity, ServerListActivity::class.java)
            resultLauncher.launch(i)
        }


        val lastUsedTunnel = tunnelManager.lastUsedTunnel
        if (lastUsedTunnel != null) {
            // Only UP counts as connected, and any other state is shown and reported as not
            // connected.
            when {
                lastUsedTunnel.state === Tunnel.State.UP -> {
                    setTunnelState(lastUsedTunnel, binding, true)
                    // mark device status as active
                    lifecycleScope.launch { DumaVPNServices.toggleDeviceStatus(DeviceStatus.CONNECTED.name) }
                }
                else -> {
                    setTunnelState(lastUsedTunnel, binding, false)
                    // mark device status as inactive
                    lifecycleScope.launch { DumaVPNServices.toggleDeviceStatus(DeviceStatus.NOT_CONNECTED.name) }
                }
            }
            // The name is shown whatever the tunnel's state is.
            binding.serverName.text = lastUsedTunnel.name
        }

        // This uses the last used tunnel at the time of the tap. With no tunnel it shows a prompt
        // and changes nothing.
        binding.power.setOnClickListener{
            val lastUsedTunnel = tunnelManager.lastUsedTunnel
            if (lastUsedTunnel != null) {
                when {
                    // The tap inverts the current state: an UP tunnel is brought down and reported
                    // as not connected, and any other state is brought up and reported as
                    // connected.
                    lastUsedTunnel.state === Tunnel.State.UP -> {
                        setTunnelState(lastUsedTunnel, binding, false)
                        lifecycleScope.launch {
                            DumaVPNServices.toggleDeviceStatus(DeviceStatus.NOT_CONNECTED.name)
                        }
                    } else ->{
                        lifecycleScope.launch {
                            DumaVPNServices.toggleDeviceStatus(DeviceStatus.CONNECTED.name)
                        }
                        setTunnelState(lastUsedTunnel, binding, true)
                    }
                }
            }else{
                val msg = getString(R.string.select_server_prompt)
                Snackbar.make(binding.root, msg, Snackbar.LENGTH_SHORT).show()
            }
        }

        binding.navView.setNavigationItemSelectedListener {

            when (it.itemId) {
                R.id.sync_server_nav -> {
                    binding.drawerLayout.close()
                    // This item only closes the drawer and shows a message; the three link items
                    // below open a view intent without closing the drawer.
                    showSnackBar("Not applicable to private/premium users", Snackbar.LENGTH_SHORT)
                }
                R.id.more_pps_nav -> {
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse("https://play.google.com/store/apps/developer?id=example-developer")
                    startActivity(i)
                }
                R.id.privacy_policy_nav -> {
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse("https://vpn-portal.example/client/privacy-policy")
                    startActivity(i)
                }
                R.id.terms_of_service -> {
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse("https://vpn-portal.example/client/terms-and-conditions")
                    startActivity(i)
                }
                R.id.share_nav -> {
                    binding.drawerLayout.close()
                    shareApp()
                }
                R.id.backToLogin -> {
                    // The import flag is reset before leaving, and the flags make login the root
                    // of a fresh task, so back cannot return to this screen.
                    clearCertificatesImported()
                    val intent = Intent(this, LoginActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                    finish()
                }
            }
            // Returning true marks every selected item as handled, including ids not matched
            // above.
            true
        }
    }

    /**
     * fileName is used both as the base of the cached file name and as the new tunnel's name; the
     * overlay stays visible until doImport or the failure path hides it.
     */
    private fun downloadConfigFileFromRemoteServer(context: Context, downloadUrl: String?, fileName: String) {
        binding.loadingViewOverlay.visibility = View.VISIBLE
        showSnackBar("Downloading configurations for $fileName...", Snackbar.LENGTH_LONG)
            // Sockets opened on this thread are counted under this tag in network statistics. The
            // block runs on the IO dispatcher, and any exception, including a null URL reaching
            // the !! below, hides the overlay and is shown.
            applicationScope.launch(Dispatchers.IO){ TrafficStats.setThreadStatsTag(10000)
                try {
                    Log.d("DOWNLOAD_URL", downloadUrl!!)
                    // The name is checked against the cache directory before any network access,
                    // so a rejected name throws into the catch below.
                    val configFile = configFileIn(context.cacheDir, fileName)
                    val url = URL(downloadUrl)
                    val connection = url.openConnection()
                    connection.connect()
                    // getting file length
                    connection.contentLength

                    // input stream to read file - with 8k buffer
                    val input: InputStream = BufferedInputStream(url.openStream(), 8192)
                    Log.e("INPUT_STREAM_CREATED: ", input.toString())
                    // Output stream to write file
                    val output: OutputStream = FileOutputStream(configFile)
                    // Data is copied in chunks of up to 1024 bytes, and count holds the size of
                    // the current read.
                    val data = ByteArray(1024)
                    var count: Int
                    // Only count bytes are written on each pass because the last chunk can be
                    // partial; for example, a 2500-byte body reads 1024, 1024, 452 and then -1,
                    // which ends the loop.
                    while (input.read(data).also { count = it } != -1) {
                        Log.e("INSIDE_WHILE: ", input.toString())
                        output.write(data, 0, count)
                    }

                    // flushing output
                    output.flush()

                    // closing streams
                    output.close()
                    input.close()
                    // Import starts only after both streams are closed, so the parser reads a
                    // complete file.
                    doImport(configFile.path, fileName)
                    Log.e("OUTSIDE_WHILE: ", input.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                    withContext(Dispatchers.Main) {
                        binding.loadingViewOverlay.visibility = View.GONE
                        showSnackBar("Downloading $fileName failed: ${e.message}", Snackbar.LENGTH_LONG)
                    }
                }
            }

    }

    /**
     * Only one imported tunnel is kept, because the current last used tunnel is deleted before the
     * new one is created.
     */
    internal fun doImport(filePath: String, fileName: String) {
        showSnackBar("Importing vpn tunnel for $fileName", Snackbar.LENGTH_SHORT)
        // A config that fails to parse or create hides the overlay and is shown.
        lifecycleScope.launch(CoroutineExceptionHandler { _, e ->
            e.printStackTrace()
            binding.loadingViewOverlay.visibility = View.GONE
            showSnackBar("Importing $fileName failed: ${e.message}", Snackbar.LENGTH_LONG)
        }) {
            val tunnel = tunnelManager.lastUsedTunnel
            if (tunnel != null) {
                tunnelManager.delete(tunnel)
            }
            // The path becomes a file: URI read through the content resolver, and a null stream
            // fails the !! and is reported by the handler above.
            val stream = contentResolver.openInputStream(
                Uri.fromFile(
                    File(filePath)
                )
            )
            val config = Config.parse(stream!!)
            // The new tunnel is created under fileName, recorded as last used, selected and then
            // brought up, so the power button acts on it from then on.
            val importedTunnel = tunnelManager.create(fileName, config)
            tunnelManager.lastUsedTunnel = importedTunnel
            setSelectedTunnel(importedTunnel)
            setTunnelState(importedTunnel, binding, true)

            // The name label and overlay are updated on the main dispatcher.
            withContext(Dispatchers.Main) {
                binding.serverName.text = fileName
                binding.loadingViewOverlay.visibility = View.GONE
            }
        }
    }

    /**
     * Builds "<name>.conf" inside dir and accepts it only if its canonical parent is the canonical
     * dir. For example, "de1" gives dir/de1.conf and is accepted, while "../x" resolves to dir's
     * parent and "a/b" resolves to dir/a, so both throw.
     */
    private fun configFileIn(dir: File, fileName: String): File {
        val file = File(dir, "$fileName.conf")
        val base = dir.canonicalFile
        if (file.canonicalFile.parentFile != base) {
            throw IllegalArgumentException("Invalid server name: $fileName")
        }
        return file
    }

    /**
     * Every message is attached to the root view of the layout.
     */
    private fun showSnackBar(msg: String, duration: Int) {
        Snackbar.make(binding.root, msg,duration).show()
    }


    /**
     * Sends a plain-text share through the system chooser, so the user picks the target app.
     */
    private fun shareApp(){
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Pain text")
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            "Hello, Try out Duma VPN to surf privately on the public network, it is secure, no ads and no Logs.\nGet it through: https://play.google.com/store/apps/details?id=com.example.vpnapp"
        )
        startActivity(Intent.createChooser(shareIntent, "Share using"))
    }


    /**
     * Registered as a property initializer, so the registration happens before the activity is
     * started, as the Activity Result API requires.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        )
        { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Any result other than RESULT_OK is ignored. A missing server name fails the !!
                // here, and a missing URL is passed on as null and fails inside the download
                // coroutine.
                val intentData: Intent? = result.data
                val serverName: String? = intentData?.getStringExtra(Constants.EXTRA_SERVER_NAME)
                val serverDownloadUrl: String? = intentData?.getStringExtra(Constants.EXTRA_SERVER_URL)
                downloadConfigFileFromRemoteServer(
                    this,
                    serverDownloadUrl,
                    serverName!!
                )
            }
    }


    /**
     * Writes false to the import flag in the named preferences file; apply saves the change
     * asynchronously.
     */
    private fun clearCertificatesImported(){
        val sharePref = getSharedPreferences("com.wireguard.android.activity.IMPORT_PREFERENCES", MODE_PRIVATE)
        val editor = sharePref.edit()
        editor.putBoolean("isAlreadyImportedCertificates", false)
        editor.apply()
    }

}
