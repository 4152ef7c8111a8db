/*
 * Holds four unrelated jobs, chosen by which constructor runs: a banner ad shown inside an exit
 * dialog, a screen-state broadcast receiver, a per-slot active/inactive diff, and a one-shot
 * remote connection request. Each constructor stores differently typed objects in the same fields,
 * and every method casts those fields back to the types its own constructor stored. Calling a
 * method on an instance built by another constructor fails with a ClassCastException. The
 * registered and legacyReceivers flags act as gates, so methods within one mode depend on the
 * order they are called.
 */
package app.ads

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Build
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.AdSize
import client.ConnectionCallbacks
import client.ConnectionFailedListener
import com.belveren.babypuzzle.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.internal.ads.av0
import com.google.android.gms.internal.ads.bv0
import com.google.android.gms.internal.ads.fv0
import com.google.android.gms.internal.ads.ia
import com.google.android.gms.internal.ads.ka
import com.google.android.gms.internal.ads.ve
import com.google.android.gms.internal.ads.xu0
import compat.ContextHelper
import config.AdsConfig
import connection.ConnectionStatus
import app.ads2.ExitDialogClickListener
import app.ads2.LayoutAdjuster
import app.ads2.ViewCallbacks
import receiver.ScreenReceiver
import widget.AutoSizeable
import java.util.Arrays
import java.util.WeakHashMap

class AdManager : ConnectionCallbacks, ConnectionFailedListener {
    /**
     * Means ads are shown in dialog mode, the receiver is registered in receiver mode, and a diff
     * is pending in slot mode.
     */
    @JvmField
    var registered = false

    /**
     * Holds the WeakHashMap, the previous BooleanArray states, the xu0 params, or the dialog
     * Context, depending on the constructor.
     */
    @JvmField
    val holder: Any

    /**
     * Holds the ScreenReceiver, the per-slot LongArray counters, the bv0, or the ViewCallbacks,
     * depending on the constructor.
     */
    @JvmField
    val receiver: Any

    /**
     * Holds the registering Context, the IntArray diff result, the connection lock object, or the
     * AdView, depending on the constructor.
     */
    @JvmField
    var target: Any? = null

    /**
     * Picks the map-removal unregister path in receiver mode, marks a diff as consumed in slot
     * mode, and makes onConnected run only once in connection mode.
     */
    @JvmField
    var legacyReceivers = false

    constructor() {
        registered = false
        holder = WeakHashMap<Any, Any>()
        receiver = ScreenReceiver(3, this)
    }

    /**
     * All three arrays have length i, and a slot counts as active while its counter is above zero.
     */
    constructor(i: Int) {
        receiver = LongArray(i)
        holder = BooleanArray(i)
        target = IntArray(i)
        Arrays.fill((receiver as LongArray), 0L)
        Arrays.fill((holder as BooleanArray), false)
    }

    /**
     * target is a fresh object used only as the lock shared by onConnected and releaseResources.
     */
    constructor(context: Context, looper: Looper, params: xu0) {
        target = Any()
        registered = false
        legacyReceivers = false
        holder = params
        receiver = bv0(context, looper, this, this, 12800000)
    }

    /**
     * The ad is loaded only when showAds is true, and its size is set before loadAd.
     */
    constructor(inf: ViewCallbacks, myCtx: Context, showAds: Boolean) {
        receiver = inf
        holder = myCtx
        registered = showAds

        val adView = AdView(myCtx)
        target = adView
        adView.setAdUnitId(myCtx.getString(R.string.adunitidBannerClose))
        (target as AdView).setAdListener(LayoutAdjuster(1, this))

        if (registered) {
            val builder = AdRequest.Builder()
            val adRequest = AdRequest(builder)
            (target as AdView).setAdSize(AdSize.LARGE_BANNER)
            (target as AdView).loadAd(adRequest)
        }
    }

    fun showExitDialog() {
        (target as AdView).resume()
        val context = holder as Context
        val b = AlertDialog.Builder(context)

        var s: CharSequence = ""
        if (s.length > 0) {
            b.setTitle(s)
        }

        s = ""
        if (s.length > 0) {
            b.setMessage(s)
        }

        b.setCancelable(false)

        s = "Yes"
        b.setPositiveButton(s, ExitDialogClickListener(this, 0))

        s = "No"
        if (s.length > 0) {
            b.setNegativeButton(s, ExitDialogClickListener(this, 1))
        }

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout: View = inflater.inflate(R.layout.dlg_bannerads_exit_app, null)
        b.setView(layout)

        val tvLabel: TextView = layout.findViewById<View>(R.id.tv_title) as TextView

        // The comparison is always true, so the label always gets the exitApp string.
        if ("EXIT".equals("EXIT")) {
            tvLabel.text = context.resources.getString(R.string.exitApp)
        } else {
            tvLabel.text = ""
        }

        // On API 27 and above TextView supports auto-sizing directly; below that, only views
        // implementing AutoSizeable get it. The value 1 is TextView's uniform auto-size type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            tvLabel.setAutoSizeTextTypeWithDefaults(1)
        } else if (tvLabel is AutoSizeable) {
            tvLabel.setAutoSizeTextTypeWithDefaults(1)
        }

        if (registered) {
            val ll_ads = layout.findViewById<View>(R.id.ll_ads) as LinearLayout
            // A view may have only one parent, so the AdView is detached from its previous dialog
            // first; otherwise addView throws IllegalStateException.
            if ((target as AdView).parent != null) {
                (((target as AdView).parent) as ViewGroup).removeAllViews()
            }
            ll_ads.removeAllViews()
            ll_ads.addView(target as AdView)
        }

        val d = b.create()
        d.show()
    }

    @Synchronized
    fun registerScreenReceiver(context: Context) {
        // Repeat calls do nothing, and unregisterScreenReceiver never clears this flag.
        if (registered) {
            return
        }
        // The application context is preferred, so the registration is not tied to one activity's
        // lifetime.
        target = if (context.applicationContext != null) context.applicationContext else context
        ve.a(target as Context)
        legacyReceivers = AdsConfig.instance.flagReader.read(ve.l3) as Boolean
        val screenFilter = IntentFilter()
        screenFilter.addAction(Intent.ACTION_SCREEN_ON)
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF)
        screenFilter.addAction(Intent.ACTION_USER_PRESENT)

        // Android 13 and above with the flag set go through ContextHelper; every other case uses
        // the plain registerReceiver call.
        if (AdsConfig.instance.flagReader.read(ve.g9) as Boolean && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextHelper.registerReceiver((target as Context), receiver as BroadcastReceiver, screenFilter)
        } else {
            (target as Context).registerReceiver((receiver as BroadcastReceiver), screenFilter)
        }

        registered = true
    }

    @Synchronized
    fun unregisterScreenReceiver(context: Context, d: BroadcastReceiver) {
        // In legacy mode the receiver is only dropped from the weak map and is not unregistered
        // from the context.
        if (legacyReceivers) {
            (holder as MutableMap<Any, Any>).remove(d)
        } else {
            context.unregisterReceiver(d)
        }
    }

    // Marks each slot 1 when it became active, 2 when it became inactive and 0 when unchanged
    fun diffStates(): IntArray? {
        synchronized(this) {
            // Returns null unless a diff is pending. After a successful call, further calls return
            // null until both flags are reset.
            if (!registered || legacyReceivers) {
                return null
            } else {
                // Example: counters [0,5,3] with previous [false,false,true] give states [F,T,T]
                // and result [0,1,0], and previous becomes [F,T,T].
                val count = (receiver as LongArray).size

                var i = 0
                while (i < count) {
                    val state = (receiver as LongArray)[i] > 0
                    if (state != (holder as BooleanArray)[i]) {
                        (target as IntArray)[i] = if (state) 1 else 2
                    } else {
                        (target as IntArray)[i] = 0
                    }
                    (holder as BooleanArray)[i] = state
                    ++i
                }

                legacyReceivers = true
                registered = false
                return (target as IntArray)
            }
        }
    }

    fun releaseResources() {
        synchronized(target!!) {
            // The disconnect call c() runs only when t() or u() reports true, and pending binder
            // commands are flushed afterwards.
            if ((receiver as bv0).t() || (receiver as bv0).u()) {
                (receiver as bv0).c()
            }

            Binder.flushPendingCommands()
        }
    }

    override fun onConnectionSuspended(i: Int) { }

    override fun onConnectionFailed(result: ConnectionStatus) { }

    /**
     * The flag check under the lock makes the request go out once. Any exception is dropped, and
     * the finally block releases the connection whether or not the call succeeded.
     */
    override fun onConnected() {
        synchronized(target!!) {
            if (legacyReceivers) {
                return
            }
            legacyReceivers = true
            try {
                val service: ia = ((receiver as bv0).p() as fv0)
                // The request is built from 1 and the params' e() value, written into the parcel,
                // and sent through V1 with code 2.
                val request = av0(1, (holder as xu0).e())
                val parcel = service.h0()
                ka.c(parcel, request)
                service.V1(parcel, 2)
            } catch (e: Exception) {
            } finally {
                releaseResources()
            }
        }
    }
}
