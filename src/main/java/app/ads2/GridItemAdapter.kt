/*
 * Supplies rows for a grid or list in one of two modes, chosen by the constructor: mode 0 shows
 * one image per ThumbItem from its drawable resource id, and mode 1 shows a title and icon per
 * MoreAppEntry. Both modes reuse rows by keeping a holder in the row's tag, so later calls skip
 * findViewById. In mode 1 the icon is either a bundled drawable looked up by name or a remote
 * image. The remote load builds the shared Picasso instance on first use, makes a memory cache
 * key, and either shows a cached bitmap at once or queues an ImageViewAction. That load path must
 * run on the main thread.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.belveren.babypuzzle.R
import com.squareup.picasso.BitmapAndSize
import com.squareup.picasso.Dispatcher
import com.squareup.picasso.ImageViewAction
import com.squareup.picasso.LruCache
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.squareup.picasso.PicassoDrawable
import com.squareup.picasso.PicassoExecutorService
import com.squareup.picasso.PicassoProvider
import com.squareup.picasso.Request
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Stats
import com.squareup.picasso.Utils

class GridItemAdapter : ArrayAdapter<Any> {
    val layoutResourceId: Int
    /**
     * Holds the context in mode 0 and the item list in mode 1; getView casts it to match the mode.
     */
    val data: Any
    /**
     * Holds the item list in mode 0 and the context's Resources in mode 1.
     */
    val resources: Any
    /**
     * Either 0 or 1, set once by a constructor; getView uses it to pick the layout and how rows
     * are bound.
     */
    val mode: Int

    /**
     * Mode 0 expects the context to be an Activity and the list to hold ThumbItem items,
     * because getView casts both.
     */
    constructor(myContext: Context, data: ArrayList<Any>) : super(myContext, R.layout.baby_activitygrid_items, data) {
        mode = 0
        layoutResourceId = R.layout.baby_activitygrid_items
        this.data = myContext
        resources = data
    }

    /**
     * The items argument is never read; only the presence of this three-argument form selects mode
     * 1.
     */
    constructor(context: Context, data: ArrayList<Any>, items: Int) : super(context, R.layout.moreapplications_items, data) {
        mode = 1
        layoutResourceId = R.layout.moreapplications_items
        this.data = data
        resources = context.resources
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var row: View
        var holder: ViewHolder
        var imageHolder: ImageHolder
        // Mode 0 shows the baby grid images, mode 1 the more-applications list
        when (mode) {
            0 -> {
                // A null convertView means there is no row to reuse, so one is inflated and its
                // ImageView is kept in an ImageHolder tag.
                if (convertView == null) {
                    val inflater = (data as Activity).layoutInflater
                    row = inflater.inflate(layoutResourceId, parent, false)
                    imageHolder = ImageHolder()
                    imageHolder.imageView = row.findViewById<ImageView>(R.id.image)
                    row.tag = imageHolder
                } else {
                    row = convertView
                    // A reused row must come from this adapter in the same mode, since its tag is
                    // cast to ImageHolder.
                    imageHolder = row.tag as ImageHolder
                }
                val thumb = (resources as List<ThumbItem>)[position]
                imageHolder.imageView!!.setImageResource(thumb.imageResId)
            }
            else -> {
                if (convertView == null) {
                    // Uses the ArrayAdapter's context, which must be an Activity or the cast
                    // throws.
                    val inflater = (context as Activity).layoutInflater
                    row = inflater.inflate(layoutResourceId, parent, false)
                    holder = ViewHolder()
                    holder.titleView = row.findViewById<TextView>(R.id.MoreAppName)
                    holder.iconView = row.findViewById<ImageView>(R.id.MoreAppScreen)
                    row.tag = holder
                } else {
                    row = convertView
                    holder = row.tag as ViewHolder
                }
                // In mode 1 every item must be a MoreAppEntry; its offline flag chooses a bundled
                // drawable over a remote load.
                val item = (data as ArrayList<MoreAppEntry>)[position]
                holder.titleView?.text = item.title
                if (item.offline) {
                    // img is looked up as a drawable name. If no drawable has that name,
                    // getIdentifier returns 0.
                    val id = (resources as Resources).getIdentifier(item.img, "drawable", context.packageName)
                    holder.iconView!!.setImageDrawable(AppCompatResources.getDrawable(context, id))
                } else {
                    // Create the shared image loader instance on first use
                    if (Picasso.singleton == null) {
                        // Double-checked locking: the outer check skips the lock once the instance
                        // exists, and the inner check stops two threads that both saw null from
                        // each building one.
                        synchronized(Picasso::class.java) {
                            if (Picasso.singleton == null) {
                                // Throws if the provider has no context yet, so getView fails
                                // rather than loading.
                                val providerContext = PicassoProvider.context
                                    ?: throw IllegalStateException("context == null")
                                val applicationContext = providerContext.applicationContext
                                val downloader = OkHttp3Downloader(applicationContext, 7)
                                val cache = LruCache(applicationContext)
                                val service = PicassoExecutorService()
                                val transformer = Picasso.RequestTransformer.IDENTITY
                                val stats = Stats(cache)
                                val dispatcher = Dispatcher(applicationContext, service, Picasso.HANDLER, downloader, cache, stats)
                                Picasso.singleton = Picasso(applicationContext, dispatcher, cache, transformer, stats)
                            }
                        }
                    }
                    val picasso = Picasso.singleton
                    val path = item.img
                    // A blank path, such as spaces only, throws from getView instead of showing an
                    // empty icon.
                    if (path.trim { it <= ' ' }.length == 0) {
                        throw IllegalArgumentException("Path must not be empty.")
                    }
                    val uri = Uri.parse(path)
                    val creator = RequestCreator(picasso, uri)
                    // These flags go on to the ImageViewAction when the bitmap is not cached.
                    creator.flags = creator.flags or 1
                    val target = holder.iconView
                    val started = System.nanoTime()
                    // The thread check comes before the key is built because the key builder is
                    // one shared StringBuilder that relies on being used from the main thread
                    // only.
                    if (Looper.getMainLooper().thread !== Thread.currentThread()) {
                        throw IllegalStateException("Method call should happen from the main thread.")
                    }
                    if (target == null) {
                        throw IllegalArgumentException("Target must not be null.")
                    }
                    val imageData = creator.data
                    if (imageData.uri == null && imageData.resourceId == 0) {
                        // Nothing to load: cancel pending work and clear the view
                        picasso.cancelExistingRequest(target)
                        target.setImageDrawable(null)
                        if (target.drawable is Animatable) {
                            (target.drawable as Animatable).start()
                        }
                    } else {
                        val requestId = RequestCreator.nextId.getAndIncrement()
                        val requestData = creator.data
                        if (requestData.priority == 0) {
                            requestData.priority = 2
                        }
                        val requestUri = requestData.uri
                        val resourceId = requestData.resourceId
                        // Target width and height are passed as 0, and the same 0 values are
                        // written into the key if hasSize reports a size.
                        val request = Request(requestUri, resourceId, 0, 0, requestData.config, requestData.priority)
                        request.id = requestId
                        request.started = started
                        if (picasso.loggingEnabled) {
                            Utils.log("Main", "created", request.logId(), request.toString())
                        }
                        // Build the memory cache key for the request
                        val builder = Utils.MAIN_THREAD_KEY_BUILDER
                        // The key is the uri string followed by a newline; a request without a uri
                        // uses the resource id digits followed by a newline.
                        if (requestUri != null) {
                            val uriString = requestUri.toString()
                            builder.ensureCapacity(uriString.length + 50)
                            builder.append(uriString)
                        } else {
                            builder.ensureCapacity(50)
                            builder.append(resourceId)
                        }
                        builder.append('\n')
                        if (request.hasSize()) {
                            builder.append("resize:")
                            builder.append(0)
                            builder.append('x')
                            builder.append(0)
                            builder.append('\n')
                        }
                        val key = builder.toString()
                        // Clearing the shared builder leaves it empty for the next key.
                        builder.setLength(0)
                        val cached: BitmapAndSize? = picasso.cache.cache.get(key)
                        val bitmap: Bitmap? = if (cached != null) cached.bitmap else null
                        val stats = picasso.stats
                        if (bitmap != null) {
                            // A hit sends message 0 to the stats handler and a miss sends message
                            // 1, both before the view is updated.
                            stats.handler.sendEmptyMessage(0)
                        } else {
                            stats.handler.sendEmptyMessage(1)
                        }
                        if (bitmap != null) {
                            // Cache hit: show the bitmap right away
                            picasso.cancelExistingRequest(target)
                            val picassoContext = picasso.context
                            val loadedFrom = Picasso.LoadedFrom.MEMORY
                            PicassoDrawable.setBitmap(target, picassoContext, bitmap, loadedFrom, false, picasso.indicatorsEnabled)
                            if (picasso.loggingEnabled) {
                                Utils.log("Main", "completed", request.logId(), "from $loadedFrom")
                            }
                        } else {
                            // Cache miss: clear the view and queue the load
                            target.setImageDrawable(null)
                            if (target.drawable is Animatable) {
                                (target.drawable as Animatable).start()
                            }
                            // The action carries the same key that was used for the cache lookup
                            // above.
                            picasso.enqueueAndSubmit(ImageViewAction(picasso, target, request, creator.flags, key))
                        }
                    }
                }
            }
        }
        // Returns the reused or newly inflated row with its views bound for this position.
        return row
    }
}
