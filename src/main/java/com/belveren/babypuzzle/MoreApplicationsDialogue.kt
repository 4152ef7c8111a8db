/*
 * Shows a window-sized screen that lists other applications in a grid and opens the store link of
 * the one the user picks. onCreate builds a key from the application's seed fields and decrypts a
 * stored string with it. It passes the result, or null on failure, to ApplicationsDialogueState,
 * which MoreAppsLoadRoutine runs in a coroutine. The grid adapter is bound to moreApplications,
 * which starts empty. A click opens the item's playstore link when online and shows a no-internet
 * alert otherwise, while the exit, cancel and back-press handlers come from helper classes.
 */
package com.belveren.babypuzzle

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

import java.nio.charset.StandardCharsets

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import app.ads2.ApplicationsDialogueState
import app.ads2.MoreAppEntry
import app.ads2.BackPressCallback
import app.ads2.DialogueClickListener
import app.ads2.GridItemAdapter
import app.ads2.MoreAppsLoadRoutine
import ads.TaskStatus

class MoreApplicationsDialogue : AppCompatActivity(), AdapterView.OnItemClickListener {
    lateinit var gvMoreAppsGV: GridView

    val moreApplications = ArrayList<Any>()
    var adapter: GridItemAdapter? = null
    /**
     * Defaults to true, and onCreate overwrites it with the OFFLINE extra, whose default is also
     * true; onItemClick checks connectivity on its own and never reads this field.
     */
    var offline = true
    val emptyString = ""

    private lateinit var appObject : MainTTSApplication

    /**
     * Base64 ciphertext that onCreate decrypts with the key built from the seed fields.
     */
    private val encryptedText: String = "sHkPlLLiGfSPY7C1Z0wknsxCYdaDPXwYHNlieVGc4TvkDW8QjyjA9tfrzQquJvK9kNVgQYKtDjtUftOrurY+aQ=="
    private var decryptedText: String? = ""

    private val callback = BackPressCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.moreapplications_main)

        appObject = this.applicationContext as MainTTSApplication

        //Create DECRYPTED TEXT
        val seed: String = appObject.seedPart10 + appObject.seedPart6 + appObject.seedPart9 + appObject.seedPart11 +
                appObject.seedPart8 + appObject.seedPart2 + appObject.seedPart14 + appObject.seedPart3 +
                appObject.seedPart4 + appObject.seedPart16 + appObject.seedPart7 + appObject.seedPart12 +
                appObject.seedPart5 + appObject.seedPart13 + appObject.seedPart1 + appObject.seedPart15

        // The seed's UTF-8 bytes are used directly as the AES key, and the sixteen one-character
        // parts give 16 bytes. Any exception, such as a bad key length, bad padding or bad Base64,
        // makes decryptedText null.
        decryptedText = try {
            val raw: ByteArray = seed.toByteArray(Charsets.UTF_8)
            val skeySpec = SecretKeySpec(raw, "AES")
            val cipher: Cipher = Cipher.getInstance("AES")
            cipher.init(Cipher.DECRYPT_MODE, skeySpec)
            val cipherText: ByteArray = cipher.doFinal(Base64.decode(encryptedText, Base64.DEFAULT))
            String(cipherText, StandardCharsets.UTF_8)
        } catch (e: Exception) {
            null
        }

        offline = intent.getBooleanExtra("OFFLINE", true)

        gvMoreAppsGV = findViewById<View>(R.id.MoreAppsGV) as GridView
        adapter = GridItemAdapter(this, moreApplications, 0)
        gvMoreAppsGV.adapter = adapter
        gvMoreAppsGV.onItemClickListener = this
        findViewById<View>(R.id.iv_title) as ImageView

        // ACTION_EXIT (0) and the literal 1 select the listener's action; what each one does is
        // decided inside DialogueClickListener.
        findViewById<Button>(R.id.btnExit)!!.setOnClickListener(DialogueClickListener(this, ACTION_EXIT))
        findViewById<Button>(R.id.btnCancel)!!.setOnClickListener(DialogueClickListener(this, 1))

        val displayHeight = this.resources.displayMetrics.heightPixels
        val displayWidth = this.resources.displayMetrics.widthPixels

        // Sizes the window to 95% of the display width and 90% of its height; for example, a
        // 1080x2400 display gives 1026x2160 pixels.
        window!!.setLayout((displayWidth * 0.95).toInt(), (displayHeight * 0.9).toInt())

        // Load the list of applications, a task may only be started once
        val task = ApplicationsDialogueState(this, decryptedText)
        val dispatcher = Dispatchers.Default
        val params = arrayOf<Void>()
        // RUNNING or FINISHED throws, and any other status falls through. The status is set to
        // RUNNING before the launch, so running this same object again would throw.
        if (task.status != TaskStatus.PENDING) {
            when (task.status) {
                TaskStatus.RUNNING -> throw IllegalStateException("Task is already running.")
                TaskStatus.FINISHED -> throw IllegalStateException("Task has already been executed")
                else -> {}
            }
        }
        task.status = TaskStatus.RUNNING
        // The loader runs on Default and the parser on the main thread (MoreAppsLoadRoutine).
        // GlobalScope is not cancelled with the activity, so the parser can run after it
        // finishes.
        GlobalScope.launch(Dispatchers.Main) {
            MoreAppsLoadRoutine(task, dispatcher, params).run()
        }

        val onBackPressedDispatcher = this.onBackPressedDispatcher
        // Bound to this activity's lifecycle, so the dispatcher drops the callback when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onItemClick(adapterView: AdapterView<*>?, view: View, place: Int, l: Long) {
        // Connectivity is read at click time through the application.
        if (appObject.isOnline) {
            // Every grid item must be a MoreAppEntry, or the cast throws.
            val data = gvMoreAppsGV.adapter.getItem(place)
            val dataHolder = data as MoreAppEntry
            val intent = Intent(Intent.ACTION_VIEW)
            // Uri.parse does not validate; if no installed app handles the resulting intent,
            // startActivity throws ActivityNotFoundException.
            intent.data = Uri.parse(dataHolder.playstore)
            this.startActivity(intent)
        } else {
            val offlineDialog = AlertDialog.Builder(this)
            offlineDialog.setTitle("No Internet!")
            offlineDialog.setIcon(R.drawable.nointernet)
            offlineDialog.setMessage("You are not connected to internet.")
            // A null listener makes OK simply dismiss the alert, and setCancelable(false) blocks
            // back presses and outside taps, so OK is the only way to close it.
            offlineDialog.setPositiveButton("OK", null)
            offlineDialog.setCancelable(false)
            val alert: AlertDialog? = offlineDialog.create()
            alert!!.show()
        }
    }

    companion object {
        /**
         * The exit button passes this value to DialogueClickListener, while the cancel button
         * passes 1.
         */
        const val ACTION_EXIT = 0
    }
}
