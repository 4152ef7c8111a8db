/*
 * Runs a picture-matching round: five left/right drawable pairs are taken from a string array, the
 * right column is shown in order, the left column shuffled, and every image is drawn through the
 * same colour filter. resetMatchingRound builds each round and clears the line coordinates held by
 * BabyLineDrawing. findTouchedWord maps a window touch point to one image in either column.
 * finishRound and onClick move matchOffset forward by five or keep it, then rebuild the board.
 * onCreate must bind every view and create closeDialog before the lifecycle methods and the
 * delayed MatchingRunnable use them.
 */
package com.belveren.babypuzzle

import app.ads2.ViewCallbacks
import app.ads2.BannerAdHolder
import app.ads2.MatchingRunnable
import android.graphics.ColorMatrixColorFilter
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.GameBackPressedCallback
import com.google.android.gms.ads.AdView
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdManager
import app.sound.SoundEffects

class BabyActivityMatching : AppCompatActivity(),ViewCallbacks,View.OnClickListener {
    companion object {
        /**
         * Offset of the first round, and the index passed to MatchingRunnable when onCreate
         * schedules it.
         */
        const val START_INDEX = 0
    }
    lateinit var app: MainTTSApplication
    lateinit var closeImage: ImageView
    lateinit var leftImage1: ImageView
    lateinit var leftImage2: ImageView
    lateinit var leftImage3: ImageView
    lateinit var leftImage4: ImageView
    lateinit var leftImage5: ImageView
    lateinit var rightImage1: ImageView
    lateinit var rightImage2: ImageView
    lateinit var rightImage3: ImageView
    lateinit var rightImage4: ImageView
    lateinit var rightImage5: ImageView
    lateinit var wordsLeftLayout: LinearLayout
    lateinit var wordsRightLayout: LinearLayout
    lateinit var matchingLayout: LinearLayout
    lateinit var adsFinishLayout: LinearLayout
    lateinit var exitScreenLayout: LinearLayout
    lateinit var touchedLeftWord: ImageView
    /**
     * Set to true by findTouchedWord when a touch lands on a left-column child. Nothing in this
     * class resets it, so the flags keep their value between touches.
     */
    var leftWordTouched = false
    lateinit var touchedRightWord: ImageView
    var rightWordTouched = false
    lateinit var lineDrawing: BabyLineDrawing
    /**
     * Screen height in pixels, read once in onCreate. The bounds tests in findTouchedWord multiply
     * it by zero.
     */
    @JvmField var screenHeight = 0
    lateinit var replayImage : ImageView
    lateinit var continueImage: ImageView
    lateinit var exitImage: ImageView
    lateinit var menuImage: ImageView
    lateinit var imageNames: Array<String>
    lateinit var soundHelper: SoundEffects
    /**
     * Released on every pause, resume, stop and destroy, and at each round reset. It is never set
     * to null here, so each release call reaches the same instance.
     */
    @JvmField var mediaPlayer: MediaPlayer? = null
    /**
     * One hundred raw resource ids, the same count as the 0 to 99 range that matchOffset covers.
     */
    val soundResIds = arrayOf(
        R.raw.african_wild_dog, R.raw.alligator, R.raw.alpaca, R.raw.anteater, R.raw.antelope, R.raw.ape, R.raw.baboon, R.raw.bat,
        R.raw.bear, R.raw.bison, R.raw.black_bear, R.raw.brown_bear, R.raw.buffalo, R.raw.bulbul, R.raw.bull, R.raw.camel, R.raw.canary,
        R.raw.cat, R.raw.cheetah, R.raw.chimpanzee, R.raw.cougar, R.raw.cow, R.raw.coyote, R.raw.crow, R.raw.cuckoo,
        R.raw.deer, R.raw.dog, R.raw.donkey, R.raw.dove, R.raw.duck, R.raw.eagle, R.raw.elephant, R.raw.felidae, R.raw.flamingo,
        R.raw.fox, R.raw.frog, R.raw.gazelle, R.raw.giraffe, R.raw.goat, R.raw.goose, R.raw.gorilla, R.raw.hen,
        R.raw.hippopotamus, R.raw.hoopoe, R.raw.hornbill, R.raw.horse, R.raw.hummingbird, R.raw.hyena, R.raw.jaguar, R.raw.kangaroo,
        R.raw.kingfisher, R.raw.kite, R.raw.lapwing, R.raw.lemur, R.raw.leopard, R.raw.lion, R.raw.lizard, R.raw.macaque,
        R.raw.monkey, R.raw.moose, R.raw.mouse, R.raw.myna, R.raw.nightingale, R.raw.ostrich, R.raw.otter, R.raw.owl, R.raw.panda,
        R.raw.panther, R.raw.parrot, R.raw.peacock, R.raw.peahen, R.raw.penguin, R.raw.pheasant, R.raw.pig, R.raw.pigeon, R.raw.polar_bear,
        R.raw.primates, R.raw.rabbit, R.raw.raccoon, R.raw.rhinoceros, R.raw.robins, R.raw.rodent, R.raw.rooster, R.raw.sheep, R.raw.sloth,
        R.raw.snake, R.raw.sparrow, R.raw.squirrel, R.raw.tiger, R.raw.touscan, R.raw.turkey, R.raw.vulture, R.raw.whale, R.raw.wild_boar,
        R.raw.wildcat, R.raw.wildebeest,  R.raw.wolf, R.raw.woodpecker, R.raw.yak, R.raw.zebra
    )
    /**
     * Cleared at the start of each round by resetMatchingRound.
     */
    val leftSelections: ArrayList<Int> =ArrayList()
    val rightSelections: ArrayList<Int> = ArrayList()
    val pendingSelections: ArrayList<Boolean> = ArrayList()
    /**
     * Index of the first image pair of the current round in imageNames. It is always a multiple of
     * five below 100.
     */
    var matchOffset = START_INDEX
    var wrongCount = 0
    var adBanner: BannerAdHolder? = null
    lateinit var closeDialog : AdManager
    /**
     * Registered with this activity as lifecycle owner in onCreate, so the dispatcher uses it only
     * while the activity is at least started.
     */
    val backCallback = GameBackPressedCallback(this, 1)
    /**
     * Rebuilds the board for the pairs at matchOffset..matchOffset+4. imageNames must therefore
     * hold at least matchOffset + 5 entries, which means 100 entries for the last offset, 95.
     */
    fun resetMatchingRound() {
        mediaPlayer?.release()
        // For each colour channel, the matrix computes the average of R, G and B and then
        // subtracts 255. The largest result is 0.99 × 255 − 255 ≈ −2.5, which clamps to 0, so
        // every image is drawn black with its own alpha kept.
        val grayscaleMatrix = floatArrayOf(
            0.33f, 0.33f, 0.33f, 0f, -255f,
            0.33f, 0.33f, 0.33f, 0f, -255f,
            0.33f, 0.33f, 0.33f, 0f, -255f,
            0f,    0f,    0f,    1f, 0f
        )
        val grayscaleFilter = ColorMatrixColorFilter(grayscaleMatrix)
        val imageUris = ArrayList<String>()
        val leftImages = ArrayList<Int>()
        val rightImages = ArrayList<Int>()
        val order = ArrayList<Int>()
        leftSelections.clear()
        rightSelections.clear()
        // The per-line coordinate arrays are zeroed, so no line from the last round is drawn
        // again. The scalar fields and invalidate repeat on each pass with the same values.
        for (i in lineDrawing.startXs.indices) {
            lineDrawing.startXs[i] = 0f
            lineDrawing.startYs[i] = 0f
            lineDrawing.endXs[i] = 0f
            lineDrawing.endYs[i] = 0f
            lineDrawing.startX = 0f
            lineDrawing.startY = 0f
            lineDrawing.endX = 0f
            lineDrawing.endY = 0f
            lineDrawing.drawing = true
            lineDrawing.currPos = 0
            lineDrawing.invalidate()
        }
        // Each entry holds the left and right drawable names separated by '@'
        for (j in 0 until 5) {
            // An entry without '@' leaves parts with one element, and parts[1] then throws.
            val parts = Regex("@")
                .split( imageNames[matchOffset + j] )
                .toTypedArray()
            // getIdentifier looks the name up at run time, so a misspelled drawable name gives no
            // build error and only yields id 0.
            val leftRes = resources.getIdentifier(
                parts[0], "drawable", baseContext.packageName
            )
            val rightRes = resources.getIdentifier(
                parts[1], "drawable", baseContext.packageName
            )
            leftImages.add(leftRes)
            rightImages.add(rightRes)
            order.add(j)
            // The tag is the absolute pair index as a string. The right image and its left partner
            // get the same tag, so equal tags mark a matched pair.
            imageUris.add((matchOffset + j).toString())
        }

        rightImage1.setImageResource(rightImages[0])
        rightImage2.setImageResource(rightImages[1])
        rightImage3.setImageResource(rightImages[2])
        rightImage4.setImageResource(rightImages[3])
        rightImage5.setImageResource(rightImages[4])

        // The right column keeps pair order: rightImage1 is pair 0, rightImage5 is pair 4.
        rightImage1.setTag(imageUris[0])
        rightImage2.setTag(imageUris[1])
        rightImage3.setTag(imageUris[2])
        rightImage4.setTag(imageUris[3])
        rightImage5.setTag(imageUris[4])

        rightImage1.setColorFilter(grayscaleFilter)
        rightImage2.setColorFilter(grayscaleFilter)
        rightImage3.setColorFilter(grayscaleFilter)
        rightImage4.setColorFilter(grayscaleFilter)
        rightImage5.setColorFilter(grayscaleFilter)
        // Only the left column is shuffled. With matchOffset 10 and order [3,0,4,1,2], leftImage1
        // shows pair 3 tagged "13", and its partner is rightImage4, also tagged "13".
        order.shuffle()
        leftImage1.setImageResource(leftImages[order[0]])
        leftImage2.setImageResource(leftImages[order[1]])
        leftImage3.setImageResource(leftImages[order[2]])
        leftImage4.setImageResource(leftImages[order[3]])
        leftImage5.setImageResource(leftImages[order[4]])

        leftImage1.setTag(imageUris[order[0]])
        leftImage2.setTag(imageUris[order[1]])
        leftImage3.setTag(imageUris[order[2]])
        leftImage4.setTag(imageUris[order[3]])
        leftImage5.setTag(imageUris[order[4]])

        leftImage1.setColorFilter(grayscaleFilter)
        leftImage2.setColorFilter(grayscaleFilter)
        leftImage3.setColorFilter(grayscaleFilter)
        leftImage4.setColorFilter(grayscaleFilter)
        leftImage5.setColorFilter(grayscaleFilter)

        // Raises the close button above the redrawn board so it stays clickable.
        closeImage.bringToFront()
        hideSystemUi()
    }
    /**
     * API 30 and later hide the status and navigation bars through the insets controller, and bars
     * come back only briefly after a swipe. Older versions use sticky-immersive flags that hide
     * only the navigation bar. It is called again after rounds, ads and resume, because the bars
     * can reappear.
     */
    fun hideSystemUi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            val controller = window.insetsController
            if (controller != null) {
                controller.hide(
                    WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
                )
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    )
        }
    }

    /**
     * x and y must be in window coordinates, because they are compared with getLocationInWindow.
     * Edges count as hits. If children overlap, the last matching child wins. Each child is cast
     * to ImageView, which throws for any other view type.
     */
    fun findTouchedWord(x: Float, y: Float) {
        var touched = false
        for (i in 0 until wordsLeftLayout.childCount) {
            val location = IntArray(2)
            wordsLeftLayout.getChildAt(i).getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val right = left + wordsLeftLayout.getChildAt(i).width
            val bottom = top + wordsLeftLayout.getChildAt(i).height
            if (left <= x && x <= right && top - screenHeight * 0 <= y && y <= bottom - screenHeight * 0) {
                touchedLeftWord = wordsLeftLayout.getChildAt(i) as ImageView
                leftWordTouched = true
                touched = true
            }
        }
        // A hit on the left column returns early. The right column is only checked, and
        // rightWordTouched only set, when no left child contains the point.
        if (touched){
            return
        }
        for (i in 0 until wordsRightLayout.childCount) {
            val location = IntArray(2)
            wordsRightLayout.getChildAt(i).getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val right = left + wordsRightLayout.getChildAt(i).width
            val bottom = top + wordsRightLayout.getChildAt(i).height
            if (left <= x && x <= right && top - screenHeight * 0 <= y && y <= bottom - screenHeight * 0) {
                touchedRightWord = wordsRightLayout.getChildAt(i) as ImageView
                rightWordTouched = true
            }
        }
    }
    /**
     * With nextRound true, matchOffset 95 becomes 100, which shows the toast and wraps to 0. With
     * nextRound false (replay), the same five pairs come back in a new left order.
     */
    fun finishRound(nextRound : Boolean) {
        matchingLayout.visibility = View.VISIBLE
        closeImage.visibility = View.VISIBLE
        exitScreenLayout.visibility = View.INVISIBLE
        if (nextRound) {
            matchOffset += 5
            if (matchOffset >= 100) {
                Toast.makeText(this, "You have completed all the level, game will start from first level.", Toast.LENGTH_LONG).show()
                matchOffset = 0
            }
        }
        resetMatchingRound()
    }
    override fun onClose() {
    }

    /**
     * Closes the activity directly, without the interstitial that the menu button shows.
     */
    override fun onSkip() {
        finish()
    }

    override fun onShow() {
        hideSystemUi()
    }

    override fun onLoad() {
    }

    /**
     * Continue and replay show an interstitial, then rebuild the board. Menu shows one and then
     * finishes. Close opens the exit dialog. Any other id is ignored.
     */
    override fun onClick(v: View) {
        val nextRound: Boolean
        val id = v.id
        if (id == R.id.iv_continue) {
            app.adManager?.showInterstitial(this)
            nextRound = true
        } else if (id == R.id.iv_replay) {
            app.adManager?.showInterstitial(this)
            nextRound = false
        } else if (id == R.id.iv_menu) {
            app.adManager?.showInterstitial(this)
            finish()
            return
        } else {
            // Any id other than close falls through here and returns without rebuilding the board.
            if (id != R.id.iv_close) {
                return
            }
            closeDialog.showExitDialog()
            return
        }
        finishRound(nextRound)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.baby_activity_matching)
        app = this.applicationContext as MainTTSApplication
        val displayMetrics = resources.displayMetrics
        screenHeight = displayMetrics.heightPixels
        val screenWidth = displayMetrics.widthPixels
        val density = displayMetrics.density
        // The saved value is a level number, and it is scaled to a pair offset. For example, level
        // 3 gives offset 15, level 0 stays 0, and level 20 or more gives 100 or more and restarts
        // at 0.
        val savedLevel = app.preferences.getInt("LEVEL", 0)
        // Each level covers five image pairs
        matchOffset = savedLevel
        if (matchOffset > 0) {
            matchOffset = savedLevel * 5
        }
        if (matchOffset >= 100) {
            matchOffset = 0
        }
        val matchingBoardLayout = findViewById<LinearLayout>(R.id.ll_words)
        // The !! turns a view missing from baby_activity_matching into an immediate exception,
        // rather than a later lateinit failure.
        wordsLeftLayout = findViewById(R.id.ll_words_left)!!
        wordsRightLayout = findViewById(R.id.ll_words_right)!!
        matchingLayout = findViewById(R.id.ll_matching)!!
        adsFinishLayout = findViewById(R.id.ll_AdsFinish)!!
        exitScreenLayout = findViewById(R.id.ll_exitscreen)!!
        exitScreenLayout.visibility = View.INVISIBLE
       closeImage = findViewById(R.id.iv_close)!!
        leftImage1 = findViewById(R.id.iv_left1)!!
        leftImage2 = findViewById(R.id.iv_left2)!!
        leftImage3 = findViewById(R.id.iv_left3)!!
        leftImage4 = findViewById(R.id.iv_left4)!!
        leftImage5 = findViewById(R.id.iv_left5)!!
        rightImage1 = findViewById(R.id.iv_right1)!!
        rightImage2 = findViewById(R.id.iv_right2)!!
        rightImage3 = findViewById(R.id.iv_right3)!!
        rightImage4 = findViewById(R.id.iv_right4)!!
        rightImage5 = findViewById(R.id.iv_right5)!!
        lineDrawing = findViewById(R.id.iv_line)!!
        exitImage = findViewById(R.id.iv_imageexit)!!
        menuImage = findViewById(R.id.iv_menu)!!
        continueImage = findViewById(R.id.iv_continue)!!
        replayImage = findViewById(R.id.iv_replay)!!
        menuImage.setOnClickListener(this)
        continueImage.setOnClickListener(this)
        replayImage.setOnClickListener(this)
        closeImage.setOnClickListener(this)
        // Gives the line view a reference back to this activity.
        lineDrawing.setAct(this)
        imageNames = resources.getStringArray(R.array.baby_matching_images)
        val imageNameList = ArrayList<String>(arrayListOf(*imageNames))
        app.adManager?.showInterstitial(this)
        // Must be assigned here. onPause, onResume and onDestroy read its target, and an unset
        // lateinit throws. They also cast target to AdView, which throws if it is
        // another type.
        closeDialog = AdManager(this, this@BabyActivityMatching,app.appOpenAdsEnabled)

        // A banner is created and added only when appOpenAdsEnabled is true. When it is false,
        // adBanner stays null and the lifecycle calls on it are skipped.
        if(app.appOpenAdsEnabled){
            val banner = BannerAdHolder(this)
            this.adBanner = banner
            adsFinishLayout.addView(banner.adView)
        }

        soundHelper = SoundEffects(this, 1)
        // Posted to the main looper with a 100 ms delay, so it runs after onCreate returns and all
        // views above are bound.
        Handler(Looper.getMainLooper()).postDelayed(MatchingRunnable(this,START_INDEX), 100)
        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // closeDialog is always created in onCreate, but adBanner may be null. That is why only
        // adBanner is null-checked here.
        adBanner?.adView?.destroy()
        (closeDialog.target as AdView).destroy()
        mediaPlayer?.release()
    }

    override fun onPause() {
        super.onPause()
        adBanner?.adView?.pause()
        (closeDialog.target as AdView).pause()
        mediaPlayer?.release()
    }

    override fun onResume() {
        super.onResume()
        hideSystemUi()
        adBanner?.adView?.resume()
        (closeDialog.target as AdView).resume()
        // Resuming also releases the player, so no sound carries over from before the pause.
        mediaPlayer?.release()
    }

    override fun onStop() {
        // The player is released before super.onStop.
        mediaPlayer?.release()
        super.onStop()
    }
}
