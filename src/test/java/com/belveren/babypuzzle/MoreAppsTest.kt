/*
 * Opens MoreApplicationsDialogue with the OFFLINE extra set or clear and checks its grid of apps.
 * Each test starts a loopback HttpServer and points ApplicationsDialogueState.addressOverride at
 * its /list path, so online loading reads the JSON list and the icons from it. tearDown clears the
 * override and stops the server. The dialogue loads on other threads, so idleUntil alternates
 * between running the main looper and short sleeps until the grid is filled.
 */
package com.belveren.babypuzzle

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import app.ads2.ApplicationsDialogueState
import com.squareup.picasso.PicassoProvider
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.InetSocketAddress
import java.util.Base64
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class MoreAppsTest {
    /**
     * Port 0 lets the system pick a free port, and base reads that port back from the bound
     * address.
     */
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val base get() = "http://127.0.0.1:${server.address.port}"
    private val cm get() = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Before
    fun setUp() {
        server.start()
        // Every dialogue in these tests loads from this loopback server, never from its own address.
        ApplicationsDialogueState.addressOverride = "$base/list"
    }

    @After
    fun tearDown() {
        ApplicationsDialogueState.addressOverride = null
        server.stop(0)
    }

    private fun online(on: Boolean) {
        if (on) {
            val caps = ShadowNetworkCapabilities.newInstance()
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        } else {
            // Offline is set by removing the active network info; online sets Wi-Fi capabilities
            // instead.
            shadowOf(cm).setActiveNetworkInfo(null)
        }
    }

    /**
     * The OFFLINE extra is set directly here, apart from whatever network state online() set.
     */
    private fun open(offline: Boolean) = Robolectric.buildActivity(
        MoreApplicationsDialogue::class.java,
        Intent(RuntimeEnvironment.getApplication(), MoreApplicationsDialogue::class.java).putExtra("OFFLINE", offline)
    ).setup().get()

    /** Runs the main looper until the condition holds, while the loader and image threads work. */
    private fun idleUntil(condition: () -> Boolean) {
        // The loop has a ten-second wall-clock limit and polls every 10 ms; the failing assert
        // reports "timed out".
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
    }

    private fun row(d: MoreApplicationsDialogue, i: Int) = d.gvMoreAppsGV.getChildAt(i)

    @Test
    fun offlineListFromAssetTapShowsNoInternetBackIsSwallowed() {
        online(false)
        val d = open(offline = true)
        // The expected titles and the row count come from the offline asset, and each row also
        // needs an icon drawable.
        val entries = JSONArray(d.assets.open("offline_moreapps.json").bufferedReader().readText())
        idleUntil { d.gvMoreAppsGV.childCount == entries.length() }
        for (i in 0 until entries.length()) {
            assertEquals(entries.getJSONObject(i).getString("title"), row(d, i).requireViewById<TextView>(R.id.MoreAppName).text.toString())
            assertTrue(row(d, i).requireViewById<ImageView>(R.id.MoreAppScreen).drawable != null)
        }

        // Offline, a tap opens no store page but a No Internet dialog, which its positive button
        // closes.
        d.gvMoreAppsGV.performItemClick(row(d, 0), 0, 0)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("No Internet!", shadowOf(dialog).title.toString())
        assertNull(shadowOf(d).nextStartedActivity)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)

        // Back is swallowed, so the dialogue does not finish.
        d.onBackPressedDispatcher.onBackPressed()
        assertFalse(d.isFinishing)
    }

    @Test
    fun onlineListAndIconsFromLoopbackServerLoadOnce() {
        // These bytes are served for every icon request.
        val png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==")
        val list = """[{"img":"$base/icon1.png","title":"One","playstore":"market://details?id=one"},
            {"img":"$base/icon2.png","title":"Two","playstore":"market://details?id=two"}]"""
        val listHits = AtomicInteger()
        // Counts list requests so the test can show the list is fetched once. A length of 0 sends
        // the body chunked, with no length given in advance.
        server.createContext("/list") { ex ->
            listHits.incrementAndGet()
            ex.sendResponseHeaders(200, 0)
            ex.responseBody.use { it.write(list.toByteArray()) }
        }
        // This context answers every path that /list does not, so both icon addresses get the same
        // bytes with their exact length.
        server.createContext("/") { ex ->
            ex.sendResponseHeaders(200, png.size.toLong())
            ex.responseBody.use { it.write(png) }
        }
        online(true)
        // Android creates the manifest's image-loader provider at start; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val d = open(offline = false)

        idleUntil { d.gvMoreAppsGV.childCount == 2 }
        assertEquals("Two", row(d, 1).requireViewById<TextView>(R.id.MoreAppName).text.toString())
        // Waits until the first icon holds a bitmap, so loading has settled before the hits are
        // counted.
        idleUntil {
            (row(d, 0).requireViewById<ImageView>(R.id.MoreAppScreen).drawable as? BitmapDrawable)?.bitmap != null
        }
        assertEquals(1, listHits.get())
        assertEquals(2, d.moreApplications.size)

        // Online, tapping the second row opens its playstore address in an ACTION_VIEW intent.
        d.gvMoreAppsGV.performItemClick(row(d, 1), 1, 1)
        val view = shadowOf(d).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("market://details?id=two", view.dataString)
    }
}
