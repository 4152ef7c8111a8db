/*
 * Runs a picture puzzle screen. onCreate measures the display, reads and decrypts levelsmap.txt
 * into levelData, fills the thumbnail grid, and then calls loadLevel. loadLevel parses the current
 * level string and shows a gray-filtered board image as a centered square whose side is
 * screenHeight. It then creates one PuzzlePieceView per piece at that piece's solved spot and
 * animates each piece out to a start slot. levelIndex, pieceViews and pieceMode are shared by
 * onClick, toggleThumbScreen and loadLevel. The thumbnail grid, animalSoundIds and thumbIds are
 * all indexed in the same order as levelData.
 */
package com.belveren.babypuzzle

import app.ads.AdManager
import com.google.android.gms.ads.AdView

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.ColorMatrixColorFilter
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.activity.DispatchRunnable
import androidx.fragment.app.GameBackPressedCallback

import androidx.appcompat.app.AppCompatActivity


import effects.ParticleBurst

import app.ads2.BannerAdHolder
import app.ads2.ThumbItem
import app.ads2.GridItemAdapter
import app.ads2.PieceItemClickListener
import app.ads2.PuzzlePieceView
import app.ads2.ViewCallbacks

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

import app.sound.SoundEffects

/**
 * Serves as the click listener for the board buttons and as the ViewCallbacks receiver, whose
 * onSkip closes the screen and whose onShow re-hides the system bars.
 */
class BabyActivityPiece : AppCompatActivity(), View.OnClickListener, ViewCallbacks {
    lateinit var app: MainTTSApplication
    var screenHeight: Int = 0
    var screenWidth: Int = 0
    /**
     * Left edge of the square board, so that the board is centered horizontally; set once in
     * onCreate before loadLevel uses it.
     */
    var offsetX: Int = 0
    /**
     * Reset to zero by every loadLevel call.
     */
    var piecesPlaced: Int = 0
    lateinit var mainLayout: FrameLayout
    lateinit var exitScreen: LinearLayout
    lateinit var adsFinishLayout: LinearLayout
    lateinit var thumbScreen: LinearLayout
    lateinit var adsThumbLayout: LinearLayout
    lateinit var grayImage: ImageView
    lateinit var closeButton: ImageView
    lateinit var continueButton: ImageView
    lateinit var exitImage: ImageView
    lateinit var menuButton: ImageView
    lateinit var thumbImage: ImageView
    /**
     * One view per piece of the current level, at the same index as piecePositions; replaced on
     * each loadLevel call after the old views are removed from mainLayout.
     */
    var pieceViews: Array<PuzzlePieceView?>? = null
    /**
     * After loadLevel, holds the current level's piece records in shuffled order, each as
     * name,x,y,width,height.
     */
    lateinit var piecePositions: Array<String>
    /**
     * One entry per line of levelsmap.txt, in file order; an entry is null when its line could not
     * be decrypted.
     */
    val levelData = ArrayList<String?>()
    /**
     * Index into levelData, animalSoundIds and thumbIds; starts from the LEVEL preference and
     * wraps to 0 in loadLevel once it reaches levelData.size.
     */
    @JvmField var levelIndex: Int = 0
    /**
     * Created only when appOpenAdsEnabled is true, so every use is guarded by that flag or by a
     * safe call.
     */
    var adView: BannerAdHolder? = null
    var mediaPlayer: MediaPlayer? = null
    lateinit var gridView: GridView
    lateinit var gridAdapter: GridItemAdapter
    val thumbItems = ArrayList<Any>()
    /**
     * Raw sound per level, in the same order as the level lines; playAnimalSound indexes it with
     * levelIndex.
     */
    val animalSoundIds =
        arrayOf(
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
     * Grid thumbnail per level in level order; onCreate reads it by levelData index, so
     * levelsmap.txt can hold at most as many lines as this array has entries.
     */
    val thumbIds =
        intArrayOf(
            R.drawable.thumb_african_wild_dog,
            R.drawable.thumb_alligator,
            R.drawable.thumb_alpaca,
            R.drawable.thumb_anteater,
            R.drawable.thumb_antelope,
            R.drawable.thumb_ape,
            R.drawable.thumb_baboon,
            R.drawable.thumb_bat,
            R.drawable.thumb_bear,
            R.drawable.thumb_bison,
            R.drawable.thumb_black_bear,
            R.drawable.thumb_brown_bear,
            R.drawable.thumb_buffalo,
            R.drawable.thumb_bulbul,
            R.drawable.thumb_bull,
            R.drawable.thumb_camel,
            R.drawable.thumb_canary,
            R.drawable.thumb_cat,
            R.drawable.thumb_cheetah,
            R.drawable.thumb_chimpanzee,
            R.drawable.thumb_cougar,
            R.drawable.thumb_cow,
            R.drawable.thumb_coyote,
            R.drawable.thumb_crow,
            R.drawable.thumb_cuckoo,
            R.drawable.thumb_deer,
            R.drawable.thumb_dog,
            R.drawable.thumb_donkey,
            R.drawable.thumb_dove,
            R.drawable.thumb_duck,
            R.drawable.thumb_eagle,
            R.drawable.thumb_elephant,
            R.drawable.thumb_felidae,
            R.drawable.thumb_flamingo,
            R.drawable.thumb_fox,
            R.drawable.thumb_frog,
            R.drawable.thumb_gazelle,
            R.drawable.thumb_giraffe,
            R.drawable.thumb_goat,
            R.drawable.thumb_goose,
            R.drawable.thumb_gorilla,
            R.drawable.thumb_hen,
            R.drawable.thumb_hippopotamus,
            R.drawable.thumb_hoopoe,
            R.drawable.thumb_hornbill,
            R.drawable.thumb_horse,
            R.drawable.thumb_hummingbird,
            R.drawable.thumb_hyena,
            R.drawable.thumb_jaguar,
            R.drawable.thumb_kangaroo,
            R.drawable.thumb_kingfisher,
            R.drawable.thumb_kite,
            R.drawable.thumb_lapwing,
            R.drawable.thumb_lemur,
            R.drawable.thumb_leopard,
            R.drawable.thumb_lion,
            R.drawable.thumb_lizard,
            R.drawable.thumb_macaque,
            R.drawable.thumb_monkey,
            R.drawable.thumb_moose,
            R.drawable.thumb_mouse,
            R.drawable.thumb_myna,
            R.drawable.thumb_nightingale,
            R.drawable.thumb_ostrich,
            R.drawable.thumb_otter,
            R.drawable.thumb_owl,
            R.drawable.thumb_panda,
            R.drawable.thumb_panther,
            R.drawable.thumb_parrot,
            R.drawable.thumb_peacock,
            R.drawable.thumb_peahen,
            R.drawable.thumb_penguin,
            R.drawable.thumb_pheasant,
            R.drawable.thumb_pig,
            R.drawable.thumb_pigeon,
            R.drawable.thumb_polar_bear,
            R.drawable.thumb_primates,
            R.drawable.thumb_rabbit,
            R.drawable.thumb_raccoon,
            R.drawable.thumb_rhinoceros,
            R.drawable.thumb_robins,
            R.drawable.thumb_rodent,
            R.drawable.thumb_rooster,
            R.drawable.thumb_sheep,
            R.drawable.thumb_sloth,
            R.drawable.thumb_snake,
            R.drawable.thumb_sparrow,
            R.drawable.thumb_squirrel,
            R.drawable.thumb_tiger,
            R.drawable.thumb_toucan,
            R.drawable.thumb_turkey,
            R.drawable.thumb_vulture,
            R.drawable.thumb_whale,
            R.drawable.thumb_wild_boar,
            R.drawable.thumb_wildcat,
            R.drawable.thumb_wildebeest,
            R.drawable.thumb_wolf,
            R.drawable.thumb_woodpecker,
            R.drawable.thumb_yak,
            R.drawable.thumb_zebra
        )
    /**
     * True while the thumbnail grid is shown in place of the board; flipped only at the end of
     * toggleThumbScreen.
     */
    var pieceMode = false
    /**
     * Side length of the close and thumb buttons, 10% of screenHeight; it also sets the first
     * piece's start slot in loadLevel.
     */
    var thumbSize: Int = 0
    lateinit var soundHelper: SoundEffects

    lateinit var exitDialog: AdManager

    /**
     * Registered with onBackPressedDispatcher at the end of onCreate, tied to this activity's
     * lifecycle.
     */
    val backCallback = GameBackPressedCallback(this, 3)

    /**
     * Called from onResume, onShow and the end of loadLevel, because the bars can come back after
     * those events.
     */
    fun hideSystemBars() {
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(false)
            val insetsController: WindowInsetsController? = window.insetsController
            if (insetsController != null) {
                insetsController.hide(
                    WindowInsets.Type.statusBars() or
                        WindowInsets.Type.navigationBars(),
                )
                // With this behavior, a swipe shows the bars only for a short time, and they then
                // hide again by themselves.
                insetsController.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            val decorView = window.decorView
            // On older releases, the deprecated visibility flags give the same sticky immersive
            // result.
            decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            )
        }
    }

    /**
     * Starts three ParticleBurst objects from the same piece view, each with its own drawable and
     * Long argument; each one needs prepare before emitFrom. index must name a piece that exists
     * in pieceViews.
     */
    fun showParticles(index: Int) {
        val yellow = ParticleBurst(this, R.drawable.ic_partical_yellow, 3000L)
        yellow.prepare()
        yellow.emitFrom(pieceViews!![index]!!)
        val red = ParticleBurst(this, R.drawable.ic_partical_red, 2500L)
        red.prepare()
        red.emitFrom(pieceViews!![index]!!)
        val green = ParticleBurst(this, R.drawable.ic_partical_green, 2900L)
        green.prepare()
        green.emitFrom(pieceViews!![index]!!)
    }

    fun playAnimalSound(index: Int) {
        // Animal sounds play only when soundEnabled is true. levelIndex picks the sound, so
        // animalSoundIds order must match the level file order.
        if (!app.soundEnabled) {
            return
        }
        try {
            // Only one animal sound plays at a time: the previous player is released before the
            // new one is created.
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer.create(this, animalSoundIds[index])
            mediaPlayer?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Order of work: reset the count and the screens, drop the old pieces, build the new ones at
     * their solved spots, play the start sound, and then animate the pieces out. Needs levelData,
     * screenHeight, offsetX and thumbSize to be set first, which onCreate does.
     */
    fun loadLevel() {
        piecesPlaced = 0
        // The finish screen is hidden while a level is in play.
        exitScreen.visibility = View.INVISIBLE
        grayImage.visibility = View.VISIBLE
        closeButton.visibility = View.VISIBLE
        thumbImage.visibility = View.VISIBLE

        // Remove existing pieces
        pieceViews?.forEach { piece ->
            mainLayout.removeView(piece)
        }

        // Stops any animal sound still playing from the previous level.
        mediaPlayer?.release()

        // Create grayscale filter
        val colorMatrix =
            ColorMatrixColorFilter(
                floatArrayOf(
                    0.33f, 0.33f, 0.33f, 0f, -255f,
                    0.33f, 0.33f, 0.33f, 0f, -255f,
                    0.33f, 0.33f, 0.33f, 0f, -255f,
                    0f, 0f, 0f, 1f, 0f,
                ),
            )

        // Reset to first level if finished
        if (levelIndex == levelData.size) {
            levelIndex = 0
        }

        // A level line is drawableName@piece#piece#..., where each piece is name,x,y,width,height.
        val level = levelData[levelIndex]!!
        val parts = Regex("@").split(level).toTypedArray()
        piecePositions = Regex("#").split(parts[1]).toTypedArray()

        val pieceCount = piecePositions.size

        // Shuffle pieces
        val shuffledMap =
            piecePositions.toMutableList().apply {
                // Shuffling changes which start slot each piece gets. Each piece's solved spot
                // still comes from its own record, so the solution is unchanged.
                shuffle()
            }
        piecePositions = shuffledMap.toTypedArray()

        // Set images
        val imageId = resources.getIdentifier(parts[0], "drawable", baseContext.packageName)
        grayImage.setImageResource(imageId)
        exitImage.setImageResource(imageId)
        // Only the board image gets the filter; exitImage shows the same drawable without it on
        // the finish screen.
        grayImage.colorFilter = colorMatrix

        // Create puzzle pieces
        pieceViews = arrayOfNulls<PuzzlePieceView?>(pieceCount)

        for (i in piecePositions.indices) {
            val positionData = Regex(",").split(piecePositions[i]).toTypedArray()
            val piecePath = positionData[0] // Path

            val xCoord = positionData[1].toInt() // X
            val yCoord = positionData[2].toInt() // Y
            val width = positionData[3].toInt() // Width
            val height = positionData[4].toInt() // Height

            // Calculate scaled values
            val scaledX = screenHeight * xCoord / 500
            val scaledY = screenHeight * yCoord / 500
            val scaledWidth = screenHeight * width / 500
            val scaledHeight = screenHeight * height / 500
            val finalX = scaledX + offsetX

            // Load piece image
            val pieceId = resources.getIdentifier(piecePath, "drawable", baseContext.packageName)
            val layoutParams = FrameLayout.LayoutParams(scaledWidth, scaledHeight)

            pieceViews!![i] =
                PuzzlePieceView(this).apply {
                    // The index here is the position in the shuffled order, not in the level line.
                    iPosition = i
                    x = finalX.toFloat()

                    y = scaledY.toFloat()
                    // correctX and correctY store the solved spot before the animation below moves
                    // the piece away.
                    correctX = finalX.toFloat()
                    correctY = scaledY.toFloat()
                    this.layoutParams = layoutParams
                    setImageResource(pieceId)
                }

            mainLayout.addView(pieceViews!![i]) // Add to main layout
        }

        // Ensure all pieces are on top
        for (i in 0 until pieceCount) {
            // Pieces added later would otherwise cover earlier ones; this raises each one above
            // the board images in index order.
            pieceViews!![i]!!.bringToFront()
        }

        // Play game start sound
        if ((soundHelper.appObject as MainTTSApplication).soundEnabled) {
            // The game-start sound follows the same rule: release the old player, then create and
            // start a new one, under the same soundEnabled check.
            try {
                (soundHelper.gameStartSound as MediaPlayer).release()
                soundHelper.gameStartSound =
                    MediaPlayer.create(soundHelper.myCtx as Context, R.raw.gemestart)
                (soundHelper.gameStartSound as MediaPlayer).start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Animate pieces to their starting positions beside the board
        val finalXPositions = ArrayList<Float>()
        val finalYPositions = ArrayList<Float>()
        val bottomY = screenHeight + offsetX
        // Equals the piece count rounded up to half: 5 pieces give 5 - 2 = 3 rows.
        val rowCount = pieceViews!!.size - (pieceViews!!.size / 2)
        var currentX = 0

        // Each pass adds two X and two Y values, but the next loop reads only the first size
        // entries. As a result, piece i takes X from entry i and takes its Y from pass i/2.
        for (i in pieceViews!!.indices) {
            // Add X positions
            finalXPositions.add(if (i == 0) (thumbSize * 2).toFloat() else 5f)
            finalXPositions.add(bottomY.toFloat())

            // Add Y positions
            val yPos = (screenHeight / rowCount * currentX).toFloat()
            finalYPositions.add(yPos)
            finalYPositions.add(yPos)

            currentX += 1
            if (currentX == rowCount) {
                currentX = 0
            }
        }

        // Create animations for each piece
        for (i in pieceViews!!.indices) {
            val xAnimator =
                ObjectAnimator.ofFloat(pieceViews!![i], "translationX", finalXPositions[i])
            // initX and initY keep the start slot on the piece, alongside correctX and correctY.
            pieceViews!![i]!!.initX = finalXPositions[i]

            pieceViews!![i]!!.initY = finalYPositions[i]
            xAnimator.duration = 3000L

            val yAnimator =
                ObjectAnimator.ofFloat(pieceViews!![i], "translationY", finalYPositions[i])
            yAnimator.duration = 3000L

            val animatorSet = AnimatorSet()
            animatorSet.play(xAnimator).with(yAnimator)
            animatorSet.start()
        }

        // These two buttons are added before the pieces, so they must be raised again to stay
        // clickable above the pieces.
        closeButton.bringToFront()
        thumbImage.bringToFront()
        hideSystemBars()
    }

    /**
     * Swaps between the board and the thumbnail grid. Hiding the pieces does not remove them, so
     * the current level and its progress survive the switch.
     */
    fun toggleThumbScreen() {
        if (!pieceMode) {
            thumbImage.visibility = View.INVISIBLE
            grayImage.visibility = View.INVISIBLE

            for (piece in pieceViews!!) {
                piece!!.visibility = View.INVISIBLE
            }

            if (app.appOpenAdsEnabled) {
                val bannerView = this.adView!!.adView
                // A view can have only one parent, so the banner is detached from its current
                // layout, such as adsFinishLayout, before it is added here.
                if (bannerView.parent != null) {
                    (bannerView.parent as ViewGroup).removeView(bannerView)
                }
                adsThumbLayout.removeAllViews()
                adsThumbLayout.addView(this.adView!!.adView)
            }

            // Scrolls the grid back to the first thumbnail each time it opens.
            gridView.setSelection(0)
            thumbScreen.visibility = View.VISIBLE
        } else {
            thumbImage.visibility = View.VISIBLE
            grayImage.visibility = View.VISIBLE
            for (piece in pieceViews!!) {
                piece!!.visibility = View.VISIBLE
            }
            thumbScreen.visibility = View.INVISIBLE
        }

        pieceMode = !pieceMode
    }

    /** The finish screen: its body is DispatchRunnable mode 5. */
    fun showCompleteDialog() {
        // Runs the DispatchRunnable with mode 5 on this activity, on the calling thread.
        DispatchRunnable(5, this).run()
    }

    override fun onSkip() {
        finish()
    }

    override fun onShow() {
        hideSystemBars()
    }

    override fun onLoad() {
    }

    override fun onClose() {
    }

    override fun onClick(view: View) {
        // Continue advances to the next level; loadLevel wraps the index back to 0 after the last
        // level.
        if (view.id == R.id.iv_continue) {
            app.adManager?.showInterstitial(this)
            levelIndex++
            loadLevel()
        } else if (view.id == R.id.iv_close) {
            // The close button does two jobs: on the board it opens the exit dialog, and on the
            // thumbnail grid it returns to the board.
            if (!pieceMode) exitDialog.showExitDialog() else toggleThumbScreen()
        } else if (view.id == R.id.iv_menu) {
            app.adManager?.showInterstitial(this)
            finish()
        } else if (view.id == R.id.iv_imageexit) {
            // Tapping the finished picture plays the sound for the current level.
            playAnimalSound(levelIndex)
        } else if (view.id == R.id.iv_thumb) {
            toggleThumbScreen()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.baby_activity_piece)

        app = applicationContext as MainTTSApplication

        // The board is a square with a side of screenHeight, so the layout here assumes a
        // landscape screen, where the width is at least the height.
        screenHeight = resources.displayMetrics.heightPixels
        screenWidth = resources.displayMetrics.widthPixels
        val density = resources.displayMetrics.density

        // For example, a 1920x1080 screen gives (1920 - 1080) / 2 = 420.
        offsetX = (screenWidth - screenHeight) / 2

        // Reads the saved level index; this screen never writes it back.
        levelIndex = app.preferences.getInt("LEVEL", 0)

        mainLayout = findViewById(R.id.fl_main)!!
        grayImage = findViewById(R.id.iv_imagegray)!!
        closeButton = findViewById(R.id.iv_close)!!
        exitScreen = findViewById(R.id.ll_exitscreen)!!
        thumbScreen = findViewById(R.id.ll_thumbscreen)!!
        gridView = findViewById(R.id.gridView_main)!!
        thumbImage = findViewById(R.id.iv_thumb)!!
        menuButton = findViewById(R.id.iv_menu)!!
        continueButton = findViewById(R.id.iv_continue)!!
        exitImage = findViewById(R.id.iv_imageexit)!!
        adsFinishLayout = findViewById(R.id.ll_AdsFinish)!!
        adsThumbLayout = findViewById(R.id.ll_AdsThumb)!!

        closeButton.setOnClickListener(this)
        continueButton.setOnClickListener(this)
        menuButton.setOnClickListener(this)
        exitImage.setOnClickListener(this)
        // soundHelper must exist before loadLevel, which plays the game start sound through it.
        soundHelper = SoundEffects(this, 1)

        gridAdapter = GridItemAdapter(this, thumbItems)
        gridView.adapter = gridAdapter
        gridView.setOnItemClickListener(PieceItemClickListener(this))

        app.adManager?.showInterstitial(this)
        // The exit dialog is built before onPause and onResume run, because those methods use its
        // target unconditionally.
        exitDialog = AdManager(this, this, app.appOpenAdsEnabled)

        // The banner is first placed on the finish screen; toggleThumbScreen may later move it to
        // the thumbnail screen.
        if (app.appOpenAdsEnabled) {
            adView = BannerAdHolder(this)
            adsFinishLayout.addView(adView!!.adView)
        }

        // Build decryption key
        val keyBuilder =
            app.seedPart10 + app.seedPart6 + app.seedPart9 + app.seedPart11 +
                app.seedPart8 + app.seedPart2 + app.seedPart14 + app.seedPart3 +
                app.seedPart4 + app.seedPart16 + app.seedPart7 + app.seedPart12 +
                app.seedPart5 + app.seedPart13 + app.seedPart1 + app.seedPart15

        // Load levels from assets
        try {
            BufferedReader(
                InputStreamReader(assets.open("levelsmap.txt"), StandardCharsets.UTF_8),
            ).use { reader ->
                var line = reader.readLine()

                // Reads the whole file, adding exactly one levelData entry per line so that
                // indexes stay matched with thumbIds and animalSoundIds.
                while (line != null) {
                    var decrypted: String? = null
                    try {
                        val keyBytes = keyBuilder.toByteArray(Charsets.UTF_8)
                        // AES needs a key of 16, 24 or 32 bytes. A key of any other length makes
                        // init throw, which would leave every entry null.
                        val secretKey = SecretKeySpec(keyBytes, "AES")
                        // A new Cipher is created and initialized for every line, so no state
                        // carries over from one line to the next.
                        val cipher = Cipher.getInstance("AES")
                        cipher.init(Cipher.DECRYPT_MODE, secretKey)
                        val encrypted = Base64.decode(line, Base64.DEFAULT)
                        val decryptedBytes = cipher.doFinal(encrypted)
                        decrypted = String(decryptedBytes, StandardCharsets.UTF_8)
                    } catch (e: Exception) {
                        // Lines that fail to decrypt are kept as null entries
                    }
                    levelData.add(decrypted)
                    line = reader.readLine()
                }
            }
        } catch (e: IOException) {
            // Lines read before the failure stay in levelData; the screen goes on with those
            // lines.
            Toast.makeText(this, "Encounter with some problem, please try again.", Toast.LENGTH_LONG).show()
        }

        // Initialize thumbnails
        for (i in 0 until levelData.size) {
            val thumbItem = ThumbItem()
            thumbItem.imageResId = thumbIds[i]
            thumbItems.add(thumbItem)
        }
        gridAdapter.notifyDataSetChanged()

        // Position gray image
        val imageParams = FrameLayout.LayoutParams(screenHeight, screenHeight)
        // Places the board at offsetX with a side of screenHeight, so it lines up with the piece
        // coordinates from loadLevel.
        grayImage.x = offsetX.toFloat()
        grayImage.y = 0.0f
        grayImage.layoutParams = imageParams

        // Position close button and thumb
        thumbSize = (screenHeight * 0.1).toInt()
        val buttonParams = FrameLayout.LayoutParams(thumbSize, thumbSize)
        closeButton.layoutParams = buttonParams
        closeButton.x = 0.0f
        closeButton.setOnClickListener(this)

        thumbImage.layoutParams = buttonParams
        // The thumb button sits right after the close button, at x = thumbSize.
        thumbImage.x = thumbSize.toFloat()
        thumbImage.setOnClickListener(this)

        // Position thumb screen
        val thumbParams = FrameLayout.LayoutParams((screenWidth - (thumbSize * 3)), screenHeight)
        thumbScreen.layoutParams = thumbParams
        // Centers the grid. For example, with 1920x1080, thumbSize is 108, the width is 1920 - 324
        // = 1596 and x is 324 / 2 = 162.
        thumbScreen.x = (screenWidth - (screenWidth - (thumbSize * 3))) / 2.0f

        // The first level is loaded only after the level data, the thumbnails and all the sizes
        // are ready.
        loadLevel()
        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    public override fun onDestroy() {
        super.onDestroy()
        adView?.adView?.destroy()

        (exitDialog.target as AdView).destroy()

        mediaPlayer?.release()
    }

    public override fun onPause() {
        super.onPause()
        adView?.adView?.pause()

        (exitDialog.target as AdView).pause()

        mediaPlayer?.release()
    }

    public override fun onResume() {
        super.onResume()
        hideSystemBars()
        adView?.adView?.resume()

        (exitDialog.target as AdView).resume()

        // Any animal sound still playing is released here, as it is in onPause and onStop.
        mediaPlayer?.release()
    }

    public override fun onStop() {
        mediaPlayer?.release()
        super.onStop()
    }

    companion object {
        const val defaultValue = 0
    }
}
