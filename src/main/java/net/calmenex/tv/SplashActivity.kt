/*
 * Lets the app start only after three checks pass: a signing-certificate read, a scan for listed
 * traffic-capture apps and a VPN check. A failed check shows a dialog that cannot be dismissed and
 * finishes the activity. If the player is in picture-in-picture, control goes back to it;
 * otherwise a background API request starts and an intro video plays. When the intro ends,
 * checkStoragePermission leads to checkActivation, which shows an activation form when no key is
 * stored, or sends the stored key through requestActivation. That response is turned into a
 * success flag and a user message on the network thread, then posted to the UI thread. The
 * activationRequested flag blocks a second request while one is in flight, and openMainScreen ends
 * the splash.
 */
package net.calmenex.tv

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import base.BaseActivity

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import java.io.IOException
import java.util.Locale

import util.FavoritesHelper

import app.databinding.SplashBinding
import app.handlers.ActionClickListener
import app.handlers.FocusScaleListener
import app.handlers.IntroCompletionListener
import app.handlers.IntroErrorListener
import app.handlers.PlaylistFetchTask
import app.handlers.SplashPlaylistCallback
import app.handlers.SplashTextRunnable
import app.handlers.StatusPopupRunnable
import app.handlers.StopPlaybackAction

import net.calmenex.tv.extra.DeviceId
import net.calmenex.tv.extra.HttpClient
import net.calmenex.tv.extra.Preferences
import net.calmenex.tv.model.Playlist

import org.json.JSONObject

class SplashActivity : BaseActivity() {
    /**
     * Only set after every check and the picture-in-picture branch pass, so code that touches
     * binding must not run on those early-return paths.
     */
    lateinit var binding: SplashBinding
    /**
     * True while the intro counts as running; onKeyDown reads it so that only the key press that
     * ends the intro is consumed.
     */
    var videoPlaying = false
    val preferences = Preferences()
    @JvmField var mediaPlayer: MediaPlayer? = null
    /**
     * Stops a second activation request from starting while one is pending; each requestActivation
     * callback passed from checkActivation resets it.
     */
    var activationRequested = false
    /**
     * One-shot switch: the next checkActivation clears it and opens the main screen without
     * contacting the server.
     */
    var skipActivation = false

    // Tombol back langsung menutup Splash
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // [ANTI-CLONE & INTEGRITY] Periksa package name dan catat sidik jari digital APK ke log
        var isValidSignature = false
        try {
            // Only the exact package name passes; any other name goes straight to the invalid
            // dialog.
            if (packageName == "net.calmenex.tv") {
                val signatures: Array<Signature>
                
                // From API 28, signingInfo is used: with several signers the current signer set,
                // with one signer its whole rotation history. The !! turns missing info into an
                // exception, which the catch below treats as invalid.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                    val signingInfo = packageInfo.signingInfo!!
                    signatures = if (signingInfo.hasMultipleSigners()) {
                        signingInfo.apkContentsSigners
                    } else {
                        signingInfo.signingCertificateHistory
                    }
                } else {
                    @Suppress("DEPRECATION")
                    val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                    @Suppress("DEPRECATION")
                    signatures = packageInfo.signatures!!
                }
                
                // Each certificate is hashed with SHA-256 and Base64 encoded on one line for the
                // log. The flag is set from the package name and from the certificates being read
                // without an exception.
                for (signature in signatures) {
                    val md = java.security.MessageDigest.getInstance("SHA-256")
                    md.update(signature.toByteArray())
                    val currentHash = android.util.Base64.encodeToString(md.digest(), android.util.Base64.NO_WRAP)
                    android.util.Log.d("SignatureCheck", "App Hash: $currentHash")
                }
                isValidSignature = true
            } else {
                isValidSignature = false
            }
        } catch (e: Exception) {
            // Any failure, including the !! null checks or a missing package, is treated as
            // invalid.
            e.printStackTrace()
            isValidSignature = false
        }

        // setCancelable(false) blocks back and outside touches. The return skips the rest of
        // onCreate, so only the dialog is shown until EXIT finishes the activity.
        if (!isValidSignature) {
            androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle("Aplikasi Tidak Sah")
                .setMessage("Aplikasi ini telah dimodifikasi atau dikloning secara ilegal.\n\nDemi keamanan Anda, aplikasi tidak dapat dilanjutkan. Harap instal versi resmi dari pengembang.")
                .setCancelable(false)
                .setPositiveButton("EXIT") { _, _ -> finish() }
                .show()
            return
        }

        // [ANTI-NETWORK SNIFFER SCAN] Periksa aplikasi pihak ketiga pendeteksi trafik jaringan
        val suspiciousPackages = listOf(
            "com.guoshi.httpcanary",
            "com.guoshi.httpcanary.premium",
            "app.greyshirts.sslcapture",
            "com.minhui.networkcapture",
            "com.minhui.networkcapture.pro",
            "com.emanuelef.remote_capture",
            "com.evilsocket.zanti",
            "com.viren.network.sniffer",
            "jp.co.taosoftware.android.packetcapture",
            "com.egorovandreyrm.pcapremote"
        )
        // On Android 11 and later this list is limited by package visibility, so a listed app
        // appears only if the manifest makes it visible.
        val installedApps = packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
        // Package names must match exactly; a single match is enough to block.
        val hasSniffer = installedApps.any { suspiciousPackages.contains(it.packageName) }
        if (hasSniffer) {
            androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle("Security Alert")
                .setMessage("Aplikasi pendeteksi jaringan berbahaya ditemukan.\n\nHarap hapus aplikasi tersebut untuk menggunakan aplikasi ini dengan aman.")
                .setCancelable(false)
                .setPositiveButton("EXIT") { _, _ -> finish() }
                .show()
            return
        }

        // [ANTI-VPN CHECK] Cek apakah VPN sistem aktif (popup tutup aja, no tombol lanjut)
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 23, the active network's transports are checked; no active network or no
        // capabilities counts as no VPN. Older versions compare the legacy network type instead.
        val isVpn = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = cm.activeNetwork
            if (network != null) {
                val caps = cm.getNetworkCapabilities(network)
                caps?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false
            } else {
                false
            }
        } else {
            @Suppress("DEPRECATION")
            cm.activeNetworkInfo?.type == ConnectivityManager.TYPE_VPN
        }

        if (isVpn) {
            androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle("Peringatan Koneksi")
                .setMessage("Sistem kami mendeteksi penggunaan VPN aktif pada perangkat Anda.\n\nUntuk menjaga kualitas dan stabilitas siaran, harap matikan layanan VPN Anda, lalu buka kembali aplikasi ini.")
                .setCancelable(false)
                .setPositiveButton("TUTUP APLIKASI") { _, _ -> finish() }
                .show()
            return
        }

        // Jika PlayerActivity sedang dalam mode PiP, langsung bawa PlayerActivity ke depan
        if (PlayerActivity.inPictureInPicture) {
            // REORDER_TO_FRONT brings the existing player to the front rather than creating a new
            // one. The splash then finishes without starting the API request or the activation
            // check.
            startActivity(Intent(this, PlayerActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
            finish()
            return
        }

        // Anti-Capture / Anti-Recording / Anti-Screenshot logika bawaan sistem
        requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        // FLAG_SECURE stops screenshots and screen recording of this window; it is set before the
        // content view is attached.
        window.setFlags(
            android.view.WindowManager.LayoutParams.FLAG_SECURE,
            android.view.WindowManager.LayoutParams.FLAG_SECURE
        )
        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        // Both stay hidden until checkActivation needs the activation form.
        binding.splashShimmer.visibility = View.GONE
        binding.activationLayout.visibility = View.GONE

        // Load logo statis tanpa cache
        val glide = Glide.with(this)
            .load(R.drawable.splash_logo)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .fitCenter()
            
        glide.into(binding.splashLogo)

        binding.usersText.visibility = View.GONE

        // The API address is kept as Base64 and decoded at runtime. The request runs on OkHttp's
        // thread and reports to SplashPlaylistCallback while the intro plays; nothing here waits
        // for it.
        val apiUrl = String(android.util.Base64.decode("aHR0cHM6Ly9iYW5kZWx0di54eXovMjAyNi9tM3UvYWVzL2FwaS5waHA=", android.util.Base64.DEFAULT))
        val apiClient = HttpClient(false)
        val apiRequest = FavoritesHelper.buildRequest(apiUrl)
        val apiCall = apiClient.create(apiRequest)
        apiCall.enqueue(SplashPlaylistCallback(this))

        // Play intro video if available
        try {
            // Set before setup so that a key press during start-up already counts as a skip.
            videoPlaying = true
            binding.splashShimmer.visibility = View.GONE
            binding.introVideo.visibility = View.VISIBLE
            val intro = "android.resource://" + packageName + "/" + R.raw.intro
            binding.introVideo.setVideoURI(Uri.parse(intro))

            // Intro stops on completion, error or click
            val stopAction = StopPlaybackAction(this)
            val completion = IntroCompletionListener(stopAction)
            binding.introVideo.setOnCompletionListener(completion)

            val error = IntroErrorListener(stopAction)
            binding.introVideo.setOnErrorListener(error)

            val click = ActionClickListener(stopAction, 2)
            binding.introVideo.setOnClickListener(click)

            binding.introVideo.start()
        } catch (e: Exception) {
            // If something goes wrong, no intro available
            videoPlaying = false
            // If setup throws, the intro is skipped and the activation check starts at once,
            // without the storage permission step.
            checkActivation()
        }
    }

    override fun onDestroy() {
        // Errors are swallowed so that stopping a player in a state that rejects stop cannot keep
        // super.onDestroy from running.
        try {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
        } catch (e: Exception) {}
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the first key press while the intro runs is consumed. It stops and hides the video
        // and moves on to the permission check; later keys get default handling.
        if (videoPlaying) {
            videoPlaying = false
            try {
                binding.introVideo.stopPlayback()
            } catch (ex: Exception) {}
            binding.introVideo.visibility = View.GONE
            checkStoragePermission()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
    
    // permissions callback
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Runs for every permission result, granted or denied, so a denial only adds the toast.
        // 260621 is the request code used in checkStoragePermission.
        checkActivation()
        if (requestCode == 260621) {
            if (grantResults.contains(PackageManager.PERMISSION_DENIED)) {
                Toast.makeText(this, getString(R.string.must_allow_permissions), Toast.LENGTH_LONG).show()
                return
            }
        }
    }
    
    fun checkActivation() {
        if (skipActivation) {
            skipActivation = false
            openMainScreen()
            return
        }

        // A null or blank stored key means the device is not activated, and the form is shown
        // instead of a request.
        val storedKey = preferences.activationKey
        
        // Tampilkan UI aktivasi jika kode belum tersimpan
        if (storedKey.isNullOrBlank()) {
            binding.splashShimmer.visibility = View.VISIBLE
            binding.activationLayout.visibility = View.VISIBLE
            
            // Otomatis isi form edit text dari kode yang tersimpan
            val preloadKey = preferences.activationKey
            // The values tes and test, in any case, are never prefilled into the input.
            if (!preloadKey.isNullOrBlank() && !preloadKey.equals("tes", ignoreCase = true) && !preloadKey.equals("test", ignoreCase = true)) {
                binding.activationCodeInput.setText(preloadKey)
                binding.activationCodeInput.setSelection(preloadKey.length)
            }
            
            // D-PAD focus listener
            listOf<TextView>(
                binding.activationCodeInput,
                binding.activateButton
            ).forEach { v ->
                v.setOnFocusChangeListener(FocusScaleListener())
            }

            binding.activateButton.setOnClickListener(ActionClickListener(this, 1))
            
            return
        }

        // Returns at once while a request is pending. Every callback clears the flag, so a retry
        // is possible after any response or failure.
        if (activationRequested) return
        activationRequested = true

        binding.splashShimmer.visibility = View.VISIBLE

        // All three callbacks reach the UI thread: onNetworkError through runOnUiThread in
        // requestActivation, the others through PlaylistFetchTask.
        requestActivation(
            activationCode = storedKey,
            onSuccess = { _ ->
                activationRequested = false
                openMainScreen()
            },
            onInvalid = { message ->
                activationRequested = false
                val upper = message.uppercase()
                val safeMsg = when {
                    upper.contains("NONAKTIF") || upper.contains("TIDAK AKTIF") -> "KODE NONAKTIF"
                    upper.contains("EXPIRED") || upper.contains("KADALUARSA") || upper.contains("MASA AKTIF") -> "MASA ACTIVE KODE BERAKHIR"
                    else -> message
                }
                runOnUiThread(StatusPopupRunnable(0, safeMsg, this))
            },
            onNetworkError = {
                activationRequested = false
                runOnUiThread(StatusPopupRunnable(1, "Gagal terhubung ke server.\nPeriksa koneksi internet Anda lalu coba lagi.", this))
            }
        )
    }

    fun openMainScreen() {
        val mainIntent = Intent(applicationContext, MainActivity::class.java).apply {
            // The fresh_start extra goes to MainActivity. Finishing afterwards removes the splash
            // from the back stack.
            putExtra("fresh_start", true)
        }
        startActivity(mainIntent)
        // Close Splash
        finish()
    }
    
    fun checkStoragePermission() {
        // Below API 23, permissions are granted at install, so the flow goes straight to
        // checkActivation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            runOnUiThread(SplashTextRunnable(R.string.status_checking_permission, 0, this))
            val permissions = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            val permissionState = checkSelfPermission(permissions[0])
            // When not granted, the request is made and the method returns;
            // onRequestPermissionsResult resumes the flow by calling checkActivation.
            var status = (permissionState == PackageManager.PERMISSION_GRANTED)
            // check permissions
            if (!status) {
                requestPermissions(permissions, 260621)
            }
            // wait for permission callback otherwise
            if (!status) {
                return
            }
        }
        // proceed to activation check
        checkActivation()
    }

    fun requestActivation(
        activationCode: String,
        onSuccess: (String) -> Unit,
        onInvalid: (String) -> Unit,
        onNetworkError: (String) -> Unit
    ) {
        val deviceId = DeviceId.raw()
        // The key is trimmed and both values are percent-encoded, so spaces or ampersands cannot
        // break the query; " AB 12 " is sent as key=AB%2012.
        val activationUrl = "https://streamhost.example/2026/m3u/index.php?key=${Uri.encode(activationCode.trim())}&device=${Uri.encode(deviceId)}"
        val client = HttpClient(false)
        val request = FavoritesHelper.buildRequest(activationUrl)
        client.create(request).enqueue(object : Callback {
            // Only transport failures arrive here; HTTP error codes come through onResponse.
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread { onNetworkError(e.message ?: "") }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read once; a read error yields an empty body, which later means no
                // server detail.
                val body = try {
                    response.body?.string().orEmpty()
                } catch (e: Exception) {
                    ""
                }
                // A 2xx code is not enough: a body containing AKSES DITOLAK in any case also
                // counts as failure, even with HTTP 200.
                val success = response.isSuccessful &&
                    response.code in 200..299 &&
                    !body.contains("AKSES DITOLAK", ignoreCase = true)

                // Ambil pesan teks dari server tanpa tag HTML, kosong jika body berupa halaman HTML
                fun sanitizeServerBody(raw: String): String {
                    // A body starting with < is treated as an HTML page and yields nothing.
                    // Otherwise tags become spaces, blank lines and the AKSES DITOLAK line are
                    // dropped, and the rest is joined. "Kode <b>tidak ditemukan</b>" plus a line
                    // AKSES DITOLAK gives "Kode  tidak ditemukan", keeping the inner double space.
                    val t = raw.trim()
                    if (t.isEmpty() || t.startsWith("<")) return ""
                    return t.replace(Regex("<[^>]*>"), " ")
                        .lines()
                        .map { it.trim() }
                        .filter { it.isNotEmpty() }
                        .filterNot { it.equals("AKSES DITOLAK", ignoreCase = true) }
                        .joinToString(" ")
                        .trim()
                }
                val serverDetail = sanitizeServerBody(body)
                val serverDetailUpper = serverDetail.uppercase(Locale.ROOT)
                // On success the message is empty. Otherwise it is the server detail plus a hint
                // for the first phrase that matches, in the order below. With no detail it is a
                // generic text; a 200 whose body is only AKSES DITOLAK gives "(HTTP 200)".
                val failMsg = if (success) {
                    ""
                } else if (serverDetail.isNotEmpty()) {
                    serverDetail + when {
                        serverDetailUpper.contains("TIDAK DITEMUKAN") ->
                            "\n\nPeriksa kembali kode aktivasi Anda (perhatikan huruf besar/kecil dan spasi)."
                        serverDetailUpper.contains("TERDAFTAR PADA PERANGKAT LAIN") ->
                            "\n\nKode ini sudah dipakai di perangkat lain. Hubungi admin untuk melepas ikatan perangkat."
                        serverDetailUpper.contains("TIDAK AKTIF") ->
                            "\n\nMasa aktif kode sudah berakhir. Silakan perpanjang ke admin."
                        serverDetailUpper.contains("PARAMETER 'DEVICE'") ->
                            "\n\nAplikasi gagal mengirim ID perangkat. Coba tutup lalu buka kembali aplikasi."
                        else -> ""
                    }
                } else {
                    "Server menolak permintaan (HTTP ${response.code})."
                }

                if (success && body.isNotBlank()) {
                    // Only a successful, non-blank body is handed to Playlist, before the
                    // UI-thread task runs.
                    Playlist.setPrefetchedContent(body)
                    
                    // Parsing metadata user & expired
                    try {
                        // JSON is parsed only when the trimmed body starts with {. Blank or
                        // missing user or expired keys leave the stored values as they were, and a
                        // parse error is only logged, leaving success unchanged.
                        val cleanBodyForSave = body.trim()
                        if (cleanBodyForSave.startsWith("{")) {
                            val json = JSONObject(body)
                            val user = json.optString("user", "")
                            val expired = json.optString("expired", "")
                            
                            if (user.isNotBlank()) {
                                preferences.activationUser = user
                            }
                            if (expired.isNotBlank()) {
                                preferences.activationExpired = expired
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Hands the outcome to PlaylistFetchTask on the UI thread: the success flag, both
                // callbacks, the URL and failMsg; onNetworkError is not part of this path.
                runOnUiThread(PlaylistFetchTask(success, onSuccess, activationUrl, onInvalid, failMsg))
            }
        })
    }
}
