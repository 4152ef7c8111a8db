/*
 * Holds seven untyped fields whose meaning depends on which constructor filled them, so each
 * method relies on one particular constructor having run. In sound mode the context constructor
 * creates one MediaPlayer per effect, and each play method releases its player, builds a fresh one
 * from the same raw resource and starts it. Other constructors store tooltip window objects,
 * caller-supplied values or a small graph of factories in the same fields. f() casts the fields
 * back to the types it needs and passes them into lw. A static helper writes one statistic row to
 * SQLite.
 */
package app.sound

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.PixelFormat
import android.graphics.Rect
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.TextView

import checks.Checks
import collection.ItemMap
import com.belveren.babypuzzle.MainTTSApplication
import com.belveren.babypuzzle.R
import com.google.android.gms.internal.ads.a70
import com.google.android.gms.internal.ads.af
import com.google.android.gms.internal.ads.bl
import com.google.android.gms.internal.ads.cc
import com.google.android.gms.internal.ads.d50
import com.google.android.gms.internal.ads.is0
import com.google.android.gms.internal.ads.it0
import com.google.android.gms.internal.ads.l10
import com.google.android.gms.internal.ads.lf0
import com.google.android.gms.internal.ads.ls
import com.google.android.gms.internal.ads.lw
import com.google.android.gms.internal.ads.n10
import com.google.android.gms.internal.ads.nd
import com.google.android.gms.internal.ads.op0
import com.google.android.gms.internal.ads.pw
import com.google.android.gms.internal.ads.sj0
import com.google.android.gms.internal.ads.xo0
import com.google.android.gms.internal.ads.yy
import di.Cached
import di.ComponentInstance
import di.CoreFactory
import di.Delegate
import di.LinkedFactory
import di.MainComponent
import di.Source
import factory.ValueFactory
import services.Registry
import wiring.TaggedFactory

import java.util.ArrayList
import java.util.HashMap

// The fields are shared by several uses of this class, so each one may hold a different type
// depending on the constructor that filled it.
class SoundEffects : l10 {
    /**
     * In sound mode this is the application, whose soundEnabled flag every play method reads; in
     * tooltip mode it is the inflated root view; in the component constructor it is this object
     * itself.
     */
    @JvmField var appObject: Any? = null
    @JvmField var mediaPlayFlipSound: Any? = null
    @JvmField var gameStartSound: Any? = null
    @JvmField var mediaPlayFinishSound: Any? = null
    @JvmField var mediaPlayCorrectSound: Any? = null
    @JvmField var mediaPlayWrongSound: Any? = null
    /**
     * The play methods cast this to Context when recreating a player, so in sound mode it must
     * stay the context given to the constructor.
     */
    @JvmField var myCtx: Any? = null

    // Mode 1 loads the game's sound effects; any other mode sets up a tooltip window.
    constructor(ctx: Context, mode: Int) {
        // Any mode other than 1, such as 0 or 2, takes this branch and returns early, leaving
        // layout params, a Rect and two IntArray(2) buffers where the players would go, so the
        // play methods expect mode 1.
        if (mode != 1) {
            gameStartSound = WindowManager.LayoutParams()
            mediaPlayFinishSound = Rect()
            mediaPlayCorrectSound = IntArray(2)
            mediaPlayWrongSound = IntArray(2)
            myCtx = ctx
            val view: View = LayoutInflater.from(ctx).inflate(R.layout.abc_tooltip, null)
            appObject = view
            // The inflated view is kept in appObject and its message TextView in
            // mediaPlayFlipSound.
            mediaPlayFlipSound = view.findViewById<View>(R.id.message) as TextView
            (gameStartSound as WindowManager.LayoutParams).title = SoundEffects::class.java.simpleName
            (gameStartSound as WindowManager.LayoutParams).packageName = ctx.packageName
            val params = gameStartSound as WindowManager.LayoutParams
            // A sub-panel window is placed over the window it is attached to, and the window is
            // sized to its content.
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL
            params.width = WindowManager.LayoutParams.WRAP_CONTENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.format = PixelFormat.TRANSLUCENT
            params.windowAnimations = R.style.Animation_AppCompat_Tooltip
            // With these flags the window takes neither focus nor touches, so input passes through
            // to the windows behind it.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            return
        }
        // If any step throws, the stack trace is printed and the fields not yet assigned stay null
        // while construction still completes.
        try {
            myCtx = ctx
            // This cast fails when the application class is a different type; the catch below
            // absorbs that failure like the others.
            appObject = ctx.applicationContext as MainTTSApplication
            mediaPlayFlipSound = MediaPlayer.create(ctx, R.raw.flip)
            gameStartSound = MediaPlayer.create(ctx, R.raw.gemestart)
            mediaPlayFinishSound = MediaPlayer.create(ctx, R.raw.gamefinish)
            mediaPlayCorrectSound = MediaPlayer.create(ctx, R.raw.correct)
            mediaPlayWrongSound = MediaPlayer.create(ctx, R.raw.wrong)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Only mode 5 sets up the two maps.
    constructor(mode: Int) {
        // For any mode other than 5, every field stays null.
        if (mode != 5) {
            return
        }
        mediaPlayCorrectSound = ItemMap()
        mediaPlayWrongSound = ItemMap()
    }

    /**
     * Each argument is stored without checks, and the last field is fetched from
     * Registry.instance.settings once, at construction time.
     */
    constructor(context: Context?, request: ls?, config: cc?, loader: a70?, name: String?, tracker: is0?) {
        myCtx = context
        gameStartSound = request
        appObject = config
        mediaPlayFlipSound = loader
        mediaPlayFinishSound = name
        mediaPlayCorrectSound = tracker
        mediaPlayWrongSound = Registry.instance.settings.current()
    }

    /**
     * Each instance gets its own new ArrayList and HashMap.
     */
    constructor(owner: af?, webView: WebView?, text: String?, tracker: it0?) {
        mediaPlayFlipSound = ArrayList<Any?>()
        gameStartSound = HashMap<Any?, Any?>()
        myCtx = owner
        appObject = webView
        mediaPlayWrongSound = tracker
        mediaPlayCorrectSound = text
        mediaPlayFinishSound = ""
    }

    constructor(owner: pw?) {
        myCtx = owner
    }

    /**
     * The cached source is built before the null check, so a null instance still throws, just
     * after that work.
     */
    constructor(parent: MainComponent, instance: ComponentInstance?) {
        appObject = this
        myCtx = parent
        val baseFactory = parent.baseFactory
        // The same wrapped source is shared by CoreFactory, LinkedFactory and the final
        // ComponentFactory.
        mediaPlayFlipSound = Cached.wrap(TaggedFactory(19, baseFactory))
        val cachedSource = mediaPlayFlipSound as Source
        if (instance == null) {
            throw NullPointerException("instance cannot be null")
        }
        val instanceFactory = ValueFactory(instance)
        gameStartSound = instanceFactory
        // The delegate starts unbound so that CoreFactory can hold it before the ComponentFactory
        // it will point to exists. That factory itself depends on linkedFactory and therefore on
        // coreFactory, and binding the delegate last closes this cycle.
        val delegate = Delegate()
        mediaPlayFinishSound = delegate
        // This reads back the same object as parent.
        val component = myCtx as MainComponent
        val componentBase = component.baseFactory
        val sharedSource = component.sharedSource
        val coreFactory = CoreFactory(componentBase, cachedSource, component.coreSource, component.coreBinding, delegate, sharedSource)
        mediaPlayCorrectSound = coreFactory
        val linkedFactory = LinkedFactory(cachedSource, coreFactory)
        mediaPlayWrongSound = linkedFactory
        val built = Cached.wrap(ComponentFactory(componentBase, component.componentSource, cachedSource, sharedSource, instanceFactory, linkedFactory))
        // The delegate may only be bound once.
        if (delegate.target != null) {
            throw IllegalStateException()
        }
        delegate.target = built
    }

    /**
     * Recreating the player on every call makes the sound start from the beginning and keeps only
     * one player per effect. Any failure, including a null player, is printed and ignored.
     */
    fun playFlipSound() {
        // Sounds play only while the application's soundEnabled flag is true. Otherwise the call
        // does nothing.
        if ((appObject as MainTTSApplication).soundEnabled)
            try {
                (mediaPlayFlipSound as MediaPlayer).release()
                mediaPlayFlipSound = MediaPlayer.create(myCtx as Context, R.raw.flip)
                (mediaPlayFlipSound as MediaPlayer).start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
    }

    /**
     * This follows the same release, recreate and start cycle as playFlipSound, using the correct
     * resource and its field.
     */
    fun playCorrectSound() {
        if ((appObject as MainTTSApplication).soundEnabled)
            try {
                (mediaPlayCorrectSound as MediaPlayer).release()
                mediaPlayCorrectSound = MediaPlayer.create(myCtx as Context, R.raw.correct)
                (mediaPlayCorrectSound as MediaPlayer).start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
    }

    /**
     * This follows the same cycle with the wrong resource and its field.
     */
    fun playWrongSound() {
        if ((appObject as MainTTSApplication).soundEnabled)
            try {
                (mediaPlayWrongSound as MediaPlayer).release()
                mediaPlayWrongSound = MediaPlayer.create(myCtx as Context, R.raw.wrong)
                (mediaPlayWrongSound as MediaPlayer).start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
    }

    /**
     * This follows the same cycle with the gamefinish resource and its field.
     */
    fun playFinishSound() {
        if ((appObject as MainTTSApplication).soundEnabled)
            try {
                (mediaPlayFinishSound as MediaPlayer).release()
                mediaPlayFinishSound = MediaPlayer.create(myCtx as Context, R.raw.gamefinish)
                (mediaPlayFinishSound as MediaPlayer).start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
    }

    /**
     * Only the four fields checked here must be set; appObject, mediaPlayFlipSound and myCtx are
     * cast without a check and may be null. New lf0, bl and sj0 values are created on every call.
     */
    override fun f(): lw {
        Checks.requireSet(gameStartSound as d50?, d50::class.java)
        Checks.requireSet(mediaPlayFinishSound as n10?, n10::class.java)
        Checks.requireSet(mediaPlayCorrectSound as a70?, a70::class.java)
        Checks.requireSet(mediaPlayWrongSound as yy?, yy::class.java)
        val wrong = mediaPlayWrongSound as yy?
        val correct = mediaPlayCorrectSound as a70?
        val lf = lf0(6)
        val blValue = bl(null)
        val start = gameStartSound as d50?
        val finish = mediaPlayFinishSound as n10?
        val sj = sj0(20)
        val app = appObject as op0?
        val flip = mediaPlayFlipSound as xo0?
        val ctx = myCtx as pw?
        return lw(ctx, wrong, correct, lf, blValue, start, finish, sj, app, flip)
    }

    companion object {
        // Stores the newest request time among the entries of type 2, if there is one.
        @JvmStatic
        fun updateLastSuccessfulRequestTime(database: SQLiteDatabase, list: ArrayList<*>) {
            // The loop keeps the largest B() among entries whose T() returns 2. For example,
            // entries with (T, B) of (2, 100), (1, 500) and (2, 300) give 300, because the 500
            // entry has a different type.
            val size = list.size
            var latest = 0L
            for (i in 0 until size) {
                val signal = list[i] as nd
                if (signal.T() == 2 && signal.B() > latest) {
                    latest = signal.B()
                }
            }
            // An empty list, or one with no type-2 entry above zero, leaves latest at 0, so
            // nothing is written.
            if (latest != 0L) {
                val values = ContentValues()
                values.put("value", latest)
                // The condition is a literal string, so no selection arguments are needed. Because
                // UPDATE only changes existing rows, nothing is stored when no row has that
                // statistic name.
                database.update("offline_signal_statistics", values, "statistic_name = 'last_successful_request_time'",
                        null)
            }
        }
    }

}
