/*
 * Runs a shadow-matching round for four animal pictures in a full-screen activity: a shuffled list
 * of animal indices is consumed four at a time, and each slot in pictures gets one animal while
 * shadows get the same four in a different random order. Shadows are tinted into dark silhouettes,
 * and every picture records its matching shadow's position as its target. The continue button
 * starts the next round through resetPuzzle. The menu button shows an interstitial before closing.
 * Banner ads and the immersive system UI follow the activity lifecycle.
 */
package com.belveren.babypuzzle

import android.graphics.ColorMatrixColorFilter
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.DispatchRunnable
import androidx.fragment.app.GameBackPressedCallback
import com.google.android.gms.ads.AdView
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdManager
import effects.ParticleBurst
import app.ads2.BannerAdHolder
import app.ads2.ShadowPieceView
import app.ads2.ViewCallbacks
import app.sound.SoundEffects

class BabyActivityShadow : AppCompatActivity(), View.OnClickListener, ViewCallbacks {

    lateinit var app: MainTTSApplication
    var screenWidth = 0
    var screenHeight = 0
    @JvmField var progress: Int = 0
    lateinit var mainLayout: FrameLayout
    lateinit var exitScreen: LinearLayout
    lateinit var adsFinishLayout: LinearLayout
    lateinit var closeDialog: AdManager
    lateinit var menuButton: ImageView
    lateinit var continueButton: ImageView
    lateinit var closeButton: ImageView
    lateinit var pictures: Array<ShadowPieceView>
    lateinit var shadows: Array<ShadowPieceView>
    lateinit var soundHelper: SoundEffects
    /**
     * Only set when appOpenAdsEnabled is true in onCreate, so each lifecycle call reaches it
     * through a safe call.
     */
    var adView: BannerAdHolder? = null

    /**
     * Holds 0 to 99 in random order, filled once in onCreate; resetPuzzle takes consecutive groups
     * of four, so no animal repeats until the list wraps.
     */
    val shuffledIndices = ArrayList<Int>()
    val backCallback = GameBackPressedCallback(this, 4)

    val animalSounds = arrayOf(
        R.raw.african_wild_dog,
        R.raw.alligator,
        R.raw.alpaca,
        R.raw.anteater,
        R.raw.antelope,
        R.raw.ape,
        R.raw.baboon,
        R.raw.bat,
        R.raw.bear,
        R.raw.bison,
        R.raw.black_bear,
        R.raw.brown_bear,
        R.raw.buffalo,
        R.raw.bulbul,
        R.raw.bull,
        R.raw.camel,
        R.raw.canary,
        R.raw.cat,
        R.raw.cheetah,
        R.raw.chimpanzee,
        R.raw.cougar,
        R.raw.cow,
        R.raw.coyote,
        R.raw.crow,
        R.raw.cuckoo,
        R.raw.deer,
        R.raw.dog,
        R.raw.donkey,
        R.raw.dove,
        R.raw.duck,
        R.raw.eagle,
        R.raw.elephant,
        R.raw.felidae,
        R.raw.flamingo,
        R.raw.fox,
        R.raw.frog,
        R.raw.gazelle,
        R.raw.giraffe,
        R.raw.goat,
        R.raw.goose,
        R.raw.gorilla,
        R.raw.hen,
        R.raw.hippopotamus,
        R.raw.hoopoe,
        R.raw.hornbill,
        R.raw.horse,
        R.raw.hummingbird,
        R.raw.hyena,
        R.raw.jaguar,
        R.raw.kangaroo,
        R.raw.kingfisher,
        R.raw.kite,
        R.raw.lapwing,
        R.raw.lemur,
        R.raw.leopard,
        R.raw.lion,
        R.raw.lizard,
        R.raw.macaque,
        R.raw.monkey,
        R.raw.moose,
        R.raw.mouse,
        R.raw.myna,
        R.raw.nightingale,
        R.raw.ostrich,
        R.raw.otter,
        R.raw.owl,
        R.raw.panda,
        R.raw.panther,
        R.raw.parrot,
        R.raw.peacock,
        R.raw.peahen,
        R.raw.penguin,
        R.raw.pheasant,
        R.raw.pig,
        R.raw.pigeon,
        R.raw.polar_bear,
        R.raw.primates,
        R.raw.rabbit,
        R.raw.raccoon,
        R.raw.rhinoceros,
        R.raw.robins,
        R.raw.rodent,
        R.raw.rooster,
        R.raw.sheep,
        R.raw.sloth,
        R.raw.snake,
        R.raw.sparrow,
        R.raw.squirrel,
        R.raw.tiger,
        R.raw.touscan,
        R.raw.turkey,
        R.raw.vulture,
        R.raw.whale,
        R.raw.wild_boar,
        R.raw.wildcat,
        R.raw.wildebeest,
        R.raw.wolf,
        R.raw.woodpecker,
        R.raw.yak,
        R.raw.zebra
    )

    /**
     * Indexed by the values in shuffledIndices, so it needs at least 100 entries.
     */
    val animalImages = intArrayOf(
        R.drawable.african_wild_dog,
        R.drawable.alligator,
        R.drawable.alpaca,
        R.drawable.anteater,
        R.drawable.antelope,
        R.drawable.ape,
        R.drawable.baboon,
        R.drawable.bat,
        R.drawable.bear,
        R.drawable.bison,
        R.drawable.black_bear,
        R.drawable.brown_bear,
        R.drawable.buffalo,
        R.drawable.bulbul,
        R.drawable.bull,
        R.drawable.camel,
        R.drawable.canary,
        R.drawable.cat,
        R.drawable.cheetah,
        R.drawable.chimpanzee,
        R.drawable.cougar,
        R.drawable.cow,
        R.drawable.coyote,
        R.drawable.crow,
        R.drawable.cuckoo,
        R.drawable.deer,
        R.drawable.dog,
        R.drawable.donkey,
        R.drawable.dove,
        R.drawable.duck,
        R.drawable.eagle,
        R.drawable.elephant,
        R.drawable.felidae,
        R.drawable.flamingo,
        R.drawable.fox,
        R.drawable.frog,
        R.drawable.gazelle,
        R.drawable.giraffe,
        R.drawable.goat,
        R.drawable.goose,
        R.drawable.gorilla,
        R.drawable.hen,
        R.drawable.hippopotamus,
        R.drawable.hoopoe,
        R.drawable.hornbill,
        R.drawable.horse,
        R.drawable.hummingbird,
        R.drawable.hyena,
        R.drawable.jaguar,
        R.drawable.kangaroo,
        R.drawable.kingfisher,
        R.drawable.kite,
        R.drawable.lapwing,
        R.drawable.lemur,
        R.drawable.leopard,
        R.drawable.lion,
        R.drawable.lizard,
        R.drawable.macaque,
        R.drawable.monkey,
        R.drawable.moose,
        R.drawable.mouse,
        R.drawable.myna,
        R.drawable.nightingale,
        R.drawable.ostrich,
        R.drawable.otter,
        R.drawable.owl,
        R.drawable.panda,
        R.drawable.panther,
        R.drawable.parrot,
        R.drawable.peacock,
        R.drawable.peahen,
        R.drawable.penguin,
        R.drawable.pheasant,
        R.drawable.pig,
        R.drawable.pigeon,
        R.drawable.polar_bear,
        R.drawable.primates,
        R.drawable.rabbit,
        R.drawable.raccoon,
        R.drawable.rhinoceros,
        R.drawable.robins,
        R.drawable.rodent,
        R.drawable.rooster,
        R.drawable.sheep,
        R.drawable.sloth,
        R.drawable.snake,
        R.drawable.sparrow,
        R.drawable.squirrel,
        R.drawable.tiger,
        R.drawable.toucan,
        R.drawable.turkey,
        R.drawable.vulture,
        R.drawable.whale,
        R.drawable.wild_boar,
        R.drawable.wildcat,
        R.drawable.wildebeest,
        R.drawable.wolf,
        R.drawable.woodpecker,
        R.drawable.yak,
        R.drawable.zebra
    )

    var player: MediaPlayer? = null
    /**
     * Start of the next group of four in shuffledIndices; it always stays a multiple of 4.
     */
    var batchOffset = 0

    /**
     * Needs pictures and shadows to hold at least four views each, already laid out, because
     * target positions are read from the shadows' current x and y.
     */
    fun resetPuzzle() {
        progress = 0

        exitScreen.visibility = View.INVISIBLE
        closeButton.visibility = View.VISIBLE

        // After 25 rounds the offset reaches 100 and goes back to 0, replaying the same order
        // without a new shuffle.
        if (batchOffset >= 100) batchOffset = 0

        for (picture in pictures) {
            picture.visibility = View.VISIBLE
            // A placed picture keeps its big drag size; the new round shows it small again.
            picture.layoutParams.width = picture.iSmallWidth
            picture.layoutParams.height = picture.iSmallHeight
            picture.x = picture.initX
            picture.y = picture.initY
            picture.bSetCorrect = false
            // Pictures are raised above the shadows so a dragged picture draws over them.
            picture.bringToFront()
        }

        for (shadow in shadows) {
            shadow.visibility = View.VISIBLE
        }

        // Raised after the pictures so the close button is not covered by them.
        closeButton.bringToFront()
        player?.release()

        // Under Android's ColorMatrix each colour channel becomes 0.33 times the sum of R, G and
        // B, minus 255; even pure white gives 0.99 × 255 − 255 ≈ −2.6, which clamps to 0. Every
        // pixel therefore turns black while alpha is kept, leaving a silhouette.
        val greyScaleFilter = ColorMatrixColorFilter(
            floatArrayOf(
                0.33f, 0.33f, 0.33f, 0f, -255f,
                0.33f, 0.33f, 0.33f, 0f, -255f,
                0.33f, 0.33f, 0.33f, 0f, -255f,
                0f, 0f, 0f, 1f, 0f
            )
        )

        // The four indices are distinct because they are consecutive slots of a shuffled list with
        // no duplicates.
        val currentBatch = ArrayList<Int>()
        currentBatch.add(shuffledIndices[batchOffset])
        currentBatch.add(shuffledIndices[batchOffset + 1])
        currentBatch.add(shuffledIndices[batchOffset + 2])
        currentBatch.add(shuffledIndices[batchOffset + 3])
        // For example, offset 96 reads slots 96 to 99 and leaves the offset at 100, which the
        // check at the top resets on the next call.
        batchOffset += 4

        pictures[0].setImageResource(animalImages[currentBatch[0]])
        pictures[0].iPosition = currentBatch[0]
        pictures[0].iIndex = 0
        pictures[1].setImageResource(animalImages[currentBatch[1]])
        pictures[1].iPosition = currentBatch[1]
        pictures[1].iIndex = 1
        pictures[2].setImageResource(animalImages[currentBatch[2]])
        pictures[2].iPosition = currentBatch[2]
        pictures[2].iIndex = 2
        pictures[3].setImageResource(animalImages[currentBatch[3]])
        pictures[3].iPosition = currentBatch[3]
        pictures[3].iIndex = 3

        // The shadows get the same four animals in a new order, so a picture usually does not sit
        // above its own shadow; the shuffle may still leave some in place.
        currentBatch.shuffle()

        shadows[0].setImageResource(animalImages[currentBatch[0]])
        shadows[0].iPosition = currentBatch[0]
        shadows[0].iIndex = 0
        shadows[1].setImageResource(animalImages[currentBatch[1]])
        shadows[1].iPosition = currentBatch[1]
        shadows[1].iIndex = 1
        shadows[2].setImageResource(animalImages[currentBatch[2]])
        shadows[2].iPosition = currentBatch[2]
        shadows[2].iIndex = 2
        shadows[3].setImageResource(animalImages[currentBatch[3]])
        shadows[3].iPosition = currentBatch[3]
        shadows[3].iIndex = 3

        // iPosition is unique within the batch, so each picture matches exactly one shadow and
        // takes that shadow's x and y as its correctX and correctY.
        for (shadow in shadows) {
            shadow.setColorFilter(greyScaleFilter)
            for (picture in pictures) {
                if (shadow.iPosition != picture.iPosition) continue
                picture.correctX = shadow.x
                picture.correctY = shadow.y
            }
        }

        hideSystemUi()
    }

    fun hideSystemUi() {
        // API 30 and later hide the bars through WindowInsetsController; older versions use the
        // deprecated systemUiVisibility flags instead.
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(false)
            val controller = window.insetsController
            if (controller != null) {
                controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                // A swipe shows the bars only briefly, and they hide again on their own.
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            // IMMERSIVE_STICKY gives the same swipe-to-peek behaviour on older versions; only the
            // navigation bar is hidden here.
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }

    /**
     * index is a picture slot from 0 to 3. Three bursts in different colours and lifetimes (3 s,
     * 2.5 s, 2.9 s) start from the same picture, so they overlap and fade at different times.
     */
    fun burstParticles(index: Int) {
        val yellowBurst = ParticleBurst(this, R.drawable.ic_partical_yellow, 3_000L)
        yellowBurst.prepare()
        yellowBurst.emitFrom(pictures[index])

        val redBurst = ParticleBurst(this, R.drawable.ic_partical_red, 2_500L)
        redBurst.prepare()
        redBurst.emitFrom(pictures[index])

        val greenBurst = ParticleBurst(this, R.drawable.ic_partical_green, 2_900L)
        greenBurst.prepare()
        greenBurst.emitFrom(pictures[index])
    }

    /**
     * Hides the system bars again when the callback reports onShow.
     */
    override fun onShow() {
        hideSystemUi()
    }

    override fun onLoad() {}

    /**
     * onSkip ends the activity without the interstitial that the menu button shows.
     */
    override fun onSkip() {
        finish()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_continue -> {
                // The interstitial is requested before the next round is set up. adManager may be
                // null, and then only the reset happens.
                app.adManager?.showInterstitial(this)
                resetPuzzle()
            }
            R.id.iv_close -> {
                // Closing is not immediate; it goes through the exit dialog held by closeDialog.
                closeDialog.showExitDialog()
            }
            // Shows an interstitial if an ad manager exists, then leaves the activity.
            R.id.iv_menu -> {
                app.adManager?.showInterstitial(this)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.baby_activity_shadow)
        app = applicationContext as MainTTSApplication
        // DispatchRunnable mode 6 takes screenHeight as the long side and screenWidth as the short one.
        screenHeight = resources.displayMetrics.widthPixels
        screenWidth = resources.displayMetrics.heightPixels

        val currentDensity = resources.displayMetrics.density

        // The views below are looked up before shuffledIndices is filled and before the delayed
        // runnable is posted, so they already exist when that runnable runs.
        soundHelper = SoundEffects(this, 1)
        mainLayout = findViewById(R.id.fl_main)!!
        adsFinishLayout = findViewById(R.id.ll_AdsFinish)!!
        exitScreen = findViewById(R.id.ll_exitscreen)!!
        exitScreen.visibility = View.INVISIBLE

        closeButton = findViewById(R.id.iv_close)!!
        menuButton = findViewById(R.id.iv_menu)!!
        continueButton = findViewById(R.id.iv_continue)!!

        closeButton.setOnClickListener(this)
        menuButton.setOnClickListener(this)
        continueButton.setOnClickListener(this)

        // Fills the index pool for this activity instance; a recreated activity gets a new shuffle
        // and starts again at batchOffset 0.
        for (i in 0 until 100) {
            shuffledIndices.add(i)
        }
        shuffledIndices.shuffle()

        app.adManager?.showInterstitial(this)

        // closeDialog is created unconditionally, and the lifecycle methods below read its target,
        // so it must be assigned before onPause, onResume or onDestroy can run.
        closeDialog = AdManager(this, this, app.appOpenAdsEnabled)

        // The banner is attached to the finish layout only when appOpenAdsEnabled is set;
        // otherwise adView stays null.
        if (app.appOpenAdsEnabled) {
            val holder = BannerAdHolder(this)
            adView = holder
            adsFinishLayout.addView(holder.adView)
        }

        // The 100 ms delay on the main looper lets the first layout pass finish before the
        // runnable runs.
        Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(6, this), 100L)

        // Tied to this activity's lifecycle, so the dispatcher removes the callback when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    /**
     * Destroys both ad views and releases the player when the activity ends.
     */
    override fun onDestroy() {
        super.onDestroy()

        adView?.adView?.destroy()
        (closeDialog.target as AdView).destroy()
        player?.release()
    }

    /**
     * Pauses both ads while the screen is hidden and releases any playing sound, so audio stops on
     * pause.
     */
    override fun onPause() {
        super.onPause()

        adView?.adView?.pause()
        (closeDialog.target as AdView).pause()
        player?.release()
    }

    /**
     * The bars can come back while the activity is paused, so onResume hides them again before the
     * ads resume.
     */
    override fun onResume() {
        super.onResume()
        hideSystemUi()

        adView?.adView?.resume()
        (closeDialog.target as AdView).resume()
        player?.release()
    }

    override fun onClose() {}

    companion object {
        const val BASE_INDEX = 0
    }
}
