/*
 * Runs the main menu: onCreate wires ten image buttons to one click handler, restores the sound
 * and premium flags from the shared preferences held by MainTTSApplication, and may show a rating
 * dialog driven by a stored open counter. Game tiles start their activities, store tiles fire view
 * or share intents, and both the exit tile and the back button open MoreApplicationsDialogue,
 * whose OK result closes this menu. When the stored premium flag is true, billing starts through
 * BillingManager, which receives this activity, a PremiumListener. Its enablePremium and
 * disablePremium callbacks flip and persist that flag and the remove-ads button. onResume re-hides
 * the system bars and onDestroy ends billing.
 */
package com.belveren.babypuzzle

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.Button
import android.widget.ImageView

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity


import app.ads2.BillingManager
import app.ads2.ConsentManager
import app.ads2.PremiumListener
import app.ads2.RateClickListener
import app.ads2.RatingStarsListener
import app.ads2.ResetOpenCountListener
import kotlin.jvm.internal.Ref

class BabyMainActivityMenu : AppCompatActivity(), View.OnClickListener, PremiumListener {

    private lateinit var ivPiece: ImageView
    private lateinit var ivMatch: ImageView
    private lateinit var ivPair: ImageView
    private lateinit var ivShadow: ImageView
    private lateinit var ivMoreApps: ImageView
    private lateinit var ivShareMe: ImageView
    private lateinit var ivSound: ImageView
    private lateinit var ivRateUs: ImageView
    private lateinit var ivRemoveAds: ImageView
    private lateinit var ivExit: ImageView
    /**
     * Stays null when the premium flag read in onCreate is false or the BillingManager constructor
     * throws; every use goes through ?. so those paths then do nothing.
     */
    private var billingClient: BillingManager? = null
    private lateinit var activityResultLaunch: ActivityResultLauncher<Intent>
    /**
     * Preference key for appOpenAdsEnabled; onCreate reads it with a default of true, so a fresh
     * install starts with the flag on.
     */
    private val premiumKey: String = "PremiumKey"
    private lateinit var appObject: MainTTSApplication
    companion object {
        /**
         * Default for OPENCOUNT, so the first launch reads 0.
         */
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Called once per onCreate, so each activity creation counts as one open. Example: stored 0,
     * 1, 2 give no dialog and store 1, 2, 3; on the fourth open pr is 3, the dialog shows if
     * online, and 4 is stored.
     */
    fun rateToStore() {
        // Get openCount value
        var pr = appObject.preferences.getInt("OPENCOUNT", DEFAULT_VALUE)
        if (appObject.isOnline && (pr != 99999) && (pr > 2)) {
            // Rate Dialog
            val rating = Ref.IntRef()
            // Neither back nor an outside touch closes this dialog, so only the btnExit and
            // btnCancel listeners can. The window is sized square at 90% of screen height; a 1080
            // px height gives 972 by 972.
            val dialog = Dialog(this, R.style.FullScreenDialog)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.rate_us_dlg)
            // Window Size
            dialog.window?.setLayout(
                (resources.displayMetrics.heightPixels * 0.90).toInt(),
                (resources.displayMetrics.heightPixels * 0.90).toInt()
            )
            val ivStar1 = dialog.findViewById<ImageView>(R.id.ivStar1)!!
            val ivStar2 = dialog.findViewById<ImageView>(R.id.ivStar2)!!
            val ivStar3 = dialog.findViewById<ImageView>(R.id.ivStar3)!!
            val ivStar4 = dialog.findViewById<ImageView>(R.id.ivStar4)!!
            val ivStar5 = dialog.findViewById<ImageView>(R.id.ivStar5)!!
            // Each star gets the same five views and rating holder, differing only in its index, 0
            // through 4.
            ivStar1.setOnClickListener(RatingStarsListener(ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, rating, 0))
            ivStar2.setOnClickListener(RatingStarsListener(ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, rating, 1))
            ivStar3.setOnClickListener(RatingStarsListener(ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, rating, 2))
            ivStar4.setOnClickListener(RatingStarsListener(ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, rating, 3))
            ivStar5.setOnClickListener(RatingStarsListener(ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, rating, 4))
            dialog.findViewById<Button>(R.id.btnExit)!!.setOnClickListener(RateClickListener(rating, dialog, this))
            dialog.findViewById<Button>(R.id.btnCancel)!!.setOnClickListener(ResetOpenCountListener(dialog, this))
            dialog.show()
        }
        // 99999 stops both the prompt and the counter
        if (pr != 99999) pr++
        appObject.preferencesEditor.putInt("OPENCOUNT", pr).apply()
    }

    private fun launchMoreApplications(){
        // OFFLINE is the inverse of isOnline. The launch goes through activityResultLaunch, so an
        // OK result finishes this menu.
        val intent = Intent(this, MoreApplicationsDialogue::class.java)
        intent.putExtra("OFFLINE",!appObject.isOnline)
        activityResultLaunch.launch(intent)
    }
    /**
     * Sets the flag true, saves it and shows the remove-ads button again.
     */
    override fun enablePremium(){
        appObject.appOpenAdsEnabled=true
        savePremiumState()
        ivRemoveAds.visibility = View.VISIBLE
    }
    /**
     * INVISIBLE keeps the button's layout space, unlike the GONE used in onCreate.
     */
    override fun disablePremium(){
        appObject.appOpenAdsEnabled=false
        savePremiumState()
        ivRemoveAds.visibility = View.INVISIBLE
    }

    /**
     * commit writes synchronously, so the flag is on disk before the call returns.
     */
    private fun savePremiumState(){
        appObject.preferencesEditor.putBoolean(premiumKey,appObject.appOpenAdsEnabled)
        appObject.preferencesEditor.commit()
    }

    override fun onClick(v: View) {
        // Stays null only on branches that return early; the branches that fall through to
        // startActivity all assign it.
        var intent: Intent? = null
        when (v.id) {
            R.id.iv_piece -> intent = Intent(this, BabyActivityPiece::class.java)
            R.id.iv_match -> intent = Intent(this, BabyActivityMatching::class.java)
            R.id.iv_pair -> intent = Intent(this, BabyActivityPair::class.java)
            R.id.iv_shadow -> intent = Intent(this, BabyActivityShadow::class.java)
            // Same path as the back button: opens MoreApplicationsDialogue instead of closing
            // directly.
            R.id.iv_exit -> {
                launchMoreApplications()
                return
            }

            R.id.iv_rateus -> {
                intent = Intent(Intent.ACTION_VIEW)
                intent.data =
                    Uri.parse("https://play.google.com/store/apps/details?id=com.example.babypuzzle")
            }

            R.id.iv_moreapps -> {
                intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")
            }

            R.id.iv_shareme -> {
                intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                val shareBody =
                    resources.getString(R.string.app_name) + " -> https://play.google.com/store/apps/details?id=com.example.babypuzzle"
                intent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name))
                intent.putExtra(Intent.EXTRA_TEXT, shareBody)
                // Starts its own chooser and returns, so the plain startActivity below never sees
                // the send intent.
                startActivity(Intent.createChooser(intent, ""))
                return
            }

            R.id.iv_removeads -> {
                try {
                    // Does nothing when billingClient is null, which happens when the premium flag
                    // was false at startup; in that case onCreate hid this button with GONE.
                    billingClient?.queryProductDetails()
                } catch (ex: Exception) {
                    println("Billing Library Purchase:"+ex.message)
                }
                return
            }

            R.id.iv_sound -> {
                // The "SOUND" preference is stored from soundEnabled. onCreate reads it back with a
                // default of true.
                appObject.soundEnabled = !appObject.soundEnabled
                appObject.preferencesEditor.putBoolean("SOUND", appObject.soundEnabled)
                appObject.preferencesEditor.commit()
                ivSound.setImageResource(
                    if (appObject.soundEnabled) R.drawable.btn_soundon_selector else R.drawable.btn_soundoff_selector
                )
                return
            }

            else -> return
        }
        // Reached by the four game tiles and the rate and more-apps tiles.
        startActivity(intent)
    }

    override fun onCreate( savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.baby_activity_menu)
        appObject = application as MainTTSApplication
        ivPiece = findViewById(R.id.iv_piece)!!
        ivRateUs = findViewById(R.id.iv_rateus)!!
        ivShareMe = findViewById(R.id.iv_shareme)!!
        ivRemoveAds = findViewById(R.id.iv_removeads)!!
        ivMoreApps = findViewById(R.id.iv_moreapps)!!
        ivExit = findViewById(R.id.iv_exit)!!
        ivSound = findViewById(R.id.iv_sound)!!
        ivMatch = findViewById(R.id.iv_match)!!
        ivPair = findViewById(R.id.iv_pair)!!
        ivShadow = findViewById(R.id.iv_shadow)!!

        ivRateUs.setOnClickListener(this)
        ivShareMe.setOnClickListener(this)
        ivRemoveAds.setOnClickListener(this)
        ivMoreApps.setOnClickListener(this)
        ivPiece.setOnClickListener(this)
        ivExit.setOnClickListener(this)
        ivSound.setOnClickListener(this)

        ivMatch.setOnClickListener(this)
        ivPair.setOnClickListener(this)
        ivShadow.setOnClickListener(this)

        // A missing SOUND entry counts as sound on.
        if(appObject.preferences.getBoolean("SOUND", true)){
            appObject.soundEnabled=true
        } else{
            appObject.soundEnabled=false
        }
        ivSound.setImageResource(
            if (appObject.soundEnabled) R.drawable.btn_soundon_selector else R.drawable.btn_soundoff_selector
        )
        // The interstitial load and billing connection below run only while this flag is true.
        appObject.appOpenAdsEnabled=appObject.preferences.getBoolean(premiumKey,true)
         if(appObject.appOpenAdsEnabled) {
             if(appObject.appOpenAdsEnabled){
                 appObject.adManager?.loadInterstitial()
             }
             try {
                 billingClient = BillingManager(this, this)
                 billingClient!!.startConnection()
             } catch (ex: Exception) {
                 println("Billing Library Init:"+ex.message)
             }
        } else{
             // Without billing the remove-ads button has nothing to do, so it is removed from the
             // layout.
             ivRemoveAds.visibility = View.GONE
         }
        // Failures here are printed and do not stop menu setup.
        try {
            rateToStore()
        } catch (ex: Exception) {
            println("Rate Library:"+ex.message)
        }

        // Registered in onCreate, before the activity starts, as the result API requires;
        // launchMoreApplications relies on this lateinit being set before any click or back press.
        activityResultLaunch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) finish()
        }
        onBackPressedDispatcher.addCallback(this, backCallback)
        // Consent is requested only while the premium flag is true.
        try {
            if(appObject.appOpenAdsEnabled) {
                val consentManager = ConsentManager(this)
                 consentManager.requestConsent()
            }
        } catch (ex: Exception) {
        }
    }
    /**
     * Property initializers run during construction, so this callback exists before onCreate adds
     * it to the dispatcher even though it is declared after onCreate.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            launchMoreApplications()
        }
    }
    /**
     * Runs on every resume, since the bars can come back while the activity is in the background.
     */
    override fun onResume() {
        super.onResume()
        // API 30 and up use the insets controller; older versions fall back to the
        // systemUiVisibility flags for the same sticky immersive mode, where a swipe shows the
        // bars briefly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            window.insetsController
                ?.let {
                    with(it) {
                        hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                        systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    }
                }
        } else {
            with(window) {
               decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        )
            }
        }
    }

    /**
     * Ends the billing connection when one was created; errors are only printed.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            billingClient?.endConnection()
        } catch (ex: Exception) {
            println("Billing Library Destroy:"+ex.message)
        }
    }

}
