/*
 * Runs a memory game of twelve face-down cards holding six pairs of animal pictures. resetGame
 * deals pictures from a shuffled index pool. A tap on a card starts a two-stage flip (animation1,
 * then animation2), and the end callbacks change the card face, record the opened card and compare
 * each pair of opened cards. A mismatch turns both cards back one after the other. A match marks
 * both cards as done, and once all twelve are matched a sound, particle bursts and a delayed
 * ActivityLayoutTask follow. The flags isFlipping, isMismatchPending and inputEnabled, together
 * with openCount, are the shared state that gates clicks and steers the animation callbacks.
 */
package com.belveren.babypuzzle

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.GameBackPressedCallback
import app.ads2.ActivityLayoutTask
import app.ads2.BannerAdHolder
import app.ads2.ViewCallbacks
import app.ads.AdManager
import com.google.android.gms.ads.AdView
import effects.ParticleBurst
import app.sound.SoundEffects
import kotlin.random.Random

/**
 * Also listens to its own flip animations and to clicks on the cards and buttons, and implements
 * ViewCallbacks: onShow hides the system bars again and onSkip closes the screen.
 */
class BabyActivityPair : AppCompatActivity(), Animation.AnimationListener, View.OnClickListener, ViewCallbacks {
    lateinit var llAdsFinish: LinearLayout
    lateinit var appObject: MainTTSApplication

    @JvmField var screenWidth: Int = 0
    @JvmField var screenHeight: Int = 0
    lateinit var llMain: LinearLayout
    lateinit var llExitScreen: LinearLayout

    lateinit var ivMenu: ImageView
    lateinit var ivContinue: ImageView
    lateinit var ivClose: ImageView

    lateinit var animation1: Animation
    lateinit var animation2: Animation

    /**
     * Set when flipCard starts and cleared when the second half of the flip ends, so card clicks
     * are ignored while any card is turning.
     */
    var isFlipping: Boolean = false
    /**
     * True while a mismatched pair is being turned back. In this mode animation ends walk through
     * flippedCards instead of recording a new open card, and no flip sound plays at mid-flip.
     */
    var isMismatchPending: Boolean = false
    /**
     * Stays false until resetGame has dealt every card, and turns false again once the last pair
     * is matched.
     */
    var inputEnabled: Boolean = false


    lateinit var ivCard: Array<BabyPairImageView?>
    var currentCard: BabyPairImageView? = null
    /**
     * Holds the two cards opened in the current turn, indexed by openCount.
     */
    val flippedCards = arrayOfNulls<BabyPairImageView>(2)
    /**
     * Must equal the size of cardViewIds and the number of card ids handled in onClick; half of it
     * is the number of pairs dealt.
     */
    val CARD_COUNT = 12
    /**
     * In normal play, counts the cards opened this turn (0 to 2). While turning a mismatch back, 0
     * means the first card is turning and 1 means the second.
     */
    var openCount: Int = 0
    var matchedCount: Int = 0

    /**
     * Index i here becomes ivCard[i], so this order defines card positions.
     */
    val cardViewIds = intArrayOf(
        R.id.iv_card1,
        R.id.iv_card2,
        R.id.iv_card3,
        R.id.iv_card4,
        R.id.iv_card5,
        R.id.iv_card6,
        R.id.iv_card7,
        R.id.iv_card8,
        R.id.iv_card9,
        R.id.iv_card10,
        R.id.iv_card11,
        R.id.iv_card12
    )

    val cardBackRes = R.drawable.card_back

    lateinit var soundHelper: SoundEffects;


    /**
     * Holds 100 thumbnails addressed by a card's iRandResID; the pool 0..99 matches this size, so
     * every dealt index is valid.
     */
    val thumbResIds = intArrayOf(
        R.drawable.thumb_african_wild_dog, R.drawable.thumb_alligator, R.drawable.thumb_alpaca,
        R.drawable.thumb_anteater, R.drawable.thumb_antelope, R.drawable.thumb_ape,
        R.drawable.thumb_baboon, R.drawable.thumb_bat, R.drawable.thumb_bear,
        R.drawable.thumb_bison, R.drawable.thumb_black_bear, R.drawable.thumb_brown_bear,
        R.drawable.thumb_buffalo, R.drawable.thumb_bulbul, R.drawable.thumb_bull,
        R.drawable.thumb_camel, R.drawable.thumb_canary, R.drawable.thumb_cat,
        R.drawable.thumb_cheetah, R.drawable.thumb_chimpanzee, R.drawable.thumb_cougar,
        R.drawable.thumb_cow, R.drawable.thumb_coyote, R.drawable.thumb_crow,
        R.drawable.thumb_cuckoo, R.drawable.thumb_deer, R.drawable.thumb_dog,
        R.drawable.thumb_donkey, R.drawable.thumb_dove, R.drawable.thumb_duck,
        R.drawable.thumb_eagle, R.drawable.thumb_elephant, R.drawable.thumb_felidae,
        R.drawable.thumb_flamingo, R.drawable.thumb_fox, R.drawable.thumb_frog,
        R.drawable.thumb_gazelle, R.drawable.thumb_giraffe, R.drawable.thumb_goat,
        R.drawable.thumb_goose, R.drawable.thumb_gorilla, R.drawable.thumb_hen,
        R.drawable.thumb_hippopotamus, R.drawable.thumb_hoopoe, R.drawable.thumb_hornbill,
        R.drawable.thumb_horse, R.drawable.thumb_hummingbird, R.drawable.thumb_hyena,
        R.drawable.thumb_jaguar, R.drawable.thumb_kangaroo, R.drawable.thumb_kingfisher,
        R.drawable.thumb_kite, R.drawable.thumb_lapwing, R.drawable.thumb_lemur,
        R.drawable.thumb_leopard, R.drawable.thumb_lion, R.drawable.thumb_lizard,
        R.drawable.thumb_macaque, R.drawable.thumb_monkey, R.drawable.thumb_moose,
        R.drawable.thumb_mouse, R.drawable.thumb_myna, R.drawable.thumb_nightingale,
        R.drawable.thumb_ostrich, R.drawable.thumb_otter, R.drawable.thumb_owl,
        R.drawable.thumb_panda, R.drawable.thumb_panther, R.drawable.thumb_parrot,
        R.drawable.thumb_peacock, R.drawable.thumb_peahen, R.drawable.thumb_penguin,
        R.drawable.thumb_pheasant, R.drawable.thumb_pig, R.drawable.thumb_pigeon,
        R.drawable.thumb_polar_bear, R.drawable.thumb_primates, R.drawable.thumb_rabbit,
        R.drawable.thumb_raccoon, R.drawable.thumb_rhinoceros, R.drawable.thumb_robins,
        R.drawable.thumb_rodent, R.drawable.thumb_rooster, R.drawable.thumb_sheep,
        R.drawable.thumb_sloth, R.drawable.thumb_snake, R.drawable.thumb_sparrow,
        R.drawable.thumb_squirrel, R.drawable.thumb_tiger, R.drawable.thumb_toucan,
        R.drawable.thumb_turkey, R.drawable.thumb_vulture, R.drawable.thumb_whale,
        R.drawable.thumb_wild_boar, R.drawable.thumb_wildcat, R.drawable.thumb_wildebeest,
        R.drawable.thumb_wolf, R.drawable.thumb_woodpecker, R.drawable.thumb_yak,
        R.drawable.thumb_zebra
    )


    /**
     * Only the first CARD_COUNT / 2 entries are used per game, which gives six distinct pictures.
     */
    val shuffledPool = ArrayList<Int>()

    companion object {
        // Offset added to the random card index in resetGame; at 0 both expressions reduce to
        // nextInt(size - 1).
        const val INITIAL_STATE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.baby_activity_pair)
        appObject = applicationContext as MainTTSApplication;
        val metrics = resources.displayMetrics
        this.screenHeight = metrics.heightPixels
        this.screenWidth = metrics.widthPixels
        val scaledDensity = metrics.density

        soundHelper = SoundEffects(this, 1);

        this.animation1 = AnimationUtils.loadAnimation(
            this,
            R.anim.to_middle
        )
        // Both flip halves report to this activity, and onAnimationEnd tells them apart by
        // identity.
        this.animation1.setAnimationListener(this)

        this.animation2 = AnimationUtils.loadAnimation(
            this,
            R.anim.from_middle
        )
        this.animation2.setAnimationListener(this)

        var animSlideInLeft = AnimationUtils.loadAnimation(
            this,
            R.anim.slide_in_left
        )
        // The end of any other animation that uses this listener matches neither branch of
        // onAnimationEnd and changes nothing.
        animSlideInLeft.setAnimationListener(this)


        var animSlideInRight = AnimationUtils.loadAnimation(this, R.anim.slide_in_right)
        animSlideInRight.setAnimationListener(this)


        this.llMain = findViewById<View>(R.id.ll_main) as LinearLayout
        this.llAdsFinish = findViewById<LinearLayout>(R.id.ll_AdsFinish)!!
        this.llExitScreen = findViewById<View>(R.id.ll_exitscreen) as LinearLayout
        this.llExitScreen.setVisibility(View.INVISIBLE)

        ivClose = findViewById<View>(R.id.iv_close) as ImageView
        ivMenu = findViewById<View>(R.id.iv_menu) as ImageView
        ivContinue = findViewById<View>(R.id.iv_continue) as ImageView
        ivClose.setOnClickListener(this)
        ivMenu.setOnClickListener(this)
        ivContinue.setOnClickListener(this)


        appObject.adManager?.showInterstitial(this)
        // Used by the close button and by onPause, onResume and onDestroy, which cast its target
        // to AdView.
        dlgClose = AdManager(this, this, appObject.appOpenAdsEnabled)
        // The banner exists only when appOpenAdsEnabled is set; the finish branch checks the same
        // flag before using adBanner!!.
        if (appObject.appOpenAdsEnabled) {
            val banner = BannerAdHolder(this)
            adBanner = banner
            llAdsFinish.addView(banner.adView)
        }

        for (i in 0..99) {
            shuffledPool.add(i)

        }

        shuffledPool.shuffle() // Uses Kotlin extension

        var BAPHandler = Handler(Looper.getMainLooper());
        // The layout work is posted to the main thread 100 ms later as an ActivityLayoutTask with
        // argument 0, instead of running inside onCreate.
        BAPHandler.postDelayed(ActivityLayoutTask(this, 0), 100)



        // backCallback is a property initializer, so it already exists here even though it is
        // declared further down. Registering it with this activity as owner ties the callback to
        // the activity's lifecycle.
        this@BabyActivityPair.onBackPressedDispatcher.addCallback(this, backCallback)

    }

    /**
     * Initializers run at construction, before onCreate, so this does not wipe the banner assigned
     * there.
     */
    var adBanner: BannerAdHolder? = null;

    /**
     * Restores the playing screen, clears all turn and match state, then deals a new board. Input
     * stays off until dealing finishes.
     */
    fun resetGame() {
        llMain.setVisibility(View.VISIBLE)
        ivClose.setVisibility(View.VISIBLE)
        llExitScreen.setVisibility(View.INVISIBLE);

        openCount = 0
        matchedCount = 0
        currentCard = null
        isFlipping = false
        isMismatchPending = false
        inputEnabled = false


        shuffledPool.clear()
        for (i in 0..99) shuffledPool.add(i)
        // The pool is reshuffled so each game draws a different set of six pictures.
        shuffledPool.shuffle()


        ivCard = Array<BabyPairImageView?>(CARD_COUNT) { BabyPairImageView(this) }
        for (i in 0 until CARD_COUNT) {
            // Each entry is replaced by the card view from the layout, which is then reset to its
            // back face with no picture.
            ivCard[i] = findViewById<BabyPairImageView>(cardViewIds[i])
            ivCard[i]?.setBackgroundResource(cardBackRes)
            ivCard[i]?.ibMatched = false
            ivCard[i]?.ibIsOpen = false
            ivCard[i]?.iRandResID = 0
            ivCard[i]?.setTag("")

            ivCard[i]?.setOnClickListener(this)
        }



        // Give each picture from the shuffled pool to two randomly chosen cards
        val remainingCards = ivCard.toMutableList()
        // Each pass removes two cards from remainingCards and gives both the same pool index, so
        // six passes deal all twelve cards. With 12 cards, index1 falls in 0..10; after removal 11
        // remain and index2 falls in 0..9. On the last pass the size is 2, so index1 is 0, one
        // card remains, and index2 becomes INITIAL_STATE.
        for (i in 0 until CARD_COUNT / 2) {
            val index1 = Random
                .nextInt(remainingCards.size - INITIAL_STATE - 1) + INITIAL_STATE
            val card1 = remainingCards[index1]
            card1?.iRandResID = shuffledPool[i]
            remainingCards.removeAt(index1)

            val index2 = if (remainingCards.size > INITIAL_STATE + 1)
                Random
                    .nextInt(remainingCards.size - INITIAL_STATE - 1) + INITIAL_STATE
            else INITIAL_STATE
            val card2 = remainingCards[index2]
            card2?.iRandResID = shuffledPool[i]
            remainingCards.removeAt(index2)
        }





        // Clicks are accepted only after every card holds a picture.
        inputEnabled = true

        hideSystemUi()
    }

    /**
     * From API 30, hides the status and navigation bars through WindowInsetsController; older
     * versions use the deprecated visibility flags instead.
     */
    fun hideSystemUi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            val controller = window.insetsController
            if (controller != null) {
                controller.hide(
                    WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
                )
                // A swipe brings the bars back for a moment, after which they hide again.
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            // IMMERSIVE_STICKY keeps the navigation bar hidden again after the user swipes it in.
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }

    /**
     * Sets currentCard, which every later animation callback reads. Clearing the old animation
     * before starting the new one lets the same card run animation1 and then animation2 in
     * sequence.
     */
    fun flipCard(card: BabyPairImageView, animation: Animation) {
        isFlipping = true
        currentCard = card
        card.clearAnimation()
        card.setAnimation(animation)
        card.startAnimation(animation)
    }


    override fun onAnimationEnd(animation: Animation) {

        if (animation == animation1) {
            // ibIsOpen still holds the old state at mid-flip: an open card switches to the back
            // image, and a closed card shows thumbResIds[iRandResID].
            var resId = if (currentCard!!.ibIsOpen) cardBackRes
            else thumbResIds[currentCard!!.iRandResID]
            currentCard!!.setBackgroundResource(resId)
            if (!isMismatchPending) soundHelper.playFlipSound()
            // The second half of the flip continues on the same card.
            flipCard(currentCard!!, animation2)
        } else if (animation == animation2) {

            // The open state is toggled only once the whole flip has finished.
            currentCard!!.ibIsOpen = !currentCard!!.ibIsOpen
            currentCard!!.clearAnimation()
            isFlipping = false

            // Turn both cards of a mismatched pair back, one after the other
            if (isMismatchPending) {
                // Example: a mismatch sets openCount to 0 and flips flippedCards[0] back. At its
                // end, openCount becomes 1 and flippedCards[1] is flipped. At that card's end,
                // openCount returns to 0 and the mismatch mode ends.
                if (openCount == 0) {
                    openCount++
                    flipCard(flippedCards[openCount]!!, animation1)
                } else {
                    openCount = 0
                    isMismatchPending = false
                }
                return
            }

            // Normal flow
            flippedCards[openCount] = currentCard
            openCount++

            if (openCount >= 2) {
                // Two cards form a pair when they were dealt the same pool index.
                if (flippedCards[0]!!.iRandResID == flippedCards[1]!!.iRandResID) {
                    soundHelper.playCorrectSound()
                    flippedCards[0]!!.ibMatched = true
                    flippedCards[1]!!.ibMatched = true
                    matchedCount += 2
                    openCount = 0

                    // Reached after the sixth match, because each match adds 2.
                    if (matchedCount == CARD_COUNT) {
                        inputEnabled = false


                        run {
                            if (appObject.appOpenAdsEnabled) {
                                // A view can have only one parent, and addView throws if the
                                // banner is still attached elsewhere.
                                if (adBanner!!.adView.getParent() != null) {
                                    val parent = adBanner!!.adView.getParent() as ViewGroup
                                    parent.removeView(adBanner!!.adView)
                                }

                                llAdsFinish.removeAllViews();
                                llAdsFinish.addView(adBanner!!.adView);
                            }
                        }

                        soundHelper.playFinishSound()

                        // Three bursts of different colours and durations are emitted from the
                        // main layout.
                        var getAll = ParticleBurst(this, R.drawable.ic_partical_yellow, 3000L);
                        getAll.prepare();
                        getAll.emitFrom(llMain)
                        var getAll2 = ParticleBurst(this, R.drawable.ic_partical_red, 2500L);
                        getAll2.prepare();
                        getAll2.emitFrom(llMain)
                        var getAll3 = ParticleBurst(this, R.drawable.ic_partical_green, 2900L);
                        getAll3.prepare();
                        getAll3.emitFrom(llMain)


                        // After 3000 ms, an ActivityLayoutTask with argument 1 is posted.
                        Handler(Looper.getMainLooper()).postDelayed(ActivityLayoutTask(this, 1), 3000)

                    }
                } else {
                    // openCount is reset so the flip-back sequence starts with flippedCards[0].
                    openCount = 0
                    isMismatchPending = true
                    soundHelper.playFlipSound()
                    flipCard(flippedCards[0]!!, animation1)
                }
            }
        }
    }

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {}

    override fun onClick(view: View) {
        val id = view.id

        when (id) {
            R.id.iv_continue -> {
                appObject.adManager?.showInterstitial(this)
                resetGame()
            }

            R.id.iv_menu -> {
                appObject.adManager?.showInterstitial(this)
                finish()
            }

            R.id.iv_close -> {
                dlgClose.showExitDialog()
            }

            // These ids must match cardViewIds so that every card view reaches the flip logic.
            R.id.iv_card1, R.id.iv_card2, R.id.iv_card3,
            R.id.iv_card4, R.id.iv_card5, R.id.iv_card6,
            R.id.iv_card7, R.id.iv_card8, R.id.iv_card9,
            R.id.iv_card10, R.id.iv_card11, R.id.iv_card12 -> {
                val card = view as BabyPairImageView
                // Ignores taps while a flip is running, on matched or already open cards, and
                // before dealing; this also prevents the same card from being opened twice in one
                // turn.
                if (!isFlipping && !card.ibMatched && !card.ibIsOpen && inputEnabled) {
                    flipCard(card, animation1)
                }
            }

        }
    }

    /**
     * Created at construction so it is available when onCreate registers it.
     */
    val backCallback = GameBackPressedCallback(this, 2)

    /**
     * Passes the lifecycle to the banner, when it exists, and to the AdManager's AdView target.
     */
    override fun onDestroy() {
        super.onDestroy()
        adBanner?.adView?.destroy()
        (dlgClose.target as AdView).destroy();
    }

    override fun onPause() {
        super.onPause()
        adBanner?.adView?.pause()
        (dlgClose.target as AdView).pause();
    }

    /**
     * The system bars are hidden again on every return to the screen, since they may have come
     * back while the activity was paused.
     */
    override fun onResume() {
        super.onResume()
        hideSystemUi()
        adBanner?.adView?.resume()
        (dlgClose.target as AdView).resume();
    }

    lateinit var dlgClose: AdManager

    /**
     * The system bars are hidden again whenever this callback reports a show.
     */
    override fun onShow() {
        hideSystemUi()
    }

    override fun onLoad() {
    }

    override fun onClose() {
    }

    /**
     * Closes the activity when this callback reports a skip.
     */
    override fun onSkip() {
        finish()
    }
}
